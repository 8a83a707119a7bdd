/*
 * Looks up the fragment's campaign list and pull-to-refresh layout by resource id and assigns them
 * to its fields, failing if either view is missing. unbind nulls both fields so the fragment drops
 * its view references after teardown.
 */
package com.talvovia.patient.fragment.blog;

import android.view.View;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class UnderlineCampaignFragment$$ViewBinder<T extends UnderlineCampaignFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvCampaign, "field 'lvCampaign'");
    target.lvCampaign = finder.castView(view, R.id.lvCampaign, "field 'lvCampaign'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lvCampaign = null;
    target.refreshLayout = null;
  }
}

/*
 * Finds the lvSpecialCampaign ListView in SpecialCampaignFragment's layout and stores it in that
 * field on bind, failing if the id is missing. On unbind it sets the field back to null, which
 * happens when the fragment runs onDestroyView.
 */
package com.talvovia.patient.fragment.disease;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class SpecialCampaignFragment$$ViewBinder<T extends SpecialCampaignFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvSpecialCampaign, "field 'lvSpecialCampaign'");
    target.lvSpecialCampaign = finder.castView(view, R.id.lvSpecialCampaign, "field 'lvSpecialCampaign'");
  }

  @Override
  public void unbind(T target) {
    target.lvSpecialCampaign = null;
  }
}

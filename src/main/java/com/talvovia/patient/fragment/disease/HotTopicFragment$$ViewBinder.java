/*
 * Copies the fragment's list view and pull-to-refresh layout from the inflated view into its
 * fields on bind, and clears both fields on unbind.
 */
package com.talvovia.patient.fragment.disease;

import android.view.View;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

public class HotTopicFragment$$ViewBinder<T extends HotTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so both
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.lvArticle, "field 'lvArticle'");
    target.lvArticle = (PullableListView) finder.castView(view, R.id.lvArticle, "field 'lvArticle'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lvArticle = null;
    target.refreshLayout = null;
  }
}

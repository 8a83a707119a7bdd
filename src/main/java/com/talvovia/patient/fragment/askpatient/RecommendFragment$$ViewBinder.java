/*
 * Connects RecommendFragment's list and pull-to-refresh fields to views in an inflated layout.
 * bind finds each required view by id and casts it into its field, and unbind sets both fields
 * back to null.
 */
package com.talvovia.patient.fragment.askpatient;

import android.view.View;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is found by the lvRecommend id, and the quoted text names the field in the lookup
    // failure message.
    view = finder.findRequiredView(source, R.id.lvRecommend, "field 'lvRecommend'");
    target.lvRecommend = finder.castView(view, R.id.lvRecommend, "field 'lvRecommend'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.lvRecommend = null;
    target.refreshLayout = null;
  }
}

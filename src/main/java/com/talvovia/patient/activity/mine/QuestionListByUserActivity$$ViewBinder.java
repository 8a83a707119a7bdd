/*
 * Binds QuestionListByUserActivity's list and pull-to-refresh container from its layout and nulls
 * both fields on unbind.
 */
package com.talvovia.patient.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

public class QuestionListByUserActivity$$ViewBinder<T extends com.talvovia.patient.activity.mine.QuestionListByUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvMyQuestion, "field 'lvMyQuestion'");
    // The explicit casts pick the library types PullableListView and PullToRefreshLayout. The id
    // refresh_layout maps to the field refreshLayout, so renaming either side means editing both
    // the id and the quoted string.
    target.lvMyQuestion = (PullableListView) finder.castView(view, R.id.lvMyQuestion, "field 'lvMyQuestion'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lvMyQuestion = null;
    target.refreshLayout = null;
  }
}

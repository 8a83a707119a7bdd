/*
 * Connects DiseaseListActivity's five @Bind fields to views: bind looks up each id in source
 * through the ButterKnife finder and casts the view to the field's type, and unbind clears the
 * same five fields, so unbind follows a bind on the same target.
 */
package com.talvovia.patient.activity.disease;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

public class DiseaseListActivity$$ViewBinder<T extends com.talvovia.patient.activity.disease.DiseaseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView take the field description, so a missing id or a view of the
    // wrong type is reported by field name.
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = (TextView) finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = (TextView) finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.ivPublish, "field 'ivPublish'");
    target.ivPublish = (ImageView) finder.castView(view, R.id.ivPublish, "field 'ivPublish'");
    view = finder.findRequiredView(source, R.id.lvDisease, "field 'lvDisease'");
    target.lvDisease = (PullableListView) finder.castView(view, R.id.lvDisease, "field 'lvDisease'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views.
    target.tvBack = null;
    target.tvHead = null;
    target.ivPublish = null;
    target.lvDisease = null;
    target.refreshLayout = null;
  }
}

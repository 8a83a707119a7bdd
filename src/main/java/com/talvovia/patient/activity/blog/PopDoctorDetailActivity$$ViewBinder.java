/*
 * Looks up each of the ten view fields that PopDoctorDetailActivity uses by its layout id and
 * assigns it, and nulls them again on unbind. The activity can use these fields only between
 * ButterKnife.bind and ButterKnife.unbind.
 */
package com.talvovia.patient.activity.blog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jason.mylibrary.widget.MyListView;
import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableScrollView;

/**
 * The type bound lets the binder write the activity's package-private view fields directly.
 */
public class PopDoctorDetailActivity$$ViewBinder<T extends PopDoctorDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no such id, so any
    // layout change must keep every id listed here.
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.cbCare, "field 'cbCare'");
    target.cbCare = finder.castView(view, R.id.cbCare, "field 'cbCare'");
    view = finder.findRequiredView(source, R.id.ivMine, "field 'ivMine'");
    target.ivMine = finder.castView(view, R.id.ivMine, "field 'ivMine'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvBlogNum, "field 'tvBlogNum'");
    target.tvBlogNum = finder.castView(view, R.id.tvBlogNum, "field 'tvBlogNum'");
    view = finder.findRequiredView(source, R.id.tvFunNum, "field 'tvFunNum'");
    target.tvFunNum = finder.castView(view, R.id.tvFunNum, "field 'tvFunNum'");
    view = finder.findRequiredView(source, R.id.lvArticle, "field 'lvArticle'");
    target.lvArticle = finder.castView(view, R.id.lvArticle, "field 'lvArticle'");
    view = finder.findRequiredView(source, R.id.svPull, "field 'svPull'");
    target.svPull = finder.castView(view, R.id.svPull, "field 'svPull'");
    // The id uses an underscore while the field does not; the description string names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the references to the views, so the activity must not touch them
    // after unbind.
    target.tvBack = null;
    target.tvHead = null;
    target.cbCare = null;
    target.ivMine = null;
    target.tvName = null;
    target.tvBlogNum = null;
    target.tvFunNum = null;
    target.lvArticle = null;
    target.svPull = null;
    target.refreshLayout = null;
  }
}

/*
 * Attaches the ten views of InformationActivity's layout to its fields and clears them again.
 * InformationActivity calls ButterKnife.bind in onCreate before touching any view, which runs bind
 * here. ButterKnife.unbind in its onDestroy reaches unbind.
 */
package com.talvovia.patient.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

/**
 * Restricting T to InformationActivity lets the assignments below write its package-visible fields
 * directly.
 */
public class InformationActivity$$ViewBinder<T extends com.talvovia.patient.activity.home.InformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to its field's type. A missing view or a wrong
   * widget class in the layout throws at once, naming the field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvCommon, "field 'wvCommon'");
    target.wvCommon = finder.castView(view, R.id.wvCommon, "field 'wvCommon'");
    view = finder.findRequiredView(source, R.id.tvCommentNum, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tvCommentNum, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.lvComment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lvComment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.tvWrite, "field 'tvWrite'");
    target.tvWrite = finder.castView(view, R.id.tvWrite, "field 'tvWrite'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.llWait, "field 'llWait'");
    target.llWait = finder.castView(view, R.id.llWait, "field 'llWait'");
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");
    // refresh_layout is the PullToRefreshLayout whose listener the activity registers to drive
    // comment refresh and paging.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Clears every field set in bind. Any callback that runs after onDestroy and touches these views
   * will see null.
   */
  @Override public void unbind(T target) {
    target.wvCommon = null;
    target.tvCommentNum = null;
    target.lvComment = null;
    target.tvWrite = null;
    target.tvMsg = null;
    target.llWait = null;
    target.tvBack = null;
    target.tvHead = null;
    target.tvMore = null;
    target.refreshLayout = null;
  }
}

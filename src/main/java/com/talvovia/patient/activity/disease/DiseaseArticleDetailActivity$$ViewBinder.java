/*
 * Wires the article detail activity's view fields to the views in its layout, then releases them.
 * bind looks up each required view by resource ID through the Finder and casts it to the field's
 * declared type. The quoted field name passed with each lookup lets a missing or wrongly typed
 * view be reported by name. unbind sets the same sixteen fields back to null. The activity calls
 * ButterKnife.bind(this) in onCreate and ButterKnife.unbind(this) in onDestroy.
 */
package com.talvovia.patient.activity.disease;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jason.mylibrary.widget.MyListView;
import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;

public class DiseaseArticleDetailActivity$$ViewBinder<T extends DiseaseArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views come from source, the activity here, and each is written straight into a package-visible
   * field of target, so those fields must not be private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the ID is absent, so every one of
    // these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = finder.<TextView>castView(view, R.id.tvBack, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.<TextView>castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.<ImageView>castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.<TextView>castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.wvArticle, "field 'wvArticle'");
    target.wvArticle = finder.<WebView>castView(view, R.id.wvArticle, "field 'wvArticle'");
    view = finder.findRequiredView(source, R.id.tvReadNum, "field 'tvReadNum'");
    target.tvReadNum = finder.<TextView>castView(view, R.id.tvReadNum, "field 'tvReadNum'");
    view = finder.findRequiredView(source, R.id.cbRate, "field 'cbRate'");
    target.cbRate = finder.<CheckBox>castView(view, R.id.cbRate, "field 'cbRate'");
    view = finder.findRequiredView(source, R.id.tvRateNum, "field 'tvRateNum'");
    target.tvRateNum = finder.<TextView>castView(view, R.id.tvRateNum, "field 'tvRateNum'");
    view = finder.findRequiredView(source, R.id.tvCommentNum, "field 'tvCommentNum'");
    target.tvCommentNum = finder.<TextView>castView(view, R.id.tvCommentNum, "field 'tvCommentNum'");
    // The comment list is cast to the library's MyListView, so the layout must declare that widget
    // type and not a plain ListView.
    view = finder.findRequiredView(source, R.id.lvComment, "field 'lvComment'");
    target.lvComment = finder.<MyListView>castView(view, R.id.lvComment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.tvWrite, "field 'tvWrite'");
    target.tvWrite = finder.<TextView>castView(view, R.id.tvWrite, "field 'tvWrite'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.<TextView>castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.llWait, "field 'llWait'");
    target.llWait = finder.<LinearLayout>castView(view, R.id.llWait, "field 'llWait'");
    view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
    target.tvMore = finder.<TextView>castView(view, R.id.tvMore, "field 'tvMore'");
    // The resource ID refresh_layout differs from the field name refreshLayout; the quoted text
    // names the field, not the ID.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.<PullToRefreshLayout>castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding its views after teardown.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.tvHead = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.wvArticle = null;
    target.tvReadNum = null;
    target.cbRate = null;
    target.tvRateNum = null;
    target.tvCommentNum = null;
    target.lvComment = null;
    target.tvWrite = null;
    target.tvMsg = null;
    target.llWait = null;
    target.tvMore = null;
    target.refreshLayout = null;
  }
}

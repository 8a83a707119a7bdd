/*
 * Shows one doctor's blog page: a header with the doctor's picture, name, blog count and fan
 * count, above a paged list of articles fetched from the server. The list supports pull-down
 * refresh and pull-up load-more. Setup is lazy: lazyLoad builds the adapter, sets the pull
 * listener and starts a refresh only once the view is bound and the fragment is visible. Pull
 * gestures go through PullToRefreshUtil into mHandler, whose codes 256 and 257 reset or advance
 * mPage and call queryData. The request callback parses a BlogContent, and operateData then
 * replaces or appends blogslist, ends the indicator and refreshes the header counts.
 */
package com.talvovia.patient.fragment.blog;

import android.view.View;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class MyDoctorBlogFragment$$ViewBinder<T extends com.talvovia.patient.fragment.blog.MyDoctorBlogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The layout id refresh_layout differs in spelling from the field name refreshLayout, so the
    // quoted description names the field.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the destroyed view hierarchy be released. These fields stay
    // null until bind runs again.
    target.ivMine = null;
    target.tvName = null;
    target.tvBlogNum = null;
    target.tvFunNum = null;
    target.lvArticle = null;
    target.svPull = null;
    target.refreshLayout = null;
  }
}

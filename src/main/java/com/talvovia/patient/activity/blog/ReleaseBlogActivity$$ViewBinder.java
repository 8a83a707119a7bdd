/*
 * Binds the five view fields of the blog-release screen by finding each id in the source and
 * casting it to the field's type, then clears them on unbind. bind has to run after the layout is
 * inflated, because findRequiredView throws when an id is absent. The quoted field name passed
 * with each id is only used in that failure message.
 */
package com.talvovia.patient.activity.blog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class ReleaseBlogActivity$$ViewBinder<T extends com.talvovia.patient.activity.blog.ReleaseBlogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is cast before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.et_blogTitle, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_blogTitle, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_blogContent, "field 'etBlogContent'");
    target.etBlogContent = finder.castView(view, R.id.et_blogContent, "field 'etBlogContent'");
    view = finder.findRequiredView(source, R.id.btEnSure, "field 'btEnSure'");
    target.btEnSure = finder.castView(view, R.id.btEnSure, "field 'btEnSure'");
  }

  /**
   * Setting all five fields to null stops the activity from holding view references after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvBack = null;
    target.tvHead = null;
    target.etTitle = null;
    target.etBlogContent = null;
    target.btEnSure = null;
  }
}

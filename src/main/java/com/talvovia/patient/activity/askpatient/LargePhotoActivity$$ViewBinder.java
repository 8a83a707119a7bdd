/*
 * Binds the three views LargePhotoActivity uses (image view, wait panel and message text) by
 * required id lookup and cast. unbind sets the same three fields back to null, and no click
 * handlers are attached.
 */
package com.talvovia.patient.activity.askpatient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jason.mylibrary.widget.MyImageView;
import com.talvovia.patient.R;

public class LargePhotoActivity$$ViewBinder<T extends LargePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted description naming the field.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.llWait, "field 'llWait'");
    target.llWait = finder.castView(view, R.id.llWait, "field 'llWait'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
  }

  @Override public void unbind(T target) {
    target.iv_photo = null;
    target.llWait = null;
    target.tvMsg = null;
  }
}

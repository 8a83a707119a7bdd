/*
 * Connects RegisterActivity's view fields to its layout. bind looks up each required view by id,
 * casts it and stores it on the activity. It also routes clicks on the protocol link through a
 * debouncing listener into the activity's onClick. unbind clears the same seven fields afterwards,
 * so the activity no longer holds those views.
 */
package com.talvovia.patient.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvovia.patient.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etPasswordCheck, "field 'etPasswordCheck'");
    target.etPasswordCheck = finder.castView(view, R.id.etPasswordCheck, "field 'etPasswordCheck'");
    view = finder.findRequiredView(source, R.id.etCheck, "field 'etCheck'");
    target.etCheck = finder.castView(view, R.id.etCheck, "field 'etCheck'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tvRegist, "field 'tvRegist'");
    target.tvRegist = finder.castView(view, R.id.tvRegist, "field 'tvRegist'");
    view = finder.findRequiredView(source, R.id.cbAgree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cbAgree, "field 'cbAgree'");
    // The protocol link is looked up only to attach its click listener. No field receives it,
    // which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvProtocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are nulled here. The listener attached to the protocol view in bind
   * stays on that view.
   */
  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etPassword = null;
    target.etPasswordCheck = null;
    target.etCheck = null;
    target.tvCode = null;
    target.tvRegist = null;
    target.cbAgree = null;
  }
}

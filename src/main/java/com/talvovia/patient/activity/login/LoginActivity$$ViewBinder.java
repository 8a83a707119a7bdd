/*
 * Finds the login screen's two input fields, its four text views and its waiting layout by id and
 * assigns them to the activity's fields. Unbind sets all seven back to null. Each lookup is
 * required, so bind fails if the inflated layout lacks any of these ids.
 */
package com.talvovia.patient.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class LoginActivity$$ViewBinder<T extends com.talvovia.patient.activity.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The view is found first and then cast to EditText through the field's type. The quoted text
    // names the field in the failure message.
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.tvRegist, "field 'tvRegist'");
    target.tvRegist = finder.castView(view, R.id.tvRegist, "field 'tvRegist'");
    view = finder.findRequiredView(source, R.id.tvForget, "field 'tvForget'");
    target.tvForget = finder.castView(view, R.id.tvForget, "field 'tvForget'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.llWait, "field 'llWait'");
    target.llWait = finder.castView(view, R.id.llWait, "field 'llWait'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields in unbind keeps the destroyed activity from holding on to its views.
    target.etUserName = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvRegist = null;
    target.tvForget = null;
    target.tvMsg = null;
    target.llWait = null;
  }
}

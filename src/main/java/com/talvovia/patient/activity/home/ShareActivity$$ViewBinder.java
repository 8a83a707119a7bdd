/*
 * Looks up the six text views of the share screen by resource id and stores each one in the
 * matching field of the activity. Unbind clears all six fields again. The activity's layout must
 * already be set when bind runs, because every lookup is a required one.
 */
package com.talvovia.patient.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class ShareActivity$$ViewBinder<T extends com.talvovia.patient.activity.home.ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is fetched first and then cast to the field's declared type. The quoted field name
    // goes into the error raised when the id is absent or the type does not match.
    view = finder.findRequiredView(source, R.id.tvFriend, "field 'tvFriend'");
    target.tvFriend = finder.castView(view, R.id.tvFriend, "field 'tvFriend'");
    view = finder.findRequiredView(source, R.id.tvWeixin, "field 'tvWeixin'");
    target.tvWeixin = finder.castView(view, R.id.tvWeixin, "field 'tvWeixin'");
    view = finder.findRequiredView(source, R.id.tvQqfriend, "field 'tvQqfriend'");
    target.tvQqfriend = finder.castView(view, R.id.tvQqfriend, "field 'tvQqfriend'");
    view = finder.findRequiredView(source, R.id.tvQqzone, "field 'tvQqzone'");
    target.tvQqzone = finder.castView(view, R.id.tvQqzone, "field 'tvQqzone'");
    view = finder.findRequiredView(source, R.id.tvSina, "field 'tvSina'");
    target.tvSina = finder.castView(view, R.id.tvSina, "field 'tvSina'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once it is torn down.
    target.tvFriend = null;
    target.tvWeixin = null;
    target.tvQqfriend = null;
    target.tvQqzone = null;
    target.tvSina = null;
    target.tvCancel = null;
  }
}

/*
 * Connects a patient-message row's view holder to the widgets in its inflated layout, and releases
 * them again. bind finds each of six ids under the source view with the Finder, casts the view to
 * its field's type and assigns it. unbind sets the same six fields back to null. ChatAdapter's
 * ViewHolderPatient constructor reaches this class through ButterKnife.bind when a patient row is
 * first inflated.
 */
package com.talvovia.patient.activity.askpatient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class ChatAdapter$ViewHolderPatient$$ViewBinder<T extends ChatAdapter.ViewHolderPatient> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails rather than yielding null, and the string
    // identifies the field in that error.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'iv_user_icon'");
    target.iv_user_icon = finder.castView(view, R.id.iv_user_icon, "field 'iv_user_icon'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.ll_audio, "field 'll_audio'");
    target.ll_audio = finder.castView(view, R.id.ll_audio, "field 'll_audio'");
    view = finder.findRequiredView(source, R.id.iv_audio, "field 'iv_audio'");
    target.iv_audio = finder.castView(view, R.id.iv_audio, "field 'iv_audio'");
  }

  /**
   * Drops the references that bind stored, one field for each view.
   */
  @Override public void unbind(T target) {
    target.iv_user_icon = null;
    target.tv_username = null;
    target.tv_text = null;
    target.iv_image = null;
    target.ll_audio = null;
    target.iv_audio = null;
  }
}

/*
 * Wires ChatActivity's layout to its fields. bind looks up each view by id in the given source,
 * casts it to the field's type and stores it, and gives each clickable view a listener that
 * forwards to the activity's single onClick. unbind later sets the stored fields back to null.
 * bind must run once the activity's layout is in place, because every lookup is required.
 */
package com.talvovia.patient.activity.askpatient;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welronor.library.voice.view.AudioCaptureButton;
import com.talvovia.patient.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is missing, so a layout lacking
   * any of these views makes bind throw. target is final because the anonymous listeners capture
   * it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_chat, "field 'lv_chat'");
    target.lv_chat = finder.castView(view, R.id.lv_chat, "field 'lv_chat'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tvCare, "field 'tvCare' and method 'onClick'");
    target.tvCare = finder.castView(view, R.id.tvCare, "field 'tvCare'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then calls doClick. Every clickable view here shares target.onClick, which must
    // tell them apart from the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chat_type, "field 'iv_chat_type' and method 'onClick'");
    target.iv_chat_type = finder.castView(view, R.id.iv_chat_type, "field 'iv_chat_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onClick'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_audio, "field 'btn_audio'");
    target.btn_audio = finder.castView(view, R.id.btn_audio, "field 'btn_audio'");
    view = finder.findRequiredView(source, R.id.llWait, "field 'llWait'");
    target.llWait = finder.castView(view, R.id.llWait, "field 'llWait'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    // tvBack and tv_referral are looked up only to attach click listeners. They have no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_referral, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the references set in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.lv_chat = null;
    target.tvHead = null;
    target.tvCare = null;
    target.iv_chat_type = null;
    target.iv_photo = null;
    target.et_input = null;
    target.tv_send = null;
    target.btn_audio = null;
    target.llWait = null;
    target.tvMsg = null;
  }
}

/*
 * Connects the campaign detail screen's fields to the views of its inflated layout and releases
 * them afterwards. bind looks up each of seven ids in the given source and stores the view, typed
 * to match the field, on the target. unbind clears the same seven fields, so the two calls pair,
 * with bind first.
 */
package com.talvovia.patient.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class CampaignActivity$$ViewBinder<T extends CampaignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description if the id is absent from source,
   * so a layout missing any of these ids stops binding. castView then converts the found view to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTheme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tvTheme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
    target.tvAdress = finder.castView(view, R.id.tvAdress, "field 'tvAdress'");
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.cbCare, "field 'cbCare'");
    target.cbCare = finder.castView(view, R.id.cbCare, "field 'cbCare'");
  }

  /**
   * Setting every bound field to null means the target no longer holds views once its layout is
   * gone, so code touching these fields afterwards must check for null.
   */
  @Override public void unbind(T target) {
    target.tvTheme = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvAdress = null;
    target.tvBack = null;
    target.tvHead = null;
    target.cbCare = null;
  }
}

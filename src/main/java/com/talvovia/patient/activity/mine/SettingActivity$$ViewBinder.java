/*
 * Binds SettingActivity's two title texts, four row layouts, version label and exit text from
 * their layout ids, and nulls all eight fields on unbind.
 */
package com.talvovia.patient.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class SettingActivity$$ViewBinder<T extends com.talvovia.patient.activity.mine.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = (TextView) finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = (TextView) finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.llVersion, "field 'llVersion'");
    target.llVersion = (LinearLayout) finder.castView(view, R.id.llVersion, "field 'llVersion'");
    view = finder.findRequiredView(source, R.id.llPolicy, "field 'llPolicy'");
    target.llPolicy = (LinearLayout) finder.castView(view, R.id.llPolicy, "field 'llPolicy'");
    view = finder.findRequiredView(source, R.id.llAboutUs, "field 'llAboutUs'");
    target.llAboutUs = (LinearLayout) finder.castView(view, R.id.llAboutUs, "field 'llAboutUs'");
    view = finder.findRequiredView(source, R.id.llIntroduceUs, "field 'llIntroduceUs'");
    target.llIntroduceUs = (LinearLayout) finder.castView(view, R.id.llIntroduceUs, "field 'llIntroduceUs'");
    view = finder.findRequiredView(source, R.id.tvVersionName, "field 'tvVersionName'");
    target.tvVersionName = (TextView) finder.castView(view, R.id.tvVersionName, "field 'tvVersionName'");
    view = finder.findRequiredView(source, R.id.tvExit, "field 'tvExit'");
    target.tvExit = (TextView) finder.castView(view, R.id.tvExit, "field 'tvExit'");
  }

  @Override
  public void unbind(T target) {
    target.tvBack = null;
    target.tvHead = null;
    target.llVersion = null;
    target.llPolicy = null;
    target.llAboutUs = null;
    target.llIntroduceUs = null;
    target.tvVersionName = null;
    target.tvExit = null;
  }
}

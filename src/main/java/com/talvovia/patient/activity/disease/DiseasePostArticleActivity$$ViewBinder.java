/*
 * Connects DiseasePostArticleActivity's eleven @Bind fields to views looked up in source by id:
 * the two text views at the top, the two EditText inputs, four ImageView picture slots, the submit
 * text, the message text and the wait layout. unbind resets each of them to null. The field names
 * used here must match those on the activity, so renaming a field there means renaming it here
 * too.
 */
package com.talvovia.patient.activity.disease;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class DiseasePostArticleActivity$$ViewBinder<T extends com.talvovia.patient.activity.disease.DiseasePostArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup must find its id in the inflated layout; a missing view or a view of another
    // type fails with the field description given here.
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = (TextView) finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = (TextView) finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.etArticleTitle, "field 'etArticleTitle'");
    target.etArticleTitle = (EditText) finder.castView(view, R.id.etArticleTitle, "field 'etArticleTitle'");
    view = finder.findRequiredView(source, R.id.etArticleContent, "field 'etArticleContent'");
    target.etArticleContent = (EditText) finder.castView(view, R.id.etArticleContent, "field 'etArticleContent'");
    // The four picture slots are bound separately, and the activity ties each one to its own
    // request code from 1 to 4.
    view = finder.findRequiredView(source, R.id.ivPic1, "field 'ivPic1'");
    target.ivPic1 = (ImageView) finder.castView(view, R.id.ivPic1, "field 'ivPic1'");
    view = finder.findRequiredView(source, R.id.ivPic2, "field 'ivPic2'");
    target.ivPic2 = (ImageView) finder.castView(view, R.id.ivPic2, "field 'ivPic2'");
    view = finder.findRequiredView(source, R.id.ivPic3, "field 'ivPic3'");
    target.ivPic3 = (ImageView) finder.castView(view, R.id.ivPic3, "field 'ivPic3'");
    view = finder.findRequiredView(source, R.id.ivPic4, "field 'ivPic4'");
    target.ivPic4 = (ImageView) finder.castView(view, R.id.ivPic4, "field 'ivPic4'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = (TextView) finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.llWait, "field 'llWait'");
    target.llWait = (LinearLayout) finder.castView(view, R.id.llWait, "field 'llWait'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so the activity must not touch its views once
    // ButterKnife.unbind has run.
    target.tvBack = null;
    target.tvHead = null;
    target.etArticleTitle = null;
    target.etArticleContent = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivPic4 = null;
    target.tvSubmit = null;
    target.tvMsg = null;
    target.llWait = null;
  }
}

/*
 * Binds QuestionDetailActivity's views. Each required id is looked up in source, cast to the
 * field's type and stored, and the next button gets a listener that calls the activity's onClick.
 * unbind nulls the ten stored fields.
 */
package com.talvovia.patient.activity.askpatient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jason.mylibrary.widget.MyListView;
import com.talvovia.patient.R;

public class QuestionDetailActivity$$ViewBinder<T extends QuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_baby_info, "field 'lv_baby_info'");
    target.lv_baby_info = finder.castView(view, R.id.lv_baby_info, "field 'lv_baby_info'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The view with id tv_item goes into the field tv_name, matching the @Bind on that field in
    // the activity. The description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_item, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_item, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
    target.tv_height = finder.castView(view, R.id.tv_height, "field 'tv_height'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tv_question'");
    target.tv_question = finder.castView(view, R.id.tv_question, "field 'tv_question'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.llWait, "field 'llWait'");
    target.llWait = finder.castView(view, R.id.llWait, "field 'llWait'");
    // tv_next has no field, only a debounced click listener, so unbind leaves it alone. target is
    // final so this anonymous listener can capture it.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same ten fields bound above; any later use of them sees null.
   */
  @Override public void unbind(T target) {
    target.lv_baby_info = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_question = null;
    target.tvMsg = null;
    target.llWait = null;
  }
}

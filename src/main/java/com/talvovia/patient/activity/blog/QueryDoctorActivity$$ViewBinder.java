/*
 * Looks up the five view fields of QueryDoctorActivity by layout id and sends taps on the search
 * and cancel texts to the activity's onClick. unbind nulls the fields again.
 */
package com.talvovia.patient.activity.blog;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvovia.patient.R;

public class QueryDoctorActivity$$ViewBinder<T extends QueryDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
    // The debouncing listener drops further clicks until its reset runs, so a quick double tap
    // starts only one search.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Both texts share one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lvDoctor, "field 'lvDoctor'");
    target.lvDoctor = finder.castView(view, R.id.lvDoctor, "field 'lvDoctor'");
    view = finder.findRequiredView(source, R.id.tvClearHistory, "field 'tvClearHistory'");
    target.tvClearHistory = finder.castView(view, R.id.tvClearHistory, "field 'tvClearHistory'");
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on the views; only the field references are cleared.
    target.etKey = null;
    target.tvSearch = null;
    target.tvCancel = null;
    target.lvDoctor = null;
    target.tvClearHistory = null;
  }
}

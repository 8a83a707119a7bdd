/*
 * Fills OnlineDoctorFragment's doctor list and pull-to-refresh layout from the inflated view.
 * Either id missing fails through findRequiredView. unbind, which the fragment calls from
 * onDestroyView, nulls both fields.
 */
package com.talvovia.patient.fragment.blog;

import android.view.View;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class OnlineDoctorFragment$$ViewBinder<T extends OnlineDoctorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvDoctor, "field 'lvDoctor'");
    target.lvDoctor = finder.castView(view, R.id.lvDoctor, "field 'lvDoctor'");
    // The layout id refresh_layout is bound to the field refreshLayout.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lvDoctor = null;
    target.refreshLayout = null;
  }
}

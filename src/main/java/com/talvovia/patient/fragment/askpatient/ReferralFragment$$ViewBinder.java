/*
 * Copies the two views that ReferralFragment needs out of a layout into its fields in bind, and
 * fails if either id is missing. unbind clears both fields, and the fragment reaches it through
 * ButterKnife.unbind in onDestroyView.
 */
package com.talvovia.patient.fragment.askpatient;

import android.view.View;

import com.talvovia.patient.R;

public class ReferralFragment$$ViewBinder<T extends com.talvovia.patient.fragment.askpatient.ReferralFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvMyQuestion, "field 'lvMyQuestion'");
    target.lvMyQuestion = finder.castView(view, R.id.lvMyQuestion, "field 'lvMyQuestion'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.lvMyQuestion = null;
    target.refreshLayout = null;
  }
}

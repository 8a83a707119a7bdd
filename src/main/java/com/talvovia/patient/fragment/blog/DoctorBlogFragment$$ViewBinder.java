/*
 * Fills DoctorBlogFragment's nine view fields from a layout. bind looks up each id with
 * findRequiredView, which fails when the id is absent, then casts the view to the field's type
 * with castView, using the quoted field name in any error message. unbind sets the same nine
 * fields back to null. DoctorBlogFragment reaches unbind through ButterKnife.unbind in
 * onDestroyView, so after that point these fields no longer hold views.
 */
package com.talvovia.patient.fragment.blog;

import android.view.View;

import com.talvovia.patient.R;

public class DoctorBlogFragment$$ViewBinder<T extends com.talvovia.patient.fragment.blog.DoctorBlogFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup, and each result is stored in its field before
   * the next lookup overwrites it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.id_indicator_one, "field 'idIndicatorOne'");
    target.idIndicatorOne = finder.castView(view, R.id.id_indicator_one, "field 'idIndicatorOne'");
    view = finder.findRequiredView(source, R.id.id_indicator_two, "field 'idIndicatorTwo'");
    target.idIndicatorTwo = finder.castView(view, R.id.id_indicator_two, "field 'idIndicatorTwo'");
    view = finder.findRequiredView(source, R.id.id_indicator_three, "field 'idIndicatorThree'");
    target.idIndicatorThree = finder.castView(view, R.id.id_indicator_three, "field 'idIndicatorThree'");
    view = finder.findRequiredView(source, R.id.ivTabLine, "field 'ivTabLine'");
    target.ivTabLine = finder.castView(view, R.id.ivTabLine, "field 'ivTabLine'");
    view = finder.findRequiredView(source, R.id.llLine, "field 'llLine'");
    target.llLine = finder.castView(view, R.id.llLine, "field 'llLine'");
    view = finder.findRequiredView(source, R.id.vpDoctor, "field 'vpDoctor'");
    target.vpDoctor = finder.castView(view, R.id.vpDoctor, "field 'vpDoctor'");
  }

  /**
   * Only the fields are cleared; any listeners already set on these views are left as they are.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.tvHead = null;
    target.tvMore = null;
    target.idIndicatorOne = null;
    target.idIndicatorTwo = null;
    target.idIndicatorThree = null;
    target.ivTabLine = null;
    target.llLine = null;
    target.vpDoctor = null;
  }
}

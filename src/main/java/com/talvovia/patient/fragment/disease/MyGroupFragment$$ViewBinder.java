/*
 * Looks up each view that MyGroupFragment marks with @Bind in an inflated layout and stores it in
 * the fragment's matching field, then clears those fields again on unbind. The fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, and these lead to bind
 * and unbind here. The fields therefore hold views only between those two calls.
 */
package com.talvovia.patient.fragment.disease;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jason.mylibrary.widget.MyListView;
import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableScrollView;

public class MyGroupFragment$$ViewBinder<T extends MyGroupFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id with findRequiredView, which fails on a missing id and names the
   * field in its message. castView then casts the view to the field's declared type. The eleven
   * fields are the eight indicator TextViews, the list, the scroll view and the refresh layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_indicator_one, "field 'idIndicatorOne'");
    target.idIndicatorOne = finder.castView(view, R.id.id_indicator_one, "field 'idIndicatorOne'");
    view = finder.findRequiredView(source, R.id.id_indicator_two, "field 'idIndicatorTwo'");
    target.idIndicatorTwo = finder.castView(view, R.id.id_indicator_two, "field 'idIndicatorTwo'");
    view = finder.findRequiredView(source, R.id.id_indicator_three, "field 'idIndicatorThree'");
    target.idIndicatorThree = finder.castView(view, R.id.id_indicator_three, "field 'idIndicatorThree'");
    view = finder.findRequiredView(source, R.id.id_indicator_four, "field 'idIndicatorFour'");
    target.idIndicatorFour = finder.castView(view, R.id.id_indicator_four, "field 'idIndicatorFour'");
    view = finder.findRequiredView(source, R.id.id_indicator_five, "field 'idIndicatorFive'");
    target.idIndicatorFive = finder.castView(view, R.id.id_indicator_five, "field 'idIndicatorFive'");
    view = finder.findRequiredView(source, R.id.id_indicator_six, "field 'idIndicatorSix'");
    target.idIndicatorSix = finder.castView(view, R.id.id_indicator_six, "field 'idIndicatorSix'");
    view = finder.findRequiredView(source, R.id.id_indicator_seven, "field 'idIndicatorSeven'");
    target.idIndicatorSeven = finder.castView(view, R.id.id_indicator_seven, "field 'idIndicatorSeven'");
    view = finder.findRequiredView(source, R.id.id_indicator_eight, "field 'idIndicatorEight'");
    target.idIndicatorEight = finder.castView(view, R.id.id_indicator_eight, "field 'idIndicatorEight'");
    view = finder.findRequiredView(source, R.id.lvSick, "field 'lvSick'");
    target.lvSick = finder.castView(view, R.id.lvSick, "field 'lvSick'");
    view = finder.findRequiredView(source, R.id.svPull, "field 'svPull'");
    target.svPull = finder.castView(view, R.id.svPull, "field 'svPull'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Sets back to null each of the eleven fields that bind filled, so the fragment stops holding
   * views from a destroyed layout; any of these fields read after this point is null.
   */
  @Override
  public void unbind(T target) {
    target.idIndicatorOne = null;
    target.idIndicatorTwo = null;
    target.idIndicatorThree = null;
    target.idIndicatorFour = null;
    target.idIndicatorFive = null;
    target.idIndicatorSix = null;
    target.idIndicatorSeven = null;
    target.idIndicatorEight = null;
    target.lvSick = null;
    target.svPull = null;
    target.refreshLayout = null;
  }
}

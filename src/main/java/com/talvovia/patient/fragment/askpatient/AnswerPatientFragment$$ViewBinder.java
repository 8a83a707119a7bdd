/*
 * Connects the answer fragment's view fields to views in an inflated layout and clears them again.
 * bind looks up each view by resource id through the ButterKnife finder, casts it to the field's
 * type and stores it on the target. unbind nulls the same eleven fields, so the target holds no
 * views afterwards. bind must run before the target touches any of these fields.
 */
package com.talvovia.patient.fragment.askpatient;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class AnswerPatientFragment$$ViewBinder<T extends AnswerPatientFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each value is only meaningful until the
    // next assignment overwrites it.
    View view;
    // findRequiredView fails instead of yielding null when the id is not in the layout; the quoted
    // field text is only used to describe the field in that failure.
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    // castView converts the found view to the type of the field it is assigned to, so a layout
    // whose view type differs from the field type fails here.
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.id_indicator_one, "field 'idIndicatorOne'");
    target.idIndicatorOne = finder.castView(view, R.id.id_indicator_one, "field 'idIndicatorOne'");
    view = finder.findRequiredView(source, R.id.id_indicator_one_num, "field 'idIndicatorOneNum'");
    target.idIndicatorOneNum = finder.castView(view, R.id.id_indicator_one_num, "field 'idIndicatorOneNum'");
    view = finder.findRequiredView(source, R.id.id_indicator_one_problem, "field 'idIndicatorOneProblem'");
    target.idIndicatorOneProblem = finder.castView(view, R.id.id_indicator_one_problem, "field 'idIndicatorOneProblem'");
    view = finder.findRequiredView(source, R.id.id_indicator_two, "field 'idIndicatorTwo'");
    target.idIndicatorTwo = finder.castView(view, R.id.id_indicator_two, "field 'idIndicatorTwo'");
    view = finder.findRequiredView(source, R.id.id_indicator_two_problem, "field 'idIndicatorTwoProblem'");
    target.idIndicatorTwoProblem = finder.castView(view, R.id.id_indicator_two_problem, "field 'idIndicatorTwoProblem'");
    view = finder.findRequiredView(source, R.id.id_indicator_two_num, "field 'idIndicatorTwoNum'");
    target.idIndicatorTwoNum = finder.castView(view, R.id.id_indicator_two_num, "field 'idIndicatorTwoNum'");
    view = finder.findRequiredView(source, R.id.id_indicator_three, "field 'idIndicatorThree'");
    target.idIndicatorThree = finder.castView(view, R.id.id_indicator_three, "field 'idIndicatorThree'");
    view = finder.findRequiredView(source, R.id.ivTabLine, "field 'ivTabLine'");
    target.ivTabLine = finder.castView(view, R.id.ivTabLine, "field 'ivTabLine'");
    view = finder.findRequiredView(source, R.id.llLine, "field 'llLine'");
    target.llLine = finder.castView(view, R.id.llLine, "field 'llLine'");
    view = finder.findRequiredView(source, R.id.vpQuestion, "field 'vpQuestion'");
    target.vpQuestion = finder.castView(view, R.id.vpQuestion, "field 'vpQuestion'");
  }

  /**
   * Clears exactly the fields set in bind, so after this runs every bound field of the fragment is
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvHead = null;
    target.idIndicatorOne = null;
    target.idIndicatorOneNum = null;
    target.idIndicatorOneProblem = null;
    target.idIndicatorTwo = null;
    target.idIndicatorTwoProblem = null;
    target.idIndicatorTwoNum = null;
    target.idIndicatorThree = null;
    target.ivTabLine = null;
    target.llLine = null;
    target.vpQuestion = null;
  }
}

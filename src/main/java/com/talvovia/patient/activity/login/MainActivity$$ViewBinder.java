/*
 * Binds the main screen's pager and its five tab indicator text views by resource id into the
 * activity's fields, and unbind nulls all six. The resource ids use underscores while the fields
 * use camel case. The quoted strings carry the field names, so a missing or mistyped view is
 * reported under the field it was meant for.
 */
package com.talvovia.patient.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jason.mylibrary.widget.NoScrollViewPager;
import com.talvovia.patient.R;

public class MainActivity$$ViewBinder<T extends com.talvovia.patient.activity.login.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The pager is cast to NoScrollViewPager through the field's type, so the layout must declare
    // that class for this id.
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'");
    target.idViewpager = finder.castView(view, R.id.id_viewpager, "field 'idViewpager'");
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
  }

  @Override
  public void unbind(T target) {
    target.idViewpager = null;
    target.idIndicatorOne = null;
    target.idIndicatorTwo = null;
    target.idIndicatorThree = null;
    target.idIndicatorFour = null;
    target.idIndicatorFive = null;
  }
}

/*
 * Binds the seven annotated view fields of a MineFragment, including the settings icon, to views
 * in its inflated layout and clears them again. bind runs from ButterKnife.bind in onCreateView
 * and unbind from ButterKnife.unbind in onDestroyView, so the fields are usable only between those
 * calls.
 */
package com.talvovia.patient.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jason.mylibrary.widget.MyListView;
import com.talvovia.patient.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the layout, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.ivMine, "field 'ivMine'");
    target.ivMine = finder.castView(view, R.id.ivMine, "field 'ivMine'");
    view = finder.findRequiredView(source, R.id.ivSetting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.ivSetting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvGender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tvGender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.lvFunction, "field 'lvFunction'");
    target.lvFunction = finder.castView(view, R.id.lvFunction, "field 'lvFunction'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all seven fields releases the destroyed view hierarchy.
    target.tvHead = null;
    target.ivMine = null;
    target.ivSetting = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.lvFunction = null;
  }
}

/*
 * ButterKnife binder for FocusDoctorActivity: bind finds the doctor list, pull-to-refresh layout
 * and search box by id in the source, casts each to its field type and assigns it, and unbind sets
 * the three fields back to null.
 */
package com.talvovia.patient.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

public class FocusDoctorActivity$$ViewBinder<T extends FocusDoctorActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.lvDoctor = (PullableListView) finder.castView((View) finder.findRequiredView(
				source, R.id.lvDoctor, "field 'lvDoctor'"), R.id.lvDoctor, "field 'lvDoctor'");
		target.refreshLayout = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(
				source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
		// Like the other two lookups, this one is required, so bind fails if the layout has no
		// etSearch, and the error names the field.
		target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(
				source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
	}

	@Override
	public void unbind(T target) {
		target.lvDoctor = null;
		target.refreshLayout = null;
		target.etSearch = null;
	}

}

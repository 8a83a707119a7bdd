/*
 * Connects FocusUserActivity to its layout views. bind finds each view by id in the source, casts
 * it to the field's type and assigns it to the target. unbind clears the same three fields.
 */
package com.talvovia.patient.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

public class FocusUserActivity$$ViewBinder<T extends com.talvovia.patient.activity.mine.FocusUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the label the finder uses in its error if the id is missing or
        // the view has the wrong type.
        view = finder.findRequiredView(source, R.id.lvPatient, "field 'lvPatient'");
        target.lvPatient = (PullableListView) finder.castView(view, R.id.lvPatient, "field 'lvPatient'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
    }

    @Override
    public void unbind(T target) {
        // ButterKnife.unbind in the activity's onDestroy calls this, so the activity no longer
        // holds the destroyed views.
        target.lvPatient = null;
        target.refreshLayout = null;
        target.etSearch = null;
    }
}

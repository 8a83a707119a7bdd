/*
 * Looks up the eight views that UpdatePasswordActivity's @Bind fields name by resource id and
 * stores them in those fields, then clears the fields again on unbind. ButterKnife.bind(this) in
 * the activity's onCreate reaches bind, and ButterKnife.unbind(this) in its onDestroy reaches
 * unbind, so the fields hold views only between those two calls.
 */
package com.talvovia.patient.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class UpdatePasswordActivity$$ViewBinder<T extends UpdatePasswordActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView fetches the view with that id from source and
     * fails with the quoted field name in its message if the view is absent. castView then
     * converts the view to the field's declared type and fails with the same name if the type does
     * not match.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
        target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
        view = finder.findRequiredView(source, R.id.etOldPassword, "field 'etOldPassword'");
        target.etOldPassword = finder.castView(view, R.id.etOldPassword, "field 'etOldPassword'");
        view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.etPasswordCheck, "field 'etPasswordCheck'");
        target.etPasswordCheck = finder.castView(view, R.id.etPasswordCheck, "field 'etPasswordCheck'");
        view = finder.findRequiredView(source, R.id.etCheck, "field 'etCheck'");
        target.etCheck = finder.castView(view, R.id.etCheck, "field 'etCheck'");
        view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
        target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    }

    /**
     * Nulls every field bound above. The activity's countdown runnable tests tvCode for null, so a
     * tick delivered after this returns instead of touching a released view.
     */
    @Override public void unbind(T target) {
        target.tvBack = null;
        target.tvHead = null;
        target.etOldPassword = null;
        target.etPassword = null;
        target.etPasswordCheck = null;
        target.etCheck = null;
        target.tvCode = null;
        target.tvSubmit = null;
    }
}

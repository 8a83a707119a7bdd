/*
 * Fills WebViewActivity's four @Bind fields with the views that have those ids during
 * ButterKnife.bind, and sets them back to null during ButterKnife.unbind. The activity makes those
 * calls from onCreate and onDestroy.
 */
package com.talvovia.patient.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field name if an id is missing from source, and
     * castView fails with it if the view is not of the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wvCommon, "field 'wvCommon'");
        target.wvCommon = finder.castView(view, R.id.wvCommon, "field 'wvCommon'");
        view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
        target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
        view = finder.findRequiredView(source, R.id.llWait, "field 'llWait'");
        target.llWait = finder.castView(view, R.id.llWait, "field 'llWait'");
        view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
        target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    }

    @Override public void unbind(T target) {
        target.wvCommon = null;
        target.tvMsg = null;
        target.llWait = null;
        target.tvHead = null;
    }
}

/*
 * Connects MyCollectionActivity to its layout. bind looks up the back and header text views, the
 * search box, the list and the pull-to-refresh container by id, casts each one and stores it in
 * the activity's package-visible field. unbind sets those same five fields back to null. The
 * lookups are required: each quoted field name is the label the finder uses in its error if a view
 * is missing or has the wrong type.
 */
package com.talvovia.patient.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;

public class MyCollectionActivity$$ViewBinder<T extends com.talvovia.patient.activity.mine.MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back and header text views are bound even though the activity sets its title through
        // TitleBarUtil.
        view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
        target.tvBack = (TextView) finder.castView(view, R.id.tvBack, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
        target.tvHead = (TextView) finder.castView(view, R.id.tvHead, "field 'tvHead'");
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.lvCollection, "field 'lvCollection'");
        target.lvCollection = (ListView) finder.castView(view, R.id.lvCollection, "field 'lvCollection'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // ButterKnife.unbind in onDestroy runs this, so the activity no longer refers to views
        // from the destroyed layout.
        target.tvBack = null;
        target.tvHead = null;
        target.etSearch = null;
        target.lvCollection = null;
        target.refreshLayout = null;
    }
}

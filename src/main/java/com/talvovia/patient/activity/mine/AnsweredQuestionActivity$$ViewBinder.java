/*
 * ButterKnife binder for AnsweredQuestionActivity: bind finds the question list and
 * pull-to-refresh layout by id in the source, casts each to its field type and assigns it, and
 * unbind sets both fields back to null.
 */
package com.talvovia.patient.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

public class AnsweredQuestionActivity$$ViewBinder<T extends AnsweredQuestionActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup is required, so bind fails if the layout lacks the id, and the quoted field
		// name appears in that error.
		target.lvMyQuestion = (PullableListView) finder.castView((View) finder.findRequiredView(
				source, R.id.lvMyQuestion, "field 'lvMyQuestion'"), R.id.lvMyQuestion, "field 'lvMyQuestion'");
		target.refreshLayout = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(
				source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
	}

	@Override
	public void unbind(T target) {
		target.lvMyQuestion = null;
		target.refreshLayout = null;
	}

}

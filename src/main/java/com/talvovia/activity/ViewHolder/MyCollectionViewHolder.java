/*
 * Caches four text views of one row, found by id once when the holder is built, and hands them out
 * through getters; this holder has no image view.
 */
package com.talvovia.activity.ViewHolder;

import android.view.View;
import android.widget.TextView;

import com.talvovia.patient.R;

public class MyCollectionViewHolder {
	
	private TextView  collection_name;
    private TextView  collection_job;
    private TextView  collection_today;
    private TextView  collection_lingyu;
	
	/**
	 * Any of the four ids missing from row leaves its field null, so a caller must expect null
	 * from the matching getter in that case.
	 */
	public MyCollectionViewHolder(View row) {
		collection_name = (TextView) row.findViewById(R.id.collection_name);
		collection_job = (TextView) row.findViewById(R.id.collection_job);
		collection_today = (TextView) row.findViewById(R.id.collection_today);
		collection_lingyu = (TextView) row.findViewById(R.id.collection_lingyu);
	}

	public TextView getCollection_name() {
		return collection_name;
	}

	public void setCollection_name(TextView collection_name) {
		this.collection_name = collection_name;
	}

	public TextView getCollection_job() {
		return collection_job;
	}

	public void setCollection_job(TextView collection_job) {
		this.collection_job = collection_job;
	}

	public TextView getCollection_today() {
		return collection_today;
	}

	public void setCollection_today(TextView collection_today) {
		this.collection_today = collection_today;
	}

	public TextView getCollection_lingyu() {
		return collection_lingyu;
	}

	public void setCollection_lingyu(TextView collection_lingyu) {
		this.collection_lingyu = collection_lingyu;
	}

	
}

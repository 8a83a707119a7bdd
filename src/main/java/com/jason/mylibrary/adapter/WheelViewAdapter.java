package com.jason.mylibrary.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * wheelview 的适配器
 */
public interface WheelViewAdapter {

	// Gets a View that represents an empty item
	View getEmptyItem(View convertView, ViewGroup parent);

	// Gets a View that represents the item in the given position
	View getItem(int index, View convertView, ViewGroup parent);

	// Gets items count
	int getItemsCount();

	// Register an observer that is called when changes happen to the data used by this adapter.
	void registerDataSetObserver(DataSetObserver observer);

	// Unregister an observer that has previously been registered with this adapter.
	void unregisterDataSetObserver(DataSetObserver observer);
}

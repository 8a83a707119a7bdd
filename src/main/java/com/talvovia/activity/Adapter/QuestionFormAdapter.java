/*
 * Shows a list of maps as single-line rows using the platform's simple_list_item_1 layout, taking
 * each row's text from the "detail" key.
 */
package com.talvovia.activity.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 问卷调查表：每行显示一条 "detail"。
 */
public class QuestionFormAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;

    public QuestionFormAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; it is used as passed.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sets the row text on every call, so a map without a "detail" key gives null and the row
     * shows empty.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; otherwise the old row and its text
            // view are reused.
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).get("detail"));
        return convertView;
    }
}

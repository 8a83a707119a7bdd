/*
 * Holds one inflated list row and caches its child views by id, so findViewById runs once per id
 * per row. get either inflates a new row and tags it with its holder, or returns the holder from a
 * recycled row's tag. The set methods cast the cached view and fill it.
 */
package com.jason.mylibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * CommonAdapter 使用的 ViewHolder，缓存 item 中的控件
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row is recycled.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes convertView was created by this class; a row carrying any other tag throws
        // ClassCastException.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    //根据id获取控件，没有则加入缓存
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id that is not found stores null, so the next call searches again.
            mViews.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
    }

    public void setImageByUrl(int viewId, String url) {
        ImageOptionUtil.setImageByUrl((ImageView) getView(viewId), url);
    }

    public void setImageCircleByUrl(int viewId, String url) {
        ImageOptionUtil.setImageCircleByUrl((ImageView) getView(viewId), url);
    }
}

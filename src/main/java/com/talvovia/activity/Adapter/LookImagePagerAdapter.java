/*
 * Pages over a fixed list of ready-made ImageViews, attaching each one to the pager when it is
 * shown and detaching it when it is dropped.
 */
package com.talvovia.activity.Adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 查看大图的翻页适配器，每页一个 ImageView。
 */
public class LookImagePagerAdapter extends PagerAdapter {
    private ArrayList<ImageView> views;

    public LookImagePagerAdapter(ArrayList<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view that is still attached to another parent throws here.
        container.addView(views.get(position));
        // The view itself is the page key, which isViewFromObject compares by identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

package com.jason.mylibrary.widget;

import android.support.v4.app.Fragment;

/**
 * 懒加载的 Fragment：在 ViewPager 中变为可见时调用 lazyLoad()
 * （首个页面的可见状态在 onCreateView 之前就已设置，由子类在 onCreateView 中调用 lazyLoad()）
 */
public abstract class LazyFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}

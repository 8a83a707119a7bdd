/*
 * ImageView whose setupView switches to FIT_CENTER, which scales the image evenly until it fits
 * inside the view and then centres it. The constructors only pass their arguments through.
 */
package com.jason.mylibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示大图的 ImageView：setupView() 把当前图片等比缩放到控件内并居中
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupView() {
        setScaleType(ScaleType.FIT_CENTER);
    }
}

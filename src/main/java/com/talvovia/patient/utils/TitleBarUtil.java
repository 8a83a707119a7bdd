/*
 * Wires the current activity's title bar: title text, back button, and optional share and
 * favourite controls. Every method casts the given context to AppCompatActivity and looks views up
 * by id, so it must be passed that activity after a layout holding those ids is set. Share buttons
 * open DialogUtil.shareDialog, which needs DialogUtil's bundle and handler set beforehand.
 */
package com.talvovia.patient.utils;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvovia.patient.R;

public class TitleBarUtil {

    private static TitleBarUtil mTitleBarUtil;

    /**
     * Creates the shared instance lazily; the null check is repeated inside the lock so two
     * threads racing here still create only one.
     */
    public static TitleBarUtil getInstance() {
        if (mTitleBarUtil == null) {
            synchronized (TitleBarUtil.class) {
                if (mTitleBarUtil == null) {
                    mTitleBarUtil = new TitleBarUtil();
                }
            }
        }

        return mTitleBarUtil;
    }


    /**
     * 设置标题
     *
     * @param context
     * @param headTxt
     */
    public void setHeader(Context context, String headTxt) {
        // Without the flag the back button is hidden.
        setHeader(context, headTxt, false);
    }

    /**
     * 设置标题
     *
     * @param context
     * @param headTxt
     * @param canBack
     */
    public void setHeader(final Context context, String headTxt, boolean canBack) {


        // A null title leaves the current tvHead text as it is.
        if (headTxt != null) {
            TextView tvHead = (TextView) ((AppCompatActivity) context).findViewById(R.id.tvHead);
            tvHead.setText(headTxt);
        }
        if (canBack) {
            TextView tvBack = (TextView) ((AppCompatActivity) context).findViewById(R.id.tvBack);
            // Back finishes the activity.
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AppCompatActivity) context).finish();
                }
            });
        } else {
            TextView tvBack = (TextView) ((AppCompatActivity) context).findViewById(R.id.tvBack);
            // GONE, so the hidden button takes no space in the bar.
            tvBack.setVisibility(View.GONE);
        }
    }

    /**
     * 设置带分享和收藏的标题
     *
     * @param context
     * @param headTxt
     */
    public void setShareCareHeader(final Context context, String headTxt) {

        TextView tvHead = (TextView) ((AppCompatActivity) context).findViewById(R.id.tvHead);
        tvHead.setText(headTxt);
        TextView tvBack = (TextView) ((AppCompatActivity) context).findViewById(R.id.tvBack);
        // Back always finishes the activity here; there is no flag to hide it.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) context).finish();
            }
        });

        TextView tvMoreOne = (TextView) ((AppCompatActivity) context).findViewById(R.id.tvMoreOne);
        tvMoreOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bottom share sheet, which reads DialogUtil's bundle.
                DialogUtil.shareDialog(context);
            }
        });

        final CheckBox cbMoreTwo = (CheckBox) ((AppCompatActivity) context).findViewById(R.id.cbMoreTwo);

        cbMoreTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state: checked shows "已收藏", unchecked "取消收藏". Only a toast is shown; nothing
                // is stored here.
                if (cbMoreTwo.isChecked()) {
                    ToastUtil.collection(context, "已收藏");
                } else {
                    ToastUtil.collection(context, "取消收藏");
                }
            }
        });
    }

    /**
     * 设置带收藏的标题
     *
     * @param context
     * @param headTxt
     */
    public void setCareHeader(final Context context, String headTxt) {

        TextView tvHead = (TextView) ((AppCompatActivity) context).findViewById(R.id.tvHead);
        tvHead.setText(headTxt);
        TextView tvBack = (TextView) ((AppCompatActivity) context).findViewById(R.id.tvBack);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) context).finish();
            }
        });

        // Works like setShareCareHeader without the share button, reading the favourite state from
        // cbCare.
        final CheckBox cbCare = (CheckBox) ((AppCompatActivity) context).findViewById(R.id.cbCare);

        cbCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbCare.isChecked()) {
                    ToastUtil.collection(context, "已收藏");
                } else {
                    ToastUtil.collection(context, "取消收藏");
                }
            }
        });
    }


    /**
     * 分享标题栏
     *
     * @param context
     * @param headTxt
     */
    public void setShareHeader(final Context context, String headTxt) {

        TextView tvHead = (TextView) ((AppCompatActivity) context).findViewById(R.id.tvHead);
        tvHead.setText(headTxt);
        TextView tvBack = (TextView) ((AppCompatActivity) context).findViewById(R.id.tvBack);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) context).finish();
            }
        });
        TextView tvMore = (TextView) ((AppCompatActivity) context).findViewById(R.id.tvMore);
        // The share icon is set as tvMore's background.
        tvMore.setBackgroundResource(R.mipmap.ic_share);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.shareDialog(context);
            }
        });
    }

}

/*
 * Holds a prompt, a default text and a single-string callback for a dialog, all set only by the
 * four-argument constructor. The other three constructors just pass their arguments to Dialog and
 * leave those fields null, and onCreate adds nothing to Dialog's own setup.
 */
package com.jason.mylibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class CustomDialogOneEt extends Dialog{
    private String prompt;
    private String defaultContent;
    private Context mContext;

    public CustomDialogOneEt(Context context, String prompt, String defaultContent,
                             CustomDialogCallBack mMyDialogClickListener) {
        super(context);
        mContext = context;
        this.prompt = prompt;
        this.defaultContent = defaultContent;
        this.mCustomDialogCallBack = mMyDialogClickListener;
    }

    public CustomDialogOneEt(Context context, boolean cancelable,
                          DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomDialogOneEt(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialogOneEt(Context context) {
        super(context);
    }

    private CustomDialogCallBack mCustomDialogCallBack;

    /**
     * Callback type whose one method receives a string; the four-argument constructor stores an
     * instance of it.
     */
    public interface CustomDialogCallBack {
        public void back(String content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

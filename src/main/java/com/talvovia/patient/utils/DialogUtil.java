/*
 * Shows the app's shared dialogs: a bottom share sheet, a comment box, a referral form, a hint box
 * and one loading spinner. The share sheet reads its content from the static mBundle and reports
 * each share result to the static mHandler, so callers set both through setmBundle and setmHandler
 * before any share button is tapped. The referral form passes non-empty text to submitReferral,
 * which posts it to the server and opens MainActivity when the returned status is "1".
 * loadingDialog and loadFinish share the single static mDialog, so one caller's loadFinish closes
 * whatever spinner was shown last.
 */
package com.talvovia.patient.utils;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jason.mylibrary.utils.AppUtil;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.KeyBoardUtil;
import com.jason.mylibrary.utils.L;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.ScreenUtil;
import com.jason.mylibrary.utils.T;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.login.MainActivity;
import com.talvovia.patient.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 公用对话框
 */
public class DialogUtil {

    /**
     * Receives what 1 when a share completes, 2 on error and 3 on cancel, from the share SDK
     * listener; it is one static for all callers, so the handler set last gets every result.
     */
    public static Handler mHandler;
    /**
     * Holds the content read by every share button: keys "title", "text", "imageUrl" and
     * "shareUrl", plus "site" and "siteUrl" for QZone; any missing key falls back to the empty
     * string.
     */
    public static Bundle mBundle;

    public static Handler getmHandler() {
        return mHandler;
    }

    public static void setmHandler(Handler mHandler) {
        DialogUtil.mHandler = mHandler;
    }

    public static Bundle getmBundle() {
        return mBundle;
    }

    public static void setmBundle(Bundle mBundle) {
        DialogUtil.mBundle = mBundle;
    }

    /**
     * 分享对话框
     *
     * @param context
     */
    public static void shareDialog(final Context context) {
        // The dialog is shown before its window is set up; setContentView on the window replaces
        // the default layout, and gravity, animation and width are then applied to that same
        // window.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.getWindow().setContentView(R.layout.dialog_share);
        window.setWindowAnimations(R.style.UpInDownOutAnimation);
        /** 设置宽度 */
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Full screen width, so the sheet spans the bottom edge.
        lp.width = ScreenUtil.getScreenWidth(context);
        dialog.getWindow().setAttributes(lp);

        // 朋友圈
        window.findViewById(R.id.tvFriend).setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
            @Override
            public void onClick(View view) {
                // Without WeChat's package only a toast is shown and the sheet stays open;
                // otherwise the sheet closes first and the share starts.
                if (!AppUtil.isAppInstalled(context, context.getString(R.string.package_name_wechat))) {
                    T.showShort(context, "请先安装微信");
                } else {
                    dialog.dismiss();
                    // Shared as a web page, with title, text, image and link all taken from
                    // mBundle.
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(mBundle.getString("title", ""));
                    sp.setText(mBundle.getString("text", ""));
                    sp.setImageUrl(mBundle.getString("imageUrl", ""));
                    sp.setUrl(mBundle.getString("shareUrl", ""));
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
                    weixin.setPlatformActionListener(getPlatformActionListener());
                    //开始获取分享到朋友圈的信息，并且发送
                    weixin.share(sp);
                }

            }
        });
        // 微信
        window.findViewById(R.id.tvWeixin).setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
            @Override
            public void onClick(View v) {
                if (!AppUtil.isAppInstalled(context, context.getString(R.string.package_name_wechat))) {
                    T.showShort(context, "请先安装微信");
                } else {
                    dialog.dismiss();
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(mBundle.getString("title", ""));
                    sp.setText(mBundle.getString("text", ""));
                    sp.setImageUrl(mBundle.getString("imageUrl", ""));
                    sp.setUrl(mBundle.getString("shareUrl", ""));
                    Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                    weixin.setPlatformActionListener(getPlatformActionListener());
                    weixin.share(sp);
                }

            }
        });
        // QQ好友
        window.findViewById(R.id.tvQqfriend).setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
            @Override
            public void onClick(View v) {
                if (!AppUtil.isAppInstalled(context, context.getString(R.string.package_name_qq))) {
                    T.showShort(context, "请先安装QQ");
                } else {
                    dialog.dismiss();
                    // QQ takes the link through setTitleUrl rather than setUrl.
                    QQ.ShareParams qq = new QQ.ShareParams();
                    qq.setTitle(mBundle.getString("title", ""));
                    qq.setText(mBundle.getString("text", ""));
                    qq.setImageUrl(mBundle.getString("imageUrl", ""));
                    qq.setTitleUrl(mBundle.getString("shareUrl", ""));
                    Platform weixin = ShareSDK.getPlatform(QQ.NAME);
                    weixin.setPlatformActionListener(getPlatformActionListener());
                    weixin.share(qq);
                }

            }
        });
        // QQ空间
        window.findViewById(R.id.tvQqzone).setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
            @Override
            public void onClick(View v) {
                // The hint shows only when neither the QQ nor the QZone package is installed;
                // either one is enough to go on.
                if (!AppUtil.isAppInstalled(context, context.getString(R.string.package_name_qq)) && !AppUtil.isAppInstalled(context, context.getString(R.string.package_name_qzone))) {
                    T.showShort(context, "请先安装QQ空间");
                } else {
                    dialog.dismiss();
                    QZone.ShareParams sp = new QZone.ShareParams();
                    sp.setTitle(mBundle.getString("title", ""));
                    sp.setTitleUrl(mBundle.getString("shareUrl", ""));
                    sp.setText(mBundle.getString("text", ""));
                    sp.setImageUrl(mBundle.getString("imageUrl", ""));
                    // QZone is the only target that also reads "site" and "siteUrl" from mBundle.
                    sp.setSite(mBundle.getString("site", ""));
                    sp.setSiteUrl(mBundle.getString("siteUrl", ""));
                    Platform weixin = ShareSDK.getPlatform(QZone.NAME);
                    weixin.setPlatformActionListener(getPlatformActionListener());
                    weixin.share(sp);
                }

            }
        });
        // 新浪微博
        window.findViewById(R.id.tvSina).setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
            @Override
            public void onClick(View v) {
                // Weibo has no install check; the link is appended straight after the text, so
                // text "abc" and shareUrl "u" give "abcu".
                dialog.dismiss();
                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                sp.setText(mBundle.getString("text","") + mBundle.getString("shareUrl", ""));
                Platform weixin = ShareSDK.getPlatform(SinaWeibo.NAME);
                weixin.setPlatformActionListener(getPlatformActionListener());
                weixin.share(sp);
            }
        });
        // 取消
        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * sharesdk返回监听
     */
    @NonNull
    private static PlatformActionListener getPlatformActionListener() {
        // Each call builds a new listener whose callbacks post a fixed message code to mHandler,
        // which must already be set; onError also logs the throwable. The receiving handler
        // decides what the user sees.
        return new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                mHandler.sendMessage(Message.obtain(mHandler, 1));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.e("" + throwable);
                mHandler.sendMessage(Message.obtain(mHandler, 2));

            }

            @Override
            public void onCancel(Platform platform, int i) {
                mHandler.sendMessage(Message.obtain(mHandler, 3));

            }
        };
    }


    /**
     * 评论
     *
     * @param context
     */
    public static void commentDialog(final Context context, final DialogListener mListener) {
        // A title-less Dialog pinned to the bottom that an outside touch does not close, so a
        // draft is kept; the keyboard is opened on etWrite as soon as it shows.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.getWindow().setContentView(R.layout.component_write_comment);
        dialog.setCanceledOnTouchOutside(false);
        final EditText etWrite = (EditText) window.findViewById(R.id.etWrite);
        KeyBoardUtil.openKeybord(etWrite, context);
        TextView tvCancel = (TextView) window.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both exits close the keyboard opened above before dismissing the dialog.
                KeyBoardUtil.closeKeybord(etWrite, context);
                dialog.dismiss();
            }
        });
        final TextView tvSubmit = (TextView) window.findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text keeps the dialog open with a toast; otherwise the dialog closes and
                // the text goes to mListener, which may be null.
                if (TextUtils.isEmpty(etWrite.getText().toString())) {
                    T.showShort(context, "请输入评论");
                } else {
                    KeyBoardUtil.closeKeybord(etWrite, context);
                    dialog.dismiss();
                    if (mListener != null) {
                        mListener.publishComment(etWrite.getText().toString());
                    }
                }
            }
        });
        etWrite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                L.e(editable.toString() + " " + TextUtils.isEmpty(editable.toString()));

                // The submit text colour follows whether the box is empty: one colour when empty,
                // another once any character is typed.
                if (TextUtils.isEmpty(editable.toString())) {
                    tvSubmit.setTextColor(context.getResources().getColor(R.color.c_AFAFAF));
                } else {
                    tvSubmit.setTextColor(context.getResources().getColor(R.color.c_797979));
                }
            }
        });

        window.setWindowAnimations(R.style.UpInDownOutAnimation);
        // Clearing the decor view's padding, together with the full screen width below, lets the
        // layout reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        /** 设置宽度 */
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context);
        dialog.getWindow().setAttributes(lp);

    }

    /**
     * Receives the comment text from commentDialog's submit button; it is called only for
     * non-empty text.
     */
    public interface DialogListener {
        void publishComment(String text);
    }

    /**
     * 转诊对话框
     *
     * @param context
     */
    public static void referralDialog(final Context context, final String askDoctorId) {
        // The sure button trims the input and, if anything remains, hands it with askDoctorId to
        // submitReferral.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(R.layout.dialog_referral);
        Window window = dialog.getWindow();
        final EditText etText = (EditText) window.findViewById(R.id.etText);
        TextView tvCancel = (TextView) window.findViewById(R.id.tvCancel);
        TextView tvSure = (TextView) window.findViewById(R.id.tvSure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etText.getText().toString().trim();
                if (text == null || text.equals("")) {
                    T.showShort(context, "转诊内容不能为空");
                } else {
                    submitReferral(context, askDoctorId, text);
                }
            }
        });

        /** 让对话框中的EditText可以获取焦点并弹出输入法 */
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The content view was set after show and the builder held no text field, so the window's
        // flags are cleared before the soft input is asked to appear.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    /**
     * 转诊
     *
     * @param context
     * @param askDoctorId
     * @param text
     */
    private static void submitReferral(final Context context, String askDoctorId, String text) {
        // Form fields: sender_id read from preferences and turned into a string (an absent id
        // gives the empty string), a fixed sender_type of "1", the target askDoctorId, the
        // referral text and the API password.
        Map<String, String> param = new HashMap<>();
        param.put("sender_id", SPUtil.get(context, "SHARE_DOCTOR_USERID", "") + "");
        param.put("sender_type", "1");
        param.put("askDoctorId", askDoctorId);
        param.put("referralText", text);
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(context));

        // The request is tagged with the context so it can be cancelled by that tag;
        // parseNetworkResponse turns the body into a status string, which is then handed to
        // onResponse.
        OkHttpUtils
                .post()
                .tag(context)
                .url("https://app.service.example/svc/AskDoctor/AskDoctor.asmx/Referral")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Yields the "Status" field only when the body passes the availability
                        // check and the JSON reports success; any other case yields null, which
                        // onResponse shows as a no-information toast.
                        String result = null;

                        String strRes = response.body().string();

                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                result = JsonUtil.getString(jsonObject, "Status");
                            }
                        }

                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // On network failure the user gets a toast and the exception is written to
                        // the crash log file.
                        T.showShort(context, context.getString(R.string.network_anomaly));
                        CrashHandler mCrashHandler = CrashHandler.getInstance();
                        mCrashHandler.saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // Only status "1" leads on, opening MainActivity with "item" set to 2; any
                        // other non-null status does nothing.
                        if (response == null) {
                            T.showShort(context, context.getString(R.string.network_no_relevant_information));
                        } else if (response.equals("1")) {
                            // 转诊成功 跳转到问诊

                            Intent intent = new Intent(context, MainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("item", 2);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        }
                    }
                });
    }

    /**
     * 提示对话框
     *
     * @param context
     * @param title
     * @param button
     */
    public static void hintDialog(final Context context, String title, String button, final int flag) {
        // Shows the title and button text in the success layout; tapping the button just closes
        // the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(R.layout.dialog_success);
        Window window = dialog.getWindow();
        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        final TextView tvSure = (TextView) window.findViewById(R.id.tvSure);
        tvTitle.setText(title);
        tvSure.setText(button);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public static final int FLAG_FAILED = 0;
    public static final int FLAG_SUCCESS = 1;

    /**
     * Maps a flag to button text: FLAG_FAILED gives "请重试", FLAG_SUCCESS gives "确定", and any other
     * value, for example 7, keeps the default "提交成功".
     */
    private static String matchFlag(int flag) {
        String text = "提交成功";
        switch (flag) {
            case FLAG_FAILED:
                text = "请重试";
                break;
            case FLAG_SUCCESS:
                text = "确定";
                break;
        }
        return text;
    }

    /**
     * The one loading dialog for the app, held statically so loadFinish can close it from any
     * caller.
     */
    private static LoadingDialog mDialog;

    public static void loadingDialog(Context context, String hintText) {
        // A spinner still on screen is closed first, so two calls in a row leave only the newest
        // one visible.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new LoadingDialog(context, R.style.LoadingDialog);//创建Dialog并设置样式主题
        mDialog.setCancelable(false);//设置Dialog不可取消
        mDialog.setText(hintText);
        // Since back cannot cancel it, the spinner stays until loadFinish runs.
        mDialog.show();
    }

    /**
     * Does nothing if loadingDialog has never run; the reference is kept after dismissing.
     */
    public static void loadFinish() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}

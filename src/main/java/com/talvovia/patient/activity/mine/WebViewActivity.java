/*
 * Shows a web page whose address is fetched from the server. The starting intent's extras give a
 * title and a lookup URL, and the lookup is posted with the stored API password. The Message field
 * of a successful reply is then loaded in the WebView. Links open inside the same WebView, a
 * loading dialog covers each page load, and a load error replaces the page with a network error
 * layout. The back key walks back through the WebView history before it closes the activity.
 */
package com.talvovia.patient.activity.mine;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.T;
import com.talvovia.patient.R;
import com.talvovia.patient.utils.DialogUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.TitleBarUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class WebViewActivity extends AutoLayoutActivity{

    @Bind(R.id.wvCommon)
    WebView wvCommon;
    @Bind(R.id.tvMsg)
    TextView tvMsg;
    @Bind(R.id.llWait)
    LinearLayout llWait;
    @Bind(R.id.tvHead)
    TextView tvHead;
    /**
     * Extras of the starting intent, read in initView. queryData depends on them, so initView must
     * run first.
     */
    private Bundle mBundle;
    /**
     * Page address taken from the lookup reply and loaded by get.
     */
    private String mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        TitleBarUtil.getInstance().setHeader(this, "", true);
        initView();
        webViewConfig();
        // Runs last, after the WebView client is in place, so the callbacks set in webViewConfig
        // handle the address it loads.
        queryData();
    }

    /**
     * Posts to the URL named by the "url" extra, tagged with this activity so that onDestroy can
     * cancel it.
     */
    private void queryData() {
        Map<String,String> param=new HashMap<>();
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils.post()
                   .tag(this)
                   .url(mBundle.getString("url"))
                   .params(param)
                   .build()
                   .execute(new Callback() {
                       @Override
                       public Object parseNetworkResponse(Response response) throws
                               IOException {
                           String strRes = response.body().string();
                           String message = null;
                               // Returns null unless the body is usable and the reply is
                               // successful. In that case onResponse shows a no-information toast
                               // and the WebView stays empty.
                               if (ValidateUtil.isResAvailable(strRes)) {
                                   JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                                   if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                       message = JsonUtil.getString(jsonObject, "Message");
                                   }
                               }
                           return message;
                       }

                       @Override
                       public void onError(Request request, Exception e) {
                           T.showShort(WebViewActivity.this,
                                       getString(R.string.network_anomaly));
                           CrashHandler.getInstance().saveCatchInfo2File(e);
                       }

                       @Override
                       public void onResponse(Object response) {
                           if (response == null) {
                               T.showShort(WebViewActivity.this, getString(R.string
                                       .network_no_relevant_information));
                           } else {
                               mAddress = response.toString();
                               refreshPage();
                           }
                       }
                   });
    }

    /**
     * Requires the intent to carry extras. "moduleName" becomes the header text, replacing the
     * empty title set in onCreate.
     */
    protected void initView() {
        mBundle = getIntent().getExtras();
        tvHead.setText(mBundle.getString("moduleName"));
    }

    @SuppressLint("NewApi")
    private void webViewConfig() {
        wvCommon.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSetting = wvCommon.getSettings();
        webSetting.setSupportZoom(true); // 设定支持缩放
        webSetting.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSetting.setDisplayZoomControls(false); // 隐藏放大缩小按钮
        webSetting.setJavaScriptEnabled(true); // 设定支持javascript
        // Each load goes to the network rather than the cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvCommon.setWebChromeClient(new WebChromeClient());
        wvCommon.setWebViewClient(new WebViewClient() {

            // Loading the URL here and returning true keeps followed links inside this WebView and
            // its back history.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Paired with loadFinish in onPageFinished, so the dialog covers each page load.
                DialogUtil.loadingDialog(WebViewActivity.this, getString(R.string.dialog_msg_loading));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogUtil.loadFinish();
            }

            // Removes every child of the WebView's parent, the WebView itself included, and puts
            // the inflated error layout at index 0, filling the parent. The cast requires the
            // WebView's parent in the layout to be a RelativeLayout.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                RelativeLayout webParent = (RelativeLayout) wvCommon.getParent();
                View inflate = getLayoutInflater().inflate(R.layout.network_error,null);
                while (webParent.getChildCount() >= 1) {
                    webParent.removeViewAt(0);
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                webParent.addView(inflate, 0, lp);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    private void get() {
        // Formatting with "%s" yields the address unchanged.
        wvCommon.loadUrl(String.format("%s", mAddress));
    }

    private void refreshPage() {
        get();
    }

    private void post() {
        wvCommon.postUrl(String.format("%s"), String.format(mAddress).getBytes());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled here. Returning true keeps the default
        // back handling from also closing the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() ==
                KeyEvent.ACTION_DOWN) {
            if (wvCommon.canGoBack()) {
                wvCommon.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

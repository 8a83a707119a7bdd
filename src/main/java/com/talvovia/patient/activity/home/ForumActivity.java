/*
 * Shows a disease article in a WebView, with the author header, a like box and a paged comment
 * list under it, and lets the user like, comment and share. onCreate binds the views, then
 * initView reads the intent extras, fills the share bundle and fires the detail and like-status
 * requests. It also hands the handler and bundle to DialogUtil, builds the comment adapter and
 * configures the WebView, after which the page loads and the first comment page is queried. Pull
 * gestures end up in mHandler, where code 256 resets mPage and reloads and code 257 advances mPage
 * and appends. queryData, operateData and finishPull pass the same codes along to decide whether
 * to replace or append and which pull indicator to close, and every request is tagged with the
 * activity so onDestroy can cancel it.
 */
package com.talvovia.patient.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.ImageOptionUtil;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.utils.ViewHolder;
import com.jason.mylibrary.widget.MyListView;
import com.talvovia.patient.R;
import com.talvovia.patient.beans.home.Comment;
import com.talvovia.patient.utils.DialogUtil;
import com.talvovia.patient.utils.PullToRefreshUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.TitleBarUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import jason.pulltorefreshlib.PullToRefreshLayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays three roles: click listener for the like box and the write button,
 * DialogUtil.DialogListener that receives publishComment from the comment dialog, and pull
 * listener for the refresh layout.
 */
public class ForumActivity extends AutoLayoutActivity implements View.OnClickListener, DialogUtil.DialogListener, PullToRefreshLayout.OnPullListener {
    @Bind(R.id.llWait)
    LinearLayout llWait;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.ivHead)
    ImageView ivHead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvMsg)
    TextView tvMsg;
    @Bind(R.id.tvMore)
    TextView tvMore;
    @Bind(R.id.tvReadNum)
    TextView tvReadNum;
    @Bind(R.id.tvWrite)
    TextView tvWrite;
    @Bind(R.id.tvBack)
    TextView tvBack;
    @Bind(R.id.lvComment)
    MyListView lvComment;
    @Bind(R.id.wvArticle)
    WebView wvArticle;
    @Bind(R.id.tvRateNum)
    TextView tvRateNum;
    @Bind(R.id.cbRate)
    CheckBox cbRate;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.tvCommentNum)
    TextView tvCommentNum;

    /**
     * Read from the "blogId" extra and sent as "forumId" in every request; because requests build
     * it with "" + forumId, a missing extra is sent as the text "null".
     */
    private String forumId;
    private String title;
    private String imageUrl;
    private String content;
    /**
     * Backing list handed to the adapter; refreshes and appends mutate it in place so the adapter
     * keeps seeing the same instance.
     */
    private List<Comment> mData;
    private CommonAdapter<Comment> mAdapter;
    private boolean isHide;
    /**
     * One-based page number sent as "page"; load-more increments it before the request and
     * finishPull rolls it back when that request fails.
     */
    private int mPage = 1;
    /**
     * Intent extras plus the share keys added by initBundle; handed to DialogUtil as the share
     * parameters.
     */
    private Bundle mBundle;

    /**
     * Created on the main thread while the activity is constructed, so every case runs on the UI
     * thread. Codes 1 to 3 show the share-success, network-anomaly and share-cancelled toasts, and
     * 256 and 257 drive refresh and load-more.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    T.showShort(ForumActivity.this, "分享成功");
                    break;
                case 2:
                    T.showShort(ForumActivity.this, "网络异常");
                    break;
                case 3:
                    T.showShort(ForumActivity.this, "取消分享");
                    break;
                case 256:
                    // Reset before querying so the refresh request asks for page 1 and the list is
                    // rebuilt from the top.
                    mPage = 1;
                    queryData(256);
                    break;
                case 257:
                    // Incremented first so the request asks for the next page, e.g. mPage 1
                    // becomes 2 and "page" is "2"; if the request fails finishPull puts it back to
                    // 1.
                    mPage++;
                    queryData(257);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_article_detail);
        // Binding must follow setContentView because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        PushAgent.getInstance(this).onAppStart();

        // initView runs first because it uses the bound views and builds mData and the adapter
        // that the comment callbacks fill. It also installs the WebView clients before refreshPage
        // starts loading, so the loading dialog shows for the first page.
        initView();
        initListener();
        refreshPage();
        // The first comment load uses the refresh code, so the list is replaced and the refresh
        // indicator is closed when it returns.
        queryData(256);
        TitleBarUtil.getInstance().setShareHeader(this,"慢病文章");
    }

    /**
     * 功能：http请求返回的集合
     */
    private void queryData(final int operate) {

        // Requests one page of replies: the background parse keeps the "Content" string only when
        // the body is usable and reports success, otherwise it returns null. onResponse then turns
        // each array item into a Comment and passes the list on with the same operate code.
        Map<String, String> param = new HashMap<>();
        param.put("forumId", "" + forumId);
        param.put("page", "" + mPage);
        // Page size of ten replies per request.
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));

        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-app.example/portal/Disease/Disease.asmx/GetRepliesDetail")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                result = JsonUtil.getString(jsonObject, "Content");
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Closes the matching indicator and, for load-more, undoes the page
                        // increment before reporting the failure.
                        finishPull(operate);
                        T.showShort(ForumActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);

                    }

                    @Override
                    public void onResponse(Object response) {
                        // Null means the parse step rejected the response or found no success
                        // flag.
                        if (response == null) {
                            finishPull(operate);
                            T.showShort(ForumActivity.this, getString(R.string.network_no_relevant_information));
                        } else {
                            try {
                                List<Comment> response1 = new ArrayList<>();
                                // The "Content" value is itself the text of a JSON array of reply
                                // objects.
                                JSONArray jsonArray = JsonUtil.getJSONArray(response.toString());

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                                    String repliesId = JsonUtil.getString(jsonObject, "repliesId");
                                    String senderName = JsonUtil.getString(jsonObject, "senderName");
                                    String senderImage = JsonUtil.getString(jsonObject, "senderImage");
                                    String content = JsonUtil.getString(jsonObject, "content");
                                    String createTime = JsonUtil.getString(jsonObject, "createtime");
                                    String newContent = null;
                                    try {
                                        // Reply text arrives URL-encoded; decoding turns e.g.
                                        // "a+b%21" into "a b!". If decoding throws, the comment is
                                        // built with null text.
                                        newContent = URLDecoder.decode(content, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    Comment comment = new Comment(repliesId, senderName, senderImage, newContent, createTime);
                                    response1.add(comment);
                                }

                                // Only a fully parsed page reaches operateData, which both updates
                                // the list and closes the indicator.
                                operateData(response1, operate);
                            } catch (JSONException e) {
                                CrashHandler.getInstance().saveCatchInfo2File(e);
                            }
                        }
                    }
                });
    }

    /**
     * Code 256 replaces the list and closes the refresh indicator, and 257 appends and closes the
     * load-more indicator; any other code changes nothing.
     */
    private void operateData(List<Comment> response, int operate) {
        if (operate == 256) {
            refreshData(response);
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {
            loadData(response);
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * For a failed load-more the page is rolled back, e.g. a failed page 3 leaves mPage at 2, so
     * the next pull asks for page 3 again.
     */
    private void finishPull(int operate) {
        if (operate == 256) {
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {
            mPage--;
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * Appends in server order below the current items and redraws once at the end.
     */
    private void loadData(List<Comment> response) {
        for (Comment comment : response) {
            mData.add(comment);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list instead of swapping instances, so the adapter's reference
     * stays valid.
     */
    private void refreshData(List<Comment> response) {
        if (!mData.isEmpty()) {
            mData.clear();
        }

        for (Comment comment : response) {
            mData.add(comment);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 功能：初始化控件
     */
    private void initView() {
        mData = new ArrayList<>();
        mBundle = getIntent().getExtras();
        // The forum id comes from the "blogId" extra, while title, image and content come from
        // same-named extras.
        forumId = getIntent().getStringExtra("blogId");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("imageUrl");
        content = getIntent().getStringExtra("content");

        // initBundle runs before initDialogUtils so DialogUtil receives the bundle with the share
        // keys already set.
        initBundle();
        queryDetail();
        initRateButton();
        initDialogUtils();
        initAdapter();
        initWebView();
    }

    /**
     * 功能：给分享设置参数
     */
    private void initBundle() {
        // Only non-empty values are written, so extras already in the bundle stay unless replaced.
        if (title != null && !title.isEmpty()) {
            mBundle.putString("title", title);
        }

        if (content != null && !content.isEmpty()) {
            mBundle.putString("text", content);
        }

        // A missing or empty image, or the placeholder value "home_forum", falls back to a default
        // doctor icon; e.g. imageUrl "home_forum" shares the icon.
        if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("home_forum")) {
            mBundle.putString("imageUrl", imageUrl);
        } else {
            mBundle.putString("imageUrl", "http://static.clinic-app.example/portal/image/Icon/IconDoctor.png");
        }

        if (forumId != null && !forumId.isEmpty()) {
            // The share link adds isShare=true to the detail page query and is set only when
            // forumId is non-empty.
            String url = "http://app.clinic-app.example/portal/DiseaseDetail.aspx" + "?forumId=" + forumId + "&isShare=true";
            mBundle.putString("shareUrl", url);
        }
    }

    /**
     * Fetches the post header; "Content" holds a JSON object from which the author image, name,
     * date and the read, like and comment counts are copied to the header views.
     */
    private void queryDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("forumId", "" + forumId);
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));

        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-app.example/portal/Disease/Disease.asmx/GetForumDetailById")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                result = JsonUtil.getString(jsonObject, "Content");
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Records the failure in isHide before the toast.
                        setIsHide(true);
                        T.showShort(ForumActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);

                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            T.showShort(ForumActivity.this, getString(R.string.network_no_relevant_information));
                        } else {
                            try {
                                // Any error while reading the fields is logged, and the header
                                // keeps whatever was set before the failure.
                                JSONObject jsonObject = JsonUtil.getJSONObject(response.toString());

                                ImageOptionUtil.setImageCircleByUrl(ivHead, JsonUtil.getString(jsonObject, "senderImage"));
                                tvName.setText(JsonUtil.getString(jsonObject, "senderName"));
                                tvDate.setText(JsonUtil.getString(jsonObject, "createtime"));
                                tvReadNum.setText(JsonUtil.getString(jsonObject, "browseCount"));
                                tvRateNum.setText(JsonUtil.getString(jsonObject, "praiseCount"));
                                tvCommentNum.setText(JsonUtil.getString(jsonObject, "commentCount"));

                            } catch (Exception e) {
                                CrashHandler.getInstance().saveCatchInfo2File(e);
                            }
                        }
                    }
                });
    }

    /**
     * Asks whether the current user already liked this forum: the parse step turns "PraiseNumber"
     * into a Boolean, e.g. 0 gives false and 3 gives true. A true result checks the box and a
     * false one leaves it as it is.
     */
    private void initRateButton() {
        Map<String, String> param = new HashMap<>();
        param.put("forumId", "" + forumId);
        // User id from SPUtil with an empty default; rateEvent uses the same key and default,
        // while publishComment defaults to "0".
        param.put("id", "" + SPUtil.get(this, "SHARE_DOCTOR_USERID", ""));
        param.put("type", "1");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));

        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-app.example/portal/Disease/Disease.asmx/GetPraiseStatus")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        Object result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                result = JsonUtil.getInt(jsonObject, "PraiseNumber") > 0;
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        CrashHandler.getInstance().saveCatchInfo2File(e);

                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            T.showShort(ForumActivity.this, getString(R.string.network_no_relevant_information));
                        } else {
                            try {
                                // The parse step returns a Boolean here, so the cast matches
                                // unless the response is null, which is handled above.
                                boolean result = (Boolean) response;
                                if (result) {
                                    cbRate.setChecked(true);
                                }
                            } catch (Exception e) {
                                CrashHandler.getInstance().saveCatchInfo2File(e);
                            }
                        }
                    }
                });
    }

    /**
     * 功能：dialog中的处理函数
     */
    private void initDialogUtils() {
        // Static setters: the comment and share dialogs get this handler, which can receive codes
        // 1 to 3, and the share bundle.
        DialogUtil.setmHandler(mHandler);
        DialogUtil.setmBundle(mBundle);
    }

    private void initWebView() {
        webViewConfig();
    }

    /**
     * 功能：初始化webView的设置
     */
    @SuppressLint("NewApi")
    private void webViewConfig() {
        // 1.初始化设置
        wvArticle.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSetting = wvArticle.getSettings();
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        // 不显示缩放按钮
        webSetting.setDisplayZoomControls(false);
        // web设置使用JS
        webSetting.setJavaScriptEnabled(true);

        // LOAD_NO_CACHE makes every load go to the network, so counts and text on the page are
        // current.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存：
        wvArticle.setWebChromeClient(new WebChromeClient());
        wvArticle.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads followed links in this same WebView; returning true tells the WebView the
                // load has been handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start opens the loading dialog and onPageFinished closes it, so
                // redirects open and close it in pairs.
                DialogUtil.loadingDialog(ForumActivity.this, getString(R.string.dialog_msg_loading));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogUtil.loadFinish();
            }

            /**
             * 功能：在页面加载错误的时候 就会调用
             * 参数：WebView view, int errorCode, String description, String
             * failingUrl
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // 创建自己的提示错误的页面
                RelativeLayout webParent = (RelativeLayout) wvArticle.getParent();
                // The WebView's parent must be a RelativeLayout for this cast; on error the error
                // layout replaces every child of it, including the WebView itself.
                View inflate = getLayoutInflater().inflate(R.layout.network_error, null);
                // Removing index 0 until the count reaches zero empties the parent whatever the
                // number of children.
                while (webParent.getChildCount() >= 1) {
                    webParent.removeViewAt(0);
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Added at index 0 with MATCH_PARENT in both directions so the error view fills
                // the space the WebView held.
                webParent.addView(inflate, 0, lp);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    /**
     * 功能：get请求
     */
    private void get() {
        // Appends "?forumId=" and the id to the detail page address, e.g. id "42" gives the query
        // "?forumId=42"; unlike the share link it has no isShare flag.
        wvArticle.loadUrl(String.format("%s?forumId=%s", "http://app.clinic-app.example/portal/DiseaseDetail.aspx", "" + forumId));
    }

    private void refreshPage() {
        get();
    }

    /**
     * 功能：初始化adapter
     */
    private void initAdapter() {
        // The adapter binds this list instance, and every later change to mData goes through it.
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<Comment>(this, mData, R.layout.blog_pop_doctor_article_detail_item) {
            @Override
            public void convert(ViewHolder helper, Comment item) {
                // Each row shows the sender image as a circle, the name, the date and the decoded
                // text.
                helper.setImageCircleByUrl(R.id.ivItem, item.getUserImg());
                helper.setText(R.id.tvName, item.getUserName());
                helper.setText(R.id.tvDate, item.getDate());
                helper.setText(R.id.tvContent, item.getContent());
                helper.setText(R.id.tvDate, item.getDate());
            }
        };
        lvComment.setAdapter(mAdapter);
    }

    /**
     * Only the write button, the like box and the pull layout get listeners; the activity handles
     * all of them.
     */
    private void initListener() {
        tvWrite.setOnClickListener(this);
        refreshLayout.setOnPullListener(this);
        cbRate.setOnClickListener(this);
    }

    /**
     * Cancelling by the activity tag stops pending callbacks from touching views that have just
     * been unbound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        ShareSDK.stopSDK(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbRate:
                cbRateClickEvent();
                break;
            case R.id.tvWrite:
                DialogUtil.commentDialog(this, this);
                break;
            default:
                break;
        }

    }

    /**
     * The click has already toggled the box, so a checked box means a new like to send. An
     * unchecked box means the user tapped an existing like, and it is forced back to checked, so a
     * like cannot be undone here.
     */
    private void cbRateClickEvent() {
        if (cbRate.isChecked()) {
            rateEvent();
        } else {
            cbRate.setChecked(true);
        }
    }

    /**
     * Sends the like; the parse step yields the marker "success" only on a success flag. On
     * success the shown count goes up by one, and on failure or a network error the box is
     * unchecked again.
     */
    private void rateEvent() {
        Map<String, String> param = new HashMap<>();
        param.put("forumId", "" + forumId);
        param.put("id", "" + SPUtil.get(this, "SHARE_DOCTOR_USERID", ""));
        param.put("type", "1");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-app.example/portal/Disease/Disease.asmx/Praise")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        Object result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                result = "success";
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        cbRate.setChecked(false);
                        CrashHandler.getInstance().saveCatchInfo2File(e);

                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == "success") {
                            // Works on the displayed text, so it relies on the header having shown
                            // a number, e.g. "7" becomes "8".
                            tvRateNum.setText(String.valueOf(Integer.parseInt(tvRateNum.getText().toString()) + 1));
                        } else {
                            T.showShort(ForumActivity.this, "点赞失败，请稍后重试！");
                            cbRate.setChecked(false);
                        }
                    }
                });
    }

    /**
     * Shows the comment at once by inserting it at the top, then posts it; if the post fails or is
     * rejected that same object is removed again.
     */
    @Override
    public void publishComment(final String content) {
        addComment(content);
        // Holds the inserted object rather than its index, so removal still hits it after a
        // refresh or load-more has changed the list.
        final Comment added = mData.get(0);

        // 提交要更新的评论
        Map<String, String> param = new HashMap<>();
        param.put("id", "" + SPUtil.get(this, "SHARE_DOCTOR_USERID", "0"));
        param.put("type", "1");
        param.put("forumId", "" + forumId);
        param.put("content", content);
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));

        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-app.example/portal/Disease/Disease.asmx/RepliesPost")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                // Any non-null "Reason" after a success flag counts as accepted,
                                // and the comment count is then raised by one.
                                result = JsonUtil.getString(jsonObject, "Reason");
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        mData.remove(added);
                        mAdapter.notifyDataSetChanged();
                        T.showShort(ForumActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);

                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            mData.remove(added);
                            mAdapter.notifyDataSetChanged();
                            T.showShort(ForumActivity.this, getString(R.string.network_no_relevant_information));
                        } else {
                            // Parses the displayed comment count, e.g. "12" becomes "13", the same
                            // way the like count is raised.
                            tvCommentNum.setText(String.valueOf(Integer.parseInt(tvCommentNum.getText().toString()) + 1));
                        }
                    }
                });
    }


    private void addComment(String content) {
        // The pattern joins date and time with a dash, giving year-month-day-hour:minute:second
        // for the local comment.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        String dateStr = format.format(new Date());

        // Builds the local comment from the user's stored id, name and image, with empty defaults
        // where SPUtil has no value.
        Comment comment = new Comment("" + SPUtil.get(this, "SHARE_DOCTOR_USERID", "0"),
                "" + SPUtil.get(this, "SHARE_DOCTOR_NAME", ""),
                "" + SPUtil.get(this, "SHARE_DOCTOR_IMAGE_URL", ""),
                content,
                dateStr);

        // Inserting at index 0 puts the newest comment at the top and is what publishComment reads
        // back with get(0).
        mData.add(0, comment);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called only from the detail request's error path.
     */
    private void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }

    /**
     * 功能：刷新
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Hands mHandler to the utility; the handler's 256 case is the path that resets the page
        // and reloads the first page.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Same hand-off for load-more; the handler's 257 case advances the page and appends the
        // results.
        PullToRefreshUtil.toLoadMore(mHandler);
    }
}

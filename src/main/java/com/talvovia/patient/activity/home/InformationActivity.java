/*
 * Shows an article page in a WebView with a paged comment list beneath it, and lets the user share
 * the article or post a comment. onCreate reads blogId, title, imageUrl and content from the
 * intent, builds a share bundle and hands it to DialogUtil together with mHandler. It then loads
 * the article and fetches the first comment page. Pull gestures reach mHandler, which sets mPage
 * and calls queryData with 256 (refresh) or 257 (load more). Results go through operateData, and
 * failures through finishOperate, which ends the pull indicator. A posted comment is inserted at
 * the top at once and removed again if the server rejects it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.CrashHandler;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <主界面的资讯页面>
 */
@SuppressLint("HandlerLeak")
public class InformationActivity extends AutoLayoutActivity implements View.OnClickListener, DialogUtil.DialogListener, PullToRefreshLayout.OnPullListener {
    /**
     * The views are assigned by InformationActivity$$ViewBinder during ButterKnife.bind and set
     * back to null in onDestroy.
     */
    @Bind(R.id.wvCommon)
    WebView wvCommon;
    @Bind(R.id.tvCommentNum)
    TextView tvCommentNum;
    @Bind(R.id.lvComment)
    MyListView lvComment;
    @Bind(R.id.tvWrite)
    TextView tvWrite;
    @Bind(R.id.tvMsg)
    TextView tvMsg;
    @Bind(R.id.llWait)
    LinearLayout llWait;

    @Bind(R.id.tvBack)
    TextView tvBack;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.tvMore)
    TextView tvMore;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;

    /**
     * Renders mData by reference, so every change to mData below is followed by
     * notifyDataSetChanged.
     */
    private CommonAdapter<Comment> mAdapter;

    private List<Comment> mData;// 评论数据

    /**
     * Pages are 1-based. A load-more raises this before querying, and finishOperate lowers it
     * again on failure so the same page is requested next time.
     */
    private int mPage = 1;// 第几页

    /**
     * Written while the response is parsed and read in onResponse of the same request.
     */
    private String mCommentCount;// 总评论数

    private String blogId;
    private String title;
    private String content;
    private String imageUrl;

    /**
     * Holds title, text, imageUrl and shareUrl for the share dialog.
     */
    private Bundle mBundle;

    /**
     * Created during activity construction on the main thread, so its cases run on the UI thread.
     * Codes 1 to 3 only show a share result toast. 256 and 257 start a query and are also passed
     * on as its operate code.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    T.showShort(InformationActivity.this, "分享成功");
                    break;
                case 2:
                    T.showShort(InformationActivity.this, "网络异常");
                    break;
                case 3:
                    T.showShort(InformationActivity.this, "取消分享");
                    break;
                case 256:// 下拉刷新
                    // A refresh always restarts from the first page.
                    mPage = 1;
                    queryData(256);
                    break;
                case 257:// 上拉加载
                    mPage++;
                    queryData(257);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private boolean isHide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_information);
        // Must run before initView and initListener, which use the bound views.
        ButterKnife.bind(this);

        // Paired with ShareSDK.stopSDK in onDestroy.
        ShareSDK.initSDK(this);
        PushAgent.getInstance(this).onAppStart();

        // initView reads blogId from the intent, and refreshPage and queryData then put it into
        // their requests, so this order matters.
        initView();
        initListener();
        refreshPage();
        // The first load uses the refresh code, so the list is replaced and refreshFinish ends the
        // indicator.
        queryData(256);

        TitleBarUtil.getInstance().setShareHeader(this, "资讯推送");
    }

    private void initView() {
        mData = new ArrayList<>();

        mBundle = new Bundle();

        // Any extra may be null. initBundle checks each one before use.
        blogId = getIntent().getStringExtra("blogId");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("imageUrl");
        content = getIntent().getStringExtra("content");

        // mBundle is filled before it is handed to DialogUtil in initDialogUtils.
        initBundle();
        initDialogUtils();
        initAdapter();
        webViewConfig();
    }

    /**
     * 对分享的信息进行初始化
     *
     * @SetBundle
     */
    private void initBundle() {
        // Only non-null, non-empty values are put, so an absent title or text leaves that key
        // unset.
        if (title != null && !title.isEmpty()) {
            mBundle.putString("title", title);
        }
        if (content != null && !content.isEmpty()) {
            mBundle.putString("text", content);
        }
        // imageUrl is always set. A missing, empty or "home_info" value falls back to the fixed
        // icon URL.
        if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("home_info")) {
            mBundle.putString("imageUrl", imageUrl);
        } else {
            mBundle.putString("imageUrl",
                    "http://img.medsite.example/api/image/Icon/IconDoctor.png");
        }
        // shareUrl is put only when blogId is known. For blogId "42" it ends in
        // "?blogId=42&isShare=true".
        if (blogId != null && !blogId.isEmpty()) {
            String url = "http://app.medsite.example/api/BlogDetail.aspx?blogId="
                    + blogId + "&isShare=true";
            mBundle.putString("shareUrl", url);

        }
    }

    /**
     * 设置Dialog监听器
     *
     * @SetListener
     */
    private void initDialogUtils() {
        // Lets DialogUtil post its messages to this page's mHandler and read the share data from
        // mBundle.
        DialogUtil.setmHandler(mHandler);// 设置页面的消息发射器
        DialogUtil.setmBundle(mBundle);
    }

    /**
     * 初始化Apapter
     *
     * @SetAdapter
     */
    private void initAdapter() {
        // Replaces the list made in initView. This instance is the one the adapter holds, so later
        // code adds to and clears it rather than reassigning it.
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<Comment>(this, mData,
                R.layout.home_information_comment_item) {

            @Override
            public void convert(ViewHolder helper, Comment item) {
                // Each row shows the avatar as a circle, the name, the date and the comment text.
                helper.setImageCircleByUrl(R.id.ivItem, item.getUserImg());
                helper.setText(R.id.tvName, item.getUserName());
                helper.setText(R.id.tvDate, item.getDate());
                helper.setText(R.id.tvContent, item.getContent());
            }
        };
        lvComment.setAdapter(mAdapter);
    }

    /**
     * 设置监听器
     *
     * @SetListener
     */
    private void initListener() {
        tvWrite.setOnClickListener(this);
        refreshLayout.setOnPullListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 对评论的操作
            case R.id.tvWrite:
                // Passing this as the DialogUtil.DialogListener is how entered text comes back
                // through publishComment.
                DialogUtil.commentDialog(InformationActivity.this, this);
                break;
        }
    }

    @SuppressLint("NewApi")
    private void webViewConfig() {
        wvCommon.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSetting = wvCommon.getSettings();
        // Zoom works by gesture while the on-screen zoom buttons stay hidden. LOAD_NO_CACHE makes
        // every load fetch from the network.
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvCommon.setWebChromeClient(new WebChromeClient());

        wvCommon.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link inside this WebView instead of handing it to another
                // app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A loading dialog opens at each page start and is closed by loadFinish in
                // onPageFinished.
                DialogUtil.loadingDialog(InformationActivity.this, getString(R.string.dialog_msg_loading));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogUtil.loadFinish();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                // Assumes the WebView's parent is a RelativeLayout. On error every child,
                // including the WebView itself, is removed and replaced by a full-size network
                // error layout.
                RelativeLayout webParent = (RelativeLayout) wvCommon.getParent();

                View inflate = getLayoutInflater().inflate(R.layout.network_error, null);
                // Removing index 0 until the count reaches zero empties the parent whatever its
                // number of children.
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

    /**
     * 刷新网页
     *
     * @CompleteDatas
     */
    private void refreshPage() {
        // For blogId "42" this loads ".../BlogDetail.aspx?blogId=42". A null blogId is formatted
        // as the text "null".
        wvCommon.loadUrl(String.format("%s?blogId=%s", "http://app.medsite.example/api/BlogDetail.aspx", blogId));
    }

    /**
     * 查询数据
     *
     * @CompleteDatas
     */
    private void queryData(final int operate) {

        Map<String, String> param = new HashMap<String, String>();
        param.put("doctorBlogId", blogId);
        param.put("page", "" + mPage);
        // Requests 10 comments per page. mPage selects which page.
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils.post().tag(this).url("https://app.medsite.example/api/Doctor/Doctor.asmx/GetDoctorBlogComment").params(param).build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Returns the "Content" string only when the response is usable and
                        // reports success. Otherwise it returns null, and onResponse treats that
                        // as no data.
                        String strRes = response.body().string();
                        Object s = null;
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                mCommentCount = JsonUtil.getString(jsonObject, "RateCount");
                                s = JsonUtil.getString(jsonObject, "Content");
                            }
                        }
                        return s;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(InformationActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Ends the pull indicator and, for a load-more, rolls mPage back.
                        finishOperate(operate);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            T.showShort(InformationActivity.this,
                                    getString(R.string.network_no_relevant_information));
                            finishOperate(operate);
                            return;
                        }
                        // The total count is shown before the list is parsed, so it updates even
                        // if parsing then fails.
                        tvCommentNum.setText(mCommentCount);
                        try {
                            List<Comment> comments = new ArrayList<>();
                            // "Content" holds a JSON array of comment objects.
                            JSONArray jsonArray = JsonUtil.getJSONArray(response.toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String id = JsonUtil.getString(jsonObject, "id");
                                String nickName = JsonUtil.getString(jsonObject, "nickname");
                                String image_url = JsonUtil.getString(jsonObject, "image_url");
                                String content = JsonUtil.getString(jsonObject, "comments");
                                String newContent = null;
                                try {
                                    // Comment text arrives URL-encoded. If decoding throws,
                                    // newContent stays null and the row is still added.
                                    newContent = URLDecoder.decode(content, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // The date is left empty, so rows from this query show no date.
                                Comment comment = new Comment(id, nickName, image_url, newContent, "");
                                comments.add(comment);

                            }
                            // Each page is applied only after the whole array has parsed, so a
                            // JSON error adds none of its rows.
                            operateData(comments, operate);

                        } catch (JSONException e) {
                            // Malformed JSON is logged and handled like an empty response,
                            // including the page rollback.
                            CrashHandler.getInstance().saveCatchInfo2File(e);
                            T.showShort(InformationActivity.this,
                                    getString(R.string.network_no_relevant_information));
                            finishOperate(operate);
                        }
                    }

                });

    }

    /**
     * 根据上拉下拉来操作数据
     *
     * @param response
     * @param operate
     * @CompleteDatas
     */
    private void operateData(List<Comment> response, int operate) {
        // 256 replaces the list and 257 appends to it. Any other code changes nothing and leaves
        // the indicator running.
        if (operate == 256) {
            refreshData(response);
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {
            loadData(response);
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * The failure counterpart of operateData. It only ends the indicator, and for 257 undoes the
     * increment.
     */
    private void finishOperate(int operate) {
        if (operate == 256) {
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {
            // Example: after page 2, load-more sets mPage to 3, the request fails, and mPage
            // returns to 2.
            mPage--;
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * 加载数据
     *
     * @param response
     * @CompleteDatas
     */
    private void loadData(List<Comment> response) {
        for (Comment comment : response) {
            mData.add(comment);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新数据
     *
     * @CompleteDatas
     */
    private void refreshData(List<Comment> response) {
        // Clearing rather than replacing mData keeps the list the adapter holds.
        if (!mData.isEmpty()) {
            mData.clear();
        }

        for (Comment comment : response) {
            mData.add(comment);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind clears the view fields. cancelTag then cancels requests tagged with
        // this activity so their callbacks do not reach the cleared views.
        ButterKnife.unbind(this);
        ShareSDK.stopSDK(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * 获取评论的内容
     *
     * @param content
     * @CompleteDatas
     */
    @Override
    public void publishComment(String content) {
        // Inserts the comment at index 0 before the request, so mData.get(0) is that new row. It
        // is kept in added so it can be removed if posting fails.
        addComment(content);
        final Comment added = mData.get(0);

        Map<String, String> param = new HashMap<String, String>();
        // The stored user id defaults to "0" when none is saved.
        param.put("doctorId", "" + SPUtil.get(InformationActivity.this, "SHARE_DOCTOR_USERID", "0"));
        param.put("doctorBlogId", blogId);
        param.put("content", content);
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils.post().tag(this).url("https://app.medsite.example/api/Doctor/Doctor.asmx/DoctorCommentBlog").params(param).build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {

                        String strRes = response.body().string();
                        String info = null;
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                // A non-null Message only marks success. Its text is not shown.
                                info = JsonUtil.getString(jsonObject, "Message");
                            }
                        }
                        return info;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Network failure removes the optimistic row and tells the user.
                        mData.remove(added);
                        mAdapter.notifyDataSetChanged();
                        T.showShort(InformationActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // A null result, meaning rejected or unreadable, removes the row. Any
                        // non-null result keeps it with no further change.
                        if (response == null) {
                            mData.remove(added);
                            mAdapter.notifyDataSetChanged();
                            T.showShort(InformationActivity.this,
                                    getString(R.string.network_no_relevant_information));
                            return;
                        }


                    }
                });

    }

    /**
     * 添加评论信息，仅显示在页面上
     *
     * @param content
     * @CompleteDatas
     */
    private void addComment(String content) {
        // Builds the row from the saved user id, name and image. Appending "" turns each stored
        // value into a String, and the date is left empty.
        Comment mComment = new Comment(SPUtil.get(InformationActivity.this, "SHARE_DOCTOR_USERID", "0") + "",
                SPUtil.get(InformationActivity.this, "SHARE_DOCTOR_NAME", "") + "",
                SPUtil.get(InformationActivity.this, "SHARE_DOCTOR_IMAGE_URL", "") + "", content, "");
        mData.add(0, mComment);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 设置是否隐藏,隐藏的话是true
     *
     * @param b
     * @CompleteDatas
     */
    private void setIsHide(boolean b) {
        this.isHide = b;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Hands mHandler to PullToRefreshUtil. The handler's 256 and 257 cases perform the refresh
        // and load-more queries.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toLoadMore(mHandler);
    }
}

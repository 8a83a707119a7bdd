/*
 * Shows one disease article: header details from the launching Intent, the article body in a
 * WebView keyed by forumId, and a paged comment list fetched with OkHttp. Pull gestures are handed
 * to PullToRefreshUtil along with mHandler, whose refresh and load-more cases reset or advance
 * mPage and call queryData. Results go to operateData, and failures go to operateFailed, which
 * rolls the page back. mData backs mAdapter and is changed by refresh, load-more and the
 * optimistic insert in publishComment. mHandler and mBundle, which holds the share title, text,
 * image and link, are given to DialogUtil, and every request is tagged with the activity and
 * cancelled in onDestroy.
 */
package com.talvovia.patient.activity.disease;

import android.annotation.SuppressLint;
import android.content.Intent;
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
 * Acts as click listener for the rate box and write button, as DialogUtil's callback for a
 * submitted comment, and as the pull listener of the refresh layout.
 */
public class DiseaseArticleDetailActivity extends AutoLayoutActivity implements View.OnClickListener, DialogUtil.DialogListener, PullToRefreshLayout.OnPullListener {

    //分享结果提示
    private static final int SHARE_RESULT_SUCCESS = 0x001;
    private static final int SHARE_RESULT_ERROR = 0x002;
    private static final int SHARE_RESULT_CANCLE = 0x003;
    //刷新（下拉）、加载更多（上拉）的消息码
    private static final int OPERATE_REFRESH = 256;
    /**
     * Share codes and pull codes arrive through the same Handler's what field, so the two ranges
     * must stay distinct.
     */
    private static final int OPERATE_LOAD_MORE = 257;
    @Bind(R.id.tvBack)
    TextView tvBack;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.ivHead)
    ImageView ivHead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.wvArticle)
    WebView wvArticle;
    @Bind(R.id.tvReadNum)
    TextView tvReadNum;
    @Bind(R.id.cbRate)
    CheckBox cbRate;
    @Bind(R.id.tvRateNum)
    TextView tvRateNum;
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
    @Bind(R.id.tvMore)
    TextView tvMore;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    //数据匹配器
    private CommonAdapter<Comment> mAdapter;
    /**
     * List shown by mAdapter; index 0 is where a just-posted comment is placed before the server
     * confirms it.
     */
    private List<Comment> mData;
    /**
     * Holds the Intent's extras and gets the share fields added in initInfo, so the launching
     * Intent must carry extras or the putString calls there have no bundle to write to.
     */
    private Bundle mBundle;
    //当前页面
    private int mPage = 1;
    //文章ID
    private int forumId;
    //标题
    private String title;
    //内容
    private String content;
    //图片
    private String imgUrl;
    //是否隐藏
    private boolean isHide;
    //消息提醒
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Share results only show a toast, while pull codes adjust mPage before querying, so
            // the page number sent always reflects the requested operation.
            switch (msg.what) {
                case SHARE_RESULT_SUCCESS:
                    T.showShort(DiseaseArticleDetailActivity.this, "分享成功");
                    break;
                case SHARE_RESULT_ERROR:
                    T.showShort(DiseaseArticleDetailActivity.this, "网络异常");
                    break;
                case SHARE_RESULT_CANCLE:
                    T.showShort(DiseaseArticleDetailActivity.this, "取消分享");
                    break;
                case OPERATE_REFRESH:
                    // A refresh always restarts from the first page, since refreshData replaces
                    // the whole list.
                    mPage = 1;
                    queryData(OPERATE_REFRESH);
                    break;
                case OPERATE_LOAD_MORE:
                    // The page is advanced before the request; operateFailed undoes this if the
                    // load fails.
                    mPage++;
                    queryData(OPERATE_LOAD_MORE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_article_detail);
        // Views must be bound before initView, because initInfo writes to them and initAdapter
        // attaches to lvComment.
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        PushAgent.getInstance(this).onAppStart();
        initView();
        initListener();
        // Loads the article page into the WebView; the following call fetches the first page of
        // comments, since mPage starts at 1.
        refreshPage();
        queryData(OPERATE_REFRESH);
        TitleBarUtil.getInstance().setShareHeader(this, "慢病文章");
    }

    /**
     * 获取数据
     *
     * @param operate 数据作用 刷新（下拉）、加载更多（上拉）
     */
    private void queryData(final int operate) {
        Map<String, String> param = new HashMap<>();
        // forumId is set in initInfo, so initView must run before the first query or it would be
        // sent as 0.
        param.put("forumId", forumId + "");
        param.put("page", mPage + "");
        // Ten comments are requested per page; mPage counts pages, not items.
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-service.example/svc/Disease/Disease.asmx/GetRepliesDetail")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String strRes = response.body().string();
                        // Returns the Content string only when the body is usable and the server
                        // reports success; any other case yields null, which onResponse treats as
                        // having no information.
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                return JsonUtil.getString(jsonObject, "Content");
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(DiseaseArticleDetailActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        operateFailed(operate);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // Null here means parseNetworkResponse rejected the reply; the indicator
                        // is still stopped and a load-more page rolled back.
                        if (response == null) {
                            T.showShort(DiseaseArticleDetailActivity.this, getString(R.string.network_no_relevant_information));
                            operateFailed(operate);
                        } else {
                            try {
                                List<Comment> comments = new ArrayList<>();
                                // Content is itself a JSON array encoded as a string, so it is
                                // parsed a second time here.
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
                                        // Comment text arrives URL-encoded. UTF-8 is a charset
                                        // every Java platform must support, so the catch below is
                                        // not expected to run; if it did, the comment would carry
                                        // null content.
                                        newContent = URLDecoder.decode(content, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    Comment comment = new Comment(repliesId, senderName, senderImage, newContent, createTime);
                                    comments.add(comment);
                                }
                                operateData(comments, operate);
                            } catch (JSONException e) {
                                CrashHandler.getInstance().saveCatchInfo2File(e);
                                operateFailed(operate);
                            }
                        }
                    }
                });
    }

    /**
     * 加载数据 下拉刷新 上拉加载更多
     *
     * @param response 请求数据
     * @param operate  数据作用 刷新（下拉）、加载更多（上拉）
     */
    private void operateData(List<Comment> response, int operate) {
        // Refresh replaces the list and load-more appends to it; each then stops only its own
        // indicator.
        if (operate == OPERATE_REFRESH) {
            refreshData(response);
            refreshLayout.refreshFinish(0);
        } else if (operate == OPERATE_LOAD_MORE) {
            loadData(response);
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * For load-more, the page is stepped back so the next pull asks for the same page again: if
     * the handler moved mPage from 2 to 3 and the request failed, it returns to 2 and the next
     * pull requests 3 again.
     */
    private void operateFailed(int operate) {
        if (operate == OPERATE_REFRESH) {
            refreshLayout.refreshFinish(0);
        } else if (operate == OPERATE_LOAD_MORE) {
            mPage--;
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * 上拉加载更多数据
     */
    private void loadData(List<Comment> response) {
        // An empty page appends nothing, but mPage stays advanced because only failures roll it
        // back.
        for (Comment comment : response) {
            mData.add(comment);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 下拉刷新数据
     */
    private void refreshData(List<Comment> response) {
        // Clearing before adding means a refresh also discards any optimistically added comment at
        // the top.
        if (!mData.isEmpty()) {
            mData.clear();
        }
        for (Comment comment : response) {
            mData.add(comment);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * mBundle is read before initInfo because initInfo adds the share fields to it, and
     * initDialogUtils then hands that same bundle to DialogUtil.
     */
    private void initView() {
        mData = new ArrayList<>();
        mBundle = getIntent().getExtras();
        initInfo();
        initDialogUtils();
        initAdapter();
        initWebView();
    }

    /**
     * 获取文章ID，标题，分享时的文内容，图片
     */
    private void initInfo() {
        Intent intent = getIntent();
        // Appending an empty string turns a missing image extra into the text "null" rather than a
        // null reference.
        ImageOptionUtil.setImageCircleByUrl(ivHead, intent.getStringExtra("senderImage") + "");
        tvName.setText(intent.getStringExtra("senderName"));
        tvDate.setText(intent.getStringExtra("createTime"));
        // The three counts are shown as given, but rateEvent and publishComment later parse them
        // as integers to add one, so they must be numeric text.
        tvReadNum.setText(intent.getStringExtra("browseCount"));
        tvRateNum.setText(intent.getStringExtra("praiseCount"));
        tvCommentNum.setText(intent.getStringExtra("commentCount"));
        // A missing forumId defaults to 0, and that value is then used for every request and page
        // address.
        forumId = intent.getIntExtra("forumId", 0);
        title = intent.getStringExtra("title");
        // A missing or empty title is replaced with a fixed share title, so sharing always has
        // one.
        if (title == null || "".equals(title)) {
            title = "慢病文章分享";
        }
        content = intent.getStringExtra("content");
        imgUrl = "http://app.clinic-service.example/svc/image/Icon/IconDoctor.png";
        // The share link is the detail page with the forum ID and isShare=true as query
        // parameters; for forumId 42 the query becomes forumId=42&isShare=true.
        String shareUrl = String.format("%s?forumId=%s", "http://app.clinic-service.example/svc/DiseaseDetail.aspx", forumId + "") + "&isShare=true";
        mBundle.putString("title", title);
        mBundle.putString("text", content);
        mBundle.putString("imageUrl", imgUrl);
        mBundle.putString("shareUrl", shareUrl);
        // Called only after forumId is set, because the praise-status request is keyed by it.
        initRateButton();
    }

    /**
     * 初始化点赞按钮状态
     */
    private void initRateButton() {
        // Queries whether the stored user has already praised this article; the user ID falls back
        // to an empty string when none is stored.
        Map<String, String> param = new HashMap<>();
        param.put("forumId", forumId + "");
        param.put("id", SPUtil.get(this, "SHARE_DOCTOR_USERID", "") + "");
        param.put("type", "1");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-service.example/svc/Disease/Disease.asmx/GetPraiseStatus")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                // Any positive PraiseNumber is reduced to Boolean true, so the box
                                // only needs to know whether a praise exists.
                                return JsonUtil.getInt(jsonObject, "PraiseNumber") > 0;
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // A failure here is only logged, so the box keeps its default unchecked
                        // state.
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            T.showShort(DiseaseArticleDetailActivity.this, getString(R.string.network_no_relevant_information));
                        } else {
                            try {
                                // The box is only ever checked here, never unchecked, and a failed
                                // cast is caught and logged.
                                boolean isRate = (Boolean) response;
                                if (isRate) {
                                    cbRate.setChecked(true);
                                }
                            } catch (Exception e) {
                                CrashHandler.getInstance().saveCatchInfo2File(e);
                            }
                        }
                    }
                });
    }

    private void initDialogUtils() {
        // DialogUtil gets the handler to report share results to and the bundle holding the share
        // fields.
        DialogUtil.setmHandler(mHandler);
        DialogUtil.setmBundle(mBundle);
    }

    private void initWebView() {
        webViewConfig();
    }

    @SuppressLint("NewApi")
    private void webViewConfig() {
        wvArticle.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSetting = wvArticle.getSettings();
        // Zoom is allowed but the on-screen controls are hidden, so only pinch gestures zoom.
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setJavaScriptEnabled(true);
        // With no cache, every load of the article fetches it fresh from the server.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvArticle.setWebChromeClient(new WebChromeClient());
        wvArticle.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView instead of an external browser, and returning
                // true marks the URL as handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading dialog is shown when a page starts and dismissed in onPageFinished.
                DialogUtil.loadingDialog(DiseaseArticleDetailActivity.this, getString(R.string.dialog_msg_loading));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogUtil.loadFinish();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces every child of the WebView's parent, including the WebView itself, with
                // the network error layout. The parent must be a RelativeLayout for this cast.
                RelativeLayout webParent = (RelativeLayout) wvArticle.getParent();
                View inflate = getLayoutInflater().inflate(R.layout.network_error, null);
                // Removing index 0 until the count reaches zero empties the parent whatever number
                // of children it has.
                while (webParent.getChildCount() >= 1) {
                    webParent.removeViewAt(0);
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                webParent.addView(inflate, 0, lp);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    /**
     * get方式显示内容
     *
     */
    private void get() {
        // Loads the article page without the isShare parameter that the share link carries.
        wvArticle.loadUrl(String.format("%s?forumId=%s", "http://app.clinic-service.example/svc/DiseaseDetail.aspx", forumId + ""));

    }

    private void refreshPage() {
        get();
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<Comment>(this, mData, R.layout.blog_pop_doctor_article_detail_item) {
            @Override
            public void convert(ViewHolder helper, Comment item) {
                // Binds each row's avatar, name, date and text from the Comment.
                helper.setImageCircleByUrl(R.id.ivItem, item.getUserImg());
                helper.setText(R.id.tvName, item.getUserName());
                helper.setText(R.id.tvDate, item.getDate());
                helper.setText(R.id.tvContent, item.getContent());
                helper.setText(R.id.tvDate, item.getDate());
            }
        };
        // The adapter reads mData, so the list changes in loadData, refreshData and addComment
        // appear once notifyDataSetChanged is called.
        lvComment.setAdapter(mAdapter);
    }

    private void initListener() {
        tvWrite.setOnClickListener(this);
        refreshLayout.setOnPullListener(this);
        // The write button and rate box share onClick, which dispatches on view ID; pull events go
        // to onRefresh and onLoadMore.
        cbRate.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding, stopping sharing and cancelling every request tagged with this activity
        // happen together, so later callbacks do not reach released views.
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
                // Opens the comment dialog with this activity as listener; a submitted comment
                // comes back through publishComment.
                DialogUtil.commentDialog(this, this);
                break;
        }
    }

    //点赞方法，已点赞时不能取消
    private void cbRateClickEvent() {
        // A CheckBox toggles itself before its click listener runs. Checked now means it was
        // unchecked, so a praise is sent; unchecked means the user tried to take back a praise, so
        // the check is restored.
        if (cbRate.isChecked()) {
            rateEvent();
        } else {
            cbRate.setChecked(true);
        }
    }

    /**
     * 点赞事件
     */
    private void rateEvent() {
        // Sends the same forum, user and type fields as the status query, but to the praise
        // endpoint.
        Map<String, String> param = new HashMap<>();
        param.put("forumId", forumId + "");
        param.put("id", SPUtil.get(this, "SHARE_DOCTOR_USERID", "") + "");
        param.put("type", "1");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-service.example/svc/Disease/Disease.asmx/Praise")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                // Reduced to a fixed marker string, so onResponse only has to tell
                                // success from failure.
                                return "success";
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        T.showShort(DiseaseArticleDetailActivity.this, "点赞失败，请稍后重试！");
                        // A failed praise unchecks the box so the user can try again.
                        cbRate.setChecked(false);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == "success") {
                            // The displayed count is parsed and increased by one, so "12" becomes
                            // "13" without re-querying the server.
                            tvRateNum.setText(String.valueOf(Integer.parseInt(tvRateNum.getText().toString()) + 1));
                        } else {
                            T.showShort(DiseaseArticleDetailActivity.this, "点赞失败，请稍后重试！");
                            cbRate.setChecked(false);
                        }
                    }
                });
    }

    @Override
    public void publishComment(String content) {
        // The comment is shown first and the request follows; the inserted object is kept so a
        // failed post removes exactly that entry.
        addComment(content);
        final Comment added = mData.get(0);
        Map<String, String> param = new HashMap<>();
        // The user ID defaults to "0" here, while the praise requests default to an empty string.
        param.put("id", SPUtil.get(this, "SHARE_DOCTOR_USERID", "0") + "");
        param.put("type", "1");
        param.put("forumId", forumId + "");
        param.put("content", content);
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-service.example/svc/Disease/Disease.asmx/RepliesPost")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                // Any non-null Reason counts as success in onResponse.
                                return JsonUtil.getString(jsonObject, "Reason");
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(DiseaseArticleDetailActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        mData.remove(added);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            T.showShort(DiseaseArticleDetailActivity.this, getString(R.string.network_no_relevant_information));
                            mData.remove(added);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Once the server accepts the comment, the displayed comment count
                            // goes up by one, parsed the same way as the praise count.
                            tvCommentNum.setText(String.valueOf(Integer.parseInt(tvCommentNum.getText().toString()) + 1));
                        }
                    }
                });
    }

    private void addComment(String content) {
        // The timestamp uses year-month-day, a dash, then hours:minutes:seconds, and is taken from
        // the device clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        String dateStr = format.format(new Date());
        // The local copy uses the stored user ID, name and image, so it looks like the sender's
        // own comment before any refresh.
        Comment comment = new Comment(SPUtil.get(this, "SHARE_DOCTOR_USERID", "0") + "", SPUtil.get(this, "SHARE_DOCTOR_NAME", "") + "", SPUtil.get(this, "SHARE_DOCTOR_IMAGE_URL", "") + "", content, dateStr);
        // Inserting at index 0 puts the new comment at the top and makes mData.get(0) in
        // publishComment return it.
        mData.add(0, comment);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置是否隐藏
     *
     * @param isHide 是否隐藏
     */
    private void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // mHandler is handed over here; its OPERATE_REFRESH case is where mPage is reset and the
        // query is made.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Its OPERATE_LOAD_MORE case advances mPage before querying, and operateFailed rolls it
        // back on failure.
        PullToRefreshUtil.toLoadMore(mHandler);
    }
}

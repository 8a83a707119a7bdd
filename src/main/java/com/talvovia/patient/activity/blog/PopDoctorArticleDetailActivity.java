/*
 * Shows one doctor blog article in a WebView with a paged comment list beneath it, and supports
 * pull to refresh, load more and posting new comments. onCreate reads a BlogContentDetail from the
 * intent extras, loads the article page and requests comment page 1. Pull gestures go through
 * PullToRefreshUtil to mHandler, which sets mPage and calls queryData. Parsed replies pass through
 * operateData into mData, the list backing mAdapter, and failures pass through queryFailed; both
 * paths end the matching pull indicator. A posted comment is inserted at the top first and removed
 * again if its request fails, and the extras bundle and handler are handed to DialogUtil through
 * static setters.
 */
package com.talvovia.patient.activity.blog;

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
import com.talvovia.patient.beans.blog.BlogContentDetail;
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
 * 热门文章
 * */
public class PopDoctorArticleDetailActivity extends AutoLayoutActivity implements
        View.OnClickListener ,DialogUtil.DialogListener, PullToRefreshLayout.OnPullListener {

    /**
     * Message codes for share outcomes, which mHandler turns into short toasts. Their values must
     * stay distinct from REFRESH and LOAD_MORE, which go through the same handler.
     */
    private static final int SHARE_SUCCESS = 0X01;
    private static final int ERROR_NETWORK = 0X02;
    private static final int DELETE_SHARE = 0X03;

    @Bind(R.id.tvBack)
    TextView tvBack;
    @Bind(R.id.tvHead)
    TextView tvHead;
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
    @Bind(R.id.tvMore)
    TextView tvMore;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;

    /**
     * Intent extras of this screen, reused as the share payload: initBundle adds title, text,
     * imageUrl and shareUrl to it before DialogUtil receives it.
     */
    private Bundle mBundle;
    private BlogContentDetail blogContentDetail;

    /**
     * Backing list of mAdapter. Every change goes through this list followed by
     * notifyDataSetChanged, and a newly posted comment sits at index 0.
     */
    private List<Comment> mData;
    private CommonAdapter<Comment> mAdapter;
    /**
     * Current comment page. The handler sets it to 1 on refresh and increments it before a load
     * more, and queryFailed undoes that increment.
     */
    private int mPage=1;
    /**
     * Total comment count from the RateCount field of the last successful reply. It is written
     * during parsing and shown in tvCommentNum only after the page parses.
     */
    private String mCommentCount;
    private boolean isHide;
    /**
     * Operation codes used both as handler message codes and as the operate argument of queryData,
     * so the callbacks know which pull indicator to finish.
     */
    private static final int REFRESH = 0X100;
    private static final int LOAD_MORE = 0X101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_pop_doctor_article_detail);
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        PushAgent.getInstance(this).onAppStart();

        initView();
        initListener();

        // initView must run first because it reads blogContentDetail from the extras, and both the
        // URL and the comment query need it.
        wvCommon.loadUrl(getBlogUrl());
        queryData(REFRESH);

        TitleBarUtil.getInstance().setShareHeader(this,"博  客");
    }

    /**
     * Requests one page of comments for this blog. operate decides whether the result replaces the
     * list or extends it, and which indicator gets finished.
     */
    private void queryData(final int operate){
        Map<String,String> param=new HashMap<String, String>();
        param.put("doctorBlogId",""+blogContentDetail.getDoctorBlogId());
        param.put("page",""+mPage);
        // Page size sent to the server; each request asks for up to 10 comments.
        param.put("count","10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));

        OkHttpUtils.post()
                .tag(this)
                .url("https://www.clinic.example/app/Doctor/Doctor.asmx/GetDoctorBlogComment")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Returns null unless the body passes ValidateUtil's checks and reports
                        // success, so onResponse treats a rejected or malformed reply the same as
                        // an empty one.
                        String result=null;
                        String strRes=response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)){
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)){
                                mCommentCount=JsonUtil.getString(jsonObject,"RateCount");
                                result = JsonUtil.getString(jsonObject, "Content");
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(PopDoctorArticleDetailActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        queryFailed(operate);
                    }

                    @Override
                    public void onResponse(Object response) {
                        // A null result means the reply failed validation. queryFailed still ends
                        // the pull animation and, for a load more, rolls the page back.
                        if (response==null){
                            T.showShort(PopDoctorArticleDetailActivity.this,getString(R.string.network_no_relevant_information));
                            queryFailed(operate);
                        }else{
                            try {
                                List<Comment> comments=new ArrayList<Comment>();
                                JSONArray jsonArray=JsonUtil.getJSONArray(response.toString());
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject= (JSONObject) jsonArray.get(i);
                                    String id=JsonUtil.getString(jsonObject,"id");
                                    String nickName=JsonUtil.getString(jsonObject,"nickname");
                                    String image_url=JsonUtil.getString(jsonObject,"image_url");
                                    String content=JsonUtil.getString(jsonObject,"comments");

                                    String newContent=null;
                                    try {
                                        // Comment text arrives URL encoded; decoding turns plus
                                        // signs into spaces and percent sequences into characters.
                                        // Java always supports UTF-8, so in practice this catch is
                                        // not reached and newContent gets a value.
                                        newContent= URLDecoder.decode(content,"UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                    Comment comment=new Comment(id,nickName,image_url,newContent,"");

                                    comments.add(comment);
                                }

                                // The count is set after the list update, from the value
                                // parseNetworkResponse stored for this same reply.
                                operateData(comments,operate);
                                tvCommentNum.setText(mCommentCount);
                            } catch (JSONException e) {
                                CrashHandler.getInstance().saveCatchInfo2File(e);
                                T.showShort(PopDoctorArticleDetailActivity.this,getString(R.string.network_no_relevant_information));
                                queryFailed(operate);
                            }

                        }
                    }
                });
    }

    /**
     * Routes parsed comments by operation and finishes the matching indicator. An operate value
     * other than the two codes changes nothing.
     */
    private void operateData(List<Comment> response,int operate){
        if (operate==REFRESH){
            refreshData(response);

            refreshLayout.refreshFinish(0);
        }else if (operate==LOAD_MORE){
            loadData(response);

            refreshLayout.loadmoreFinish(0);
        }
    }

    private void queryFailed(int operate){
        if (operate==REFRESH){
            refreshLayout.refreshFinish(0);
        }else if (operate==LOAD_MORE){
            // Undoes the increment the handler made before the request. After a failed load of
            // page 3, mPage is 2 again, so the next pull asks for page 3 once more.
            mPage = mPage - 1;
            refreshLayout.loadmoreFinish(0);
        }
    }

    private void loadData(List<Comment> response){
        for (Comment comment:response){
            mData.add(comment);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place rather than assigning a new list, because mAdapter keeps a
     * reference to this same list object.
     */
    private void refreshData(List<Comment> response){
        if (!mData.isEmpty()){
            mData.clear();
        }

        for (Comment comment:response){
            mData.add(comment);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the REFRESH and LOAD_MORE cases and shows toasts for the share codes. mPage is adjusted
     * before queryData so the request carries the new page number.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REFRESH://下拉刷新
                    mPage=1;
                    queryData(REFRESH);
                    break;
                case LOAD_MORE://加载更多
                    mPage = mPage + 1;
                    queryData(LOAD_MORE);
                    break;

                case SHARE_SUCCESS:
                    T.showShort(PopDoctorArticleDetailActivity.this, "分享成功");
                    break;
                case ERROR_NETWORK:
                    T.showShort(PopDoctorArticleDetailActivity.this, "网络异常");
                    break;
                case DELETE_SHARE:
                    T.showShort(PopDoctorArticleDetailActivity.this, "取消分享");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Order matters. The extras must be read before initBundle uses blogContentDetail, and
     * initBundle must fill the bundle before DialogUtil receives it.
     */
    private void initView() {
        mData=new ArrayList<Comment>();

        mBundle=getIntent().getExtras();
        blogContentDetail=mBundle.getParcelable("blogContentDetail");
        initBundle();
        initDialogUtils();
        initAdapter();
        webViewConfig();
    }

    private void initBundle(){
        String title=blogContentDetail.getTitle();
        mBundle.putString("title",title);
        String content=blogContentDetail.getContent();
        mBundle.putString("text",content);
        // Fixed icon image used as the share picture, the same for every article.
        String imgUrl="http://static.clinic.example/app/image/Icon/IconDoctor.png";
        mBundle.putString("imageUrl",imgUrl);
        // The share link is the article address from getBlogUrl with an extra isShare=true query
        // parameter appended.
        String shareUrl= getBlogUrl()+"&isShare=true";
        mBundle.putString("shareUrl", shareUrl);
    }

    private void initDialogUtils(){
        // DialogUtil keeps these through static setters, so its dialogs report to this activity's
        // handler and read this activity's bundle.
        DialogUtil.setmHandler(mHandler);
        DialogUtil.setmBundle(mBundle);
    }

    @SuppressLint("NewApi")
    private void webViewConfig(){
        wvCommon.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSetting=wvCommon.getSettings();
        webSetting.setSupportZoom(true);// 支持页面缩放功能
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);// 隐藏缩放按钮
        // JavaScript is enabled and the cache is bypassed, so each load fetches the article page
        // afresh.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//加载模式
        wvCommon.setWebChromeClient(new WebChromeClient());
        wvCommon.setWebViewClient(new WebViewClient() {
            @Override
            // 点击页面连接的时候调用
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every clicked link inside this WebView instead of handing it elsewhere;
                // returning true tells the WebView the navigation is handled.
                view.loadUrl(url);// 使用当前的webView处理跳转
                return true;// true表示此事件在此处被处理
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading dialog shown here is dismissed in onPageFinished, so each page start
                // pairs with one finish.
                DialogUtil.loadingDialog(PopDoctorArticleDetailActivity.this,getString(R.string.dialog_msg_loading));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogUtil.loadFinish();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces every child of the WebView's parent, the WebView included, with the
                // network error layout. The cast requires that parent to be a RelativeLayout.
                RelativeLayout webParent = (RelativeLayout) PopDoctorArticleDetailActivity.this.wvCommon.getParent();
                View inflate = PopDoctorArticleDetailActivity.this.getLayoutInflater().inflate(R.layout.network_error, null);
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
     * Appends the blog id as the blogId query value, so id 42 ends the address with blogId=42. The
     * result serves both for loading the page and as the base of the share link.
     */
    private String getBlogUrl(){
        int blogId=blogContentDetail.getDoctorBlogId();
        String url="http://www.clinic.example/app/BlogDetail.aspx?blogId="+String.valueOf(blogId);
        return url;
    }

    private void initAdapter(){
        mData=new ArrayList<Comment>();
        mAdapter=new CommonAdapter<Comment>(this,mData,R.layout.blog_pop_doctor_article_detail_item) {
            @Override
            public void convert(ViewHolder helper, Comment item) {
                // Each row shows the commenter's image cropped to a circle, along with the name,
                // date and decoded comment text.
                helper.setImageCircleByUrl(R.id.ivItem, item.getUserImg());
                helper.setText(R.id.tvName,item.getUserName());
                helper.setText(R.id.tvDate,item.getDate());
                helper.setText(R.id.tvContent,item.getContent());
            }
        };
        lvComment.setAdapter(mAdapter);
    }

    private void initListener() {
        tvWrite.setOnClickListener(this);
        refreshLayout.setOnPullListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancel call covers both the comment query and comment publishing, because both
        // requests are tagged with this activity.
        ButterKnife.unbind(this);
        ShareSDK.stopSDK(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvWrite:
                // Opens the comment dialog with this activity as its listener; publishComment
                // receives the entered text.
                DialogUtil.commentDialog(this, this);
                break;
        }
    }

    @Override
    public void publishComment(String content) {
        // Shows the comment at once, before the server answers. added captures that exact object
        // so a failure can remove it even if the list has shifted since.
        addComment(content);
        final Comment added=mData.get(0);

        Map<String,String> param=new HashMap<String, String>();
        // Posts as the stored doctor user id, or "0" when none is saved.
        param.put("doctorId",""+ SPUtil.get(this,"SHARE_DOCTOR_USERID","0"));
        param.put("doctorBlogId",""+blogContentDetail.getDoctorBlogId());
        param.put("content",content);
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));

        OkHttpUtils.post()
                .tag(this)
                .url("https://www.clinic.example/app/Doctor/Doctor.asmx/DoctorCommentBlog")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result=null;
                        String strRes=response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)){
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)){
                                result = JsonUtil.getString(jsonObject, "Message");
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(PopDoctorArticleDetailActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Rolls back the optimistic insert on a network error, removing the
                        // captured comment by identity.
                        mData.remove(added);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(Object response) {
                        // A non-null Message means success and leaves the inserted comment in
                        // place.
                        if (response==null){
                            T.showShort(PopDoctorArticleDetailActivity.this,getString(R.string.network_no_relevant_information));
                            mData.remove(added);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Builds the local comment from the saved doctor id, name and image URL, each converted to a
     * string, and puts it at the top of the list.
     */
    private void addComment(String content){
        Comment comment=new Comment(""+SPUtil.get(this,"SHARE_DOCTOR_USERID","0"),
                ""+SPUtil.get(this,"SHARE_DOCTOR_NAME",""),
                ""+SPUtil.get(this,"SHARE_DOCTOR_IMAGE_URL",""),content,"");
        mData.add(0, comment);
        mAdapter.notifyDataSetChanged();
    }

    private void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }

    /**
     * 刷新监听事件
     * */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Hands mHandler to PullToRefreshUtil; in this class, the handler's REFRESH case is the
        // branch that resets the page and queries.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    /**
     * 加载更多监听事件
     * */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Hands mHandler to PullToRefreshUtil; in this class, the handler's LOAD_MORE case is the
        // branch that advances mPage and queries with LOAD_MORE.
        PullToRefreshUtil.toLoadMore(mHandler);
    }
}

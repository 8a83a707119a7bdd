package com.talvovia.patient.fragment.blog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.ImageOptionUtil;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.utils.ViewHolder;
import com.jason.mylibrary.widget.LazyFragment;
import com.jason.mylibrary.widget.MyListView;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.blog.PopDoctorArticleDetailActivity;
import com.talvovia.patient.beans.blog.BlogContent;
import com.talvovia.patient.beans.blog.BlogContentDetail;
import com.talvovia.patient.utils.PullToRefreshUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * description:我的医生博客
 * 自动下拉刷新和上拉加载
 */
public class MyDoctorBlogFragment extends LazyFragment implements PullToRefreshLayout.OnPullListener {

    @Bind(R.id.ivMine)
    ImageView ivMine;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvBlogNum)
    TextView tvBlogNum;
    @Bind(R.id.tvFunNum)
    TextView tvFunNum;
    @Bind(R.id.lvArticle)
    MyListView lvArticle;
    @Bind(R.id.svPull)
    PullableScrollView svPull;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;

    /**
     * A single Bundle, created in initView, is reused for every article click. Its
     * "blogContentDetail" entry is overwritten on each tap.
     */
    private Bundle mBundle;
    private CommonAdapter<BlogContentDetail> mAdapter;
    /**
     * This is the same list instance the adapter was built with. refreshData and loadData change
     * it in place and then call notifyDataSetChanged.
     */
    private ArrayList<BlogContentDetail> blogslist = new ArrayList<>();
    /**
     * The 1-based page number sent as "page". It is shared by the handler, which sets or advances
     * it, and by the request callbacks, which roll it back.
     */
    private int mPage = 1;

    /**
     * Holds the last non-null server response. updateUserInfo reads the blog and fan counts from
     * it.
     */
    private BlogContent blogContent;//医生博客
    /**
     * Set to true once ButterKnife has bound the views. lazyLoad refuses to run before that.
     */
    private boolean isPrepared;
    /**
     * Set to true after the first lazy load so that later visibility changes don't rebuild the
     * list. onDestroyView clears it so a recreated view loads again.
     */
    private boolean isCache;

    /**
     * 刷新加载工具类处理
     */
    private Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 256 restarts at page 1 and code 257 advances the page before querying. For
            // example, after pages 1 and 2 have loaded, a load-more requests page 3. Any other
            // code is ignored.
            switch (msg.what) {
                case 256:
                    mPage = 1;
                    queryData(256);
                    break;
                case 257:
                    mPage++;
                    queryData(257);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_my_doctor_blog, container, false);
        ButterKnife.bind(this, rootView);
        // isPrepared is set before calling lazyLoad, so an already visible fragment passes the
        // guard right away.
        isPrepared = true;
        lazyLoad();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests that queryData tagged with this fragment, so their callbacks don't
        // act on a destroyed view.
        OkHttpUtils.getInstance().cancelTag(this);
        isCache = false;
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        // Stops unless the views are bound, the fragment is visible and the list hasn't been
        // loaded yet.
        if (!isPrepared || !isVisible || isCache) {
            return;
        }
        initView();
        initListener();
        // Starts the first refresh, so the list fills without a user gesture.
        refreshLayout.refreshOnce();
        isCache = true;
    }

    private void initImgName() {
        String image_url = String.valueOf(SPUtil.get(getActivity(), "SHARE_DOCTOR_IMAGE_URL", ""));
        ImageOptionUtil.setImageCircleByUrl(ivMine,image_url);
        // " 医生" is appended to the stored name. If no name is stored, the text is just " 医生".
        String doctor_name = String.valueOf(SPUtil.get(getActivity(), "SHARE_DOCTOR_NAME", "")+" 医生");
        tvName.setText(doctor_name);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        mBundle = new Bundle();
        initAdapter();
        initImgName();
    }

    /**
     * blogContent is non-null here, because operateData is only reached from onResponse with a
     * non-null response.
     */
    private void updateUserInfo() {
        tvBlogNum.setText(String.valueOf(blogContent.getBlogCount()));
        tvFunNum.setText(String.valueOf(blogContent.getFans()));
    }

    /**
     * 设置监听
     */
    private void initListener() {
        refreshLayout.setOnPullListener(this);
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<BlogContentDetail>(getActivity(), blogslist, R.layout.pop_doctor_detail_item) {
            @Override
            public void convert(ViewHolder helper, BlogContentDetail item) {
                String title = item.getTitle();
                // The title is hidden first because row views are recycled. Otherwise a title made
                // visible for an earlier item would stay shown for an item without one.
                helper.getView(R.id.tvTitle).setVisibility(View.GONE);
                if (title != null && !title.isEmpty()) {
                    helper.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvTitle, item.getTitle());
                }
                helper.setText(R.id.tvContent, item.getContent());
                helper.setText(R.id.tvDate, item.getCreatetime());
                helper.setText(R.id.tvCommentNum, "" + item.getRateCount());
            }
        };
        lvArticle.setAdapter(mAdapter);
        lvArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires BlogContentDetail to be Parcelable. position indexes blogslist
                // directly, which is the list the adapter shows.
                mBundle.putParcelable("blogContentDetail", (Parcelable) blogslist.get(position));
                skipActivity(getActivity(), PopDoctorArticleDetailActivity.class, mBundle);
            }
        });
    }

    public void skipActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 下拉刷新
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toRefresh(mHandler);
    }

    /**
     * 上拉加载
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toLoadMore(mHandler);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Another screen can set the stored "isRefresh" flag. When it is true, the list reloads
        // once and the flag is reset to false, so the next resume doesn't reload again.
        Object obj=SPUtil.get(getActivity(), "isRefresh", false);
        if (obj!=null){
            boolean isrefresh = (Boolean) obj;
            if (isrefresh) {
                refreshLayout.refreshOnce();
                SPUtil.put(getActivity(), "isRefresh", false);
            }
        }
    }

    private void queryData(final int operate) {
        Map<String, String> param = new HashMap<>();
        // Both "doctorId" and "id" carry the same stored doctor user id. The "" + turns the stored
        // value into a String.
        param.put("doctorId", "" + SPUtil.get(getActivity(), "SHARE_DOCTOR_USERID", ""));
        param.put("id", "" + SPUtil.get(getActivity(), "SHARE_DOCTOR_USERID", ""));
        param.put("type", "1");
        param.put("page", mPage + "");
        // Pages hold 10 articles, so page 3 covers items 21 to 30.
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(getActivity()));

        OkHttpUtils.post()
                .tag(this)
                .url("https://app.clinic.example/api/Doctor/Doctor.asmx/DoctorBlogList")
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
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                result = new Gson().fromJson(strContent, new TypeToken<BlogContent>() {
                                }.getType());
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(getActivity(), getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // A failed load-more undoes the handler's mPage++, so the next pull asks
                        // for the same page again. A failed refresh leaves mPage at 1.
                        if (operate == 257) mPage--;
                        PullToRefreshUtil.operateFail(operate, refreshLayout);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            T.showShort(getActivity(), getString(R.string.network_no_relevant_information));
                            if (operate == 257) mPage--;
                            PullToRefreshUtil.operateFail(operate, refreshLayout);
                        } else {
                            operateData((BlogContent) response, operate);
                        }
                    }
                });
    }

    private void operateData(BlogContent blog, int operate) {
        // templist starts empty and is replaced by the blog list from the response.
        ArrayList<BlogContentDetail> templist = new ArrayList<>();
        if (blog != null) {
            templist=blog.getBlogs();
        }
        // 256 replaces the list and ends the refresh indicator; 257 appends to it and ends the
        // load-more indicator.
        if (operate == 256) {
            refreshData(templist);
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {
            loadData(templist);
            refreshLayout.loadmoreFinish(0);
        }
        // The header counts are updated after both a refresh and a load-more, taken from the
        // newest response.
        this.blogContent=blog;
        updateUserInfo();
    }

    private void loadData(ArrayList<BlogContentDetail> blist) {
        // New articles are appended in server order, and repeats are not filtered.
        for (BlogContentDetail blogDetail : blist) {
            blogslist.add(blogDetail);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void refreshData(ArrayList<BlogContentDetail> blist) {
        // The old items are cleared before adding, so a refresh shows only page 1.
        if (!blogslist.isEmpty()) {
            blogslist.clear();
        }
        for (BlogContentDetail blogDetail : blist) {
            blogslist.add(blogDetail);
        }
        mAdapter.notifyDataSetChanged();
    }
}

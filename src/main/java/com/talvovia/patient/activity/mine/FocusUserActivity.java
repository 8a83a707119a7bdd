/*
 * Shows a paged, pull-to-refresh list of users returned for the stored doctor id, with a local
 * nickname filter, and opens QuestionListByUserActivity for a tapped user. A pull gesture passes
 * mHandler to a helper, and handleMessage sets mPage and calls queryData. The HTTP callback parses
 * the JSON Content array into users and gives them to operateData. mUserBak collects every user
 * fetched since the last reset. mData is the adapter's own list and holds only the users that pass
 * the search text. refreshData replaces mData's contents, loadData appends to it, and both notify
 * the adapter.
 */
package com.talvovia.patient.activity.mine;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.L;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.ViewHolder;
import com.talvovia.patient.R;
import com.talvovia.patient.beans.blog.User;
import com.talvovia.patient.utils.PullToRefreshUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.TitleBarUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Description: 关注会员
 */
public class FocusUserActivity extends AutoLayoutActivity implements PullToRefreshLayout.OnPullListener {

    /**
     * This page number starts at 1 and is sent with each request. handleMessage sets it before
     * queryData reads it, and a failed append steps it back.
     */
    private int mPage = 1;      //当前页

    private CommonAdapter<User> mAdapter;
    /**
     * The adapter holds this same list instance, so it is only changed in place and is never
     * reassigned after initAdapter.
     */
    private List<User> mData;
    /**
     * Unfiltered store of all fetched users. It stays null until the first successful response,
     * and the search watcher checks for that.
     */
    private List<User> mUserBak;

    @Bind(R.id.etSearch)
    EditText etSearch;

    @Bind(R.id.lvPatient)
    PullableListView lvPatient;

    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;

    /**
     * One Bundle is reused for every tap, so the "user" entry is overwritten each time.
     */
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_focus_patient);
        // Must run before initView and initListener, which use lvPatient, etSearch and
        // refreshLayout.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        TitleBarUtil.getInstance().setHeader(this, "关注患者", true);
        initView();
        initListener();
        // Runs last, so the adapter and the pull listener exist before any data can arrive.
        refreshLayout.refreshOnce();
    }

    private void initListener() {
        refreshLayout.setOnPullListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit rebuilds mData from mUserBak, then drops users whose nickname does not
            // contain the text as a case-sensitive substring. For example, with nicknames "Wang"
            // and "Li" and the text "Wa", only "Wang" stays. Clearing the text shows the full list
            // again, because refreshData has already restored it.
            @Override
            public void afterTextChanged(Editable s) {
                // nothing loaded yet, nothing to filter
                if (mUserBak == null) {
                    return;
                }
                refreshData(mUserBak);
                if (!TextUtils.isEmpty(s.toString())) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that removing from mData inside a for-each loop would raise.
                    for (Iterator<User> iterator = mData.listIterator(); iterator.hasNext(); ) {
                        User user = iterator.next();
                        if (!user.getNickname().contains(s.toString())) {
                            iterator.remove();
                        }
                    }
                    // refreshData already notified once for the full list. This second call shows
                    // the filtered result.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 查询所关注的患者列表
     */
    private void queryData(final int operate) {
        // The page size is fixed at 10. The page comes from mPage, and the doctor id and API
        // credential come from preferences.
        Map<String, String> param = new HashMap<>();
        param.put("doctorId", "" + SPUtil.get(this, "SHARE_DOCTOR_USERID", ""));
        param.put("page", "" + mPage);
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-service.example/service/Doctor/Doctor.asmx/GetDoctorRateUserList")
                .params(param)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        Object parsed = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                parsed = new Gson().fromJson(strContent, new TypeToken<List<User>>() {
                                }.getType());
                            }
                        }
                        return parsed;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        L.e("网络异常");
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // A failed append undoes handleMessage's increment, so the next load-more
                        // asks for the same page again. A refresh needs no rollback because it
                        // always restarts at page 1.
                        if (operate == 257) {
                            mPage--;
                        }
                        PullToRefreshUtil.operateFail(operate, refreshLayout);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            L.e("无相关信息");
                            if (operate == 257) {
                                mPage--;
                            }
                            PullToRefreshUtil.operateFail(operate, refreshLayout);
                        } else {
                            operateData((List<User>) response, operate);
                        }
                    }
                });
    }

    /**
     * 处理数据
     *
     * @param response
     * @param operate
     */
    private void operateData(List<User> response, int operate) {
        // Operate 256 makes the response the new backup and shows the whole page in mData.
        if (operate == 256) {
            // The response list itself becomes the backup, so later appends grow that same list.
            mUserBak = response;
            refreshData(response);
            refreshLayout.refreshFinish(0);
        } else if (operate == 257) {
            // An append can arrive before any refresh has succeeded, so the backup is created when
            // first needed.
            if (mUserBak == null) {
                mUserBak = new ArrayList<>();
            }
            mUserBak.addAll(response);
            // With no search text, the new page is appended directly. Otherwise, setting the same
            // text again fires afterTextChanged, which rebuilds mData from the now larger backup
            // and filters it again.
            if (TextUtils.isEmpty(etSearch.getText())) {
                loadData(response);
            } else {
                // setText moves the cursor, so the selection end is saved first and restored
                // afterwards.
                int selection = etSearch.getSelectionEnd();
                etSearch.setText(etSearch.getText());
                etSearch.setSelection(selection);
            }
            refreshLayout.loadmoreFinish(0);
        }
    }

    /**
     * 刷新数据
     *
     * @param datas
     */
    private void refreshData(List<User> datas) {
        // Clears and refills mData instead of assigning a new list, because the adapter keeps this
        // exact instance.
        if (!mData.isEmpty()) {
            mData.clear();
        }
        // Copying each element keeps mData separate from the source list, so the filter's removals
        // never touch mUserBak.
        for (User user : datas) {
            mData.add(user);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     *
     * @param datas
     */
    private void loadData(List<User> datas) {
        // Appends without clearing. operateData only uses this when no search text is set.
        for (User user : datas) {
            mData.add(user);
        }
        mAdapter.notifyDataSetChanged();
    }

    @TargetApi(16)
    private void initView() {
        // The Bundle must exist before the item click listener created in initAdapter can use it.
        mBundle = new Bundle();
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mData = new ArrayList<>();
        // The adapter draws rows straight from mData, so every change to mData needs
        // notifyDataSetChanged to appear.
        mAdapter = new CommonAdapter<User>(this, mData, R.layout.pop_user_item) {
            @Override
            public void convert(ViewHolder helper, User item) {
                helper.setImageCircleByUrl(R.id.ivItem, item.getImageUrl());
                helper.setText(R.id.tvName, item.getNickname());
                helper.setText(R.id.tvAge, item.getAge());
                helper.setText(R.id.tvDays, item.getDate() + "天前关注");
            }
        };
        lvPatient.setAdapter(mAdapter);
        lvPatient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered mData, so a tap maps to the right user even while
                // a search is active. The cast needs User to implement Parcelable.
                mBundle.putParcelable("user", (Parcelable) mData.get(position));
                Intent intent = new Intent(FocusUserActivity.this, QuestionListByUserActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels any requests queryData tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Passes mHandler to the helper; the query itself starts in handleMessage.
        PullToRefreshUtil.toRefresh(mHandler);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        PullToRefreshUtil.toLoadMore(mHandler);
    }

    /**
     * A Handler built with no Looper argument uses the constructing thread's looper, so page
     * changes and queryData calls run on the activity's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 256 resets mPage to 1 before querying. Message 257 moves to the next page,
            // for example from 2 to 3. Other values only reach the superclass.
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
}

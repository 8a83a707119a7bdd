/*
 * Posts a typed keyword to a doctor search service, lists the doctors it returns, and opens the
 * doctor detail screen for a tapped row. Taps on search and cancel reach onClick, and a non-empty
 * trimmed keyword goes to queryData, whose parser returns a Doctor list or null. Each non-null
 * result replaces mData and rebuilds the adapter, so the list shows only the latest search.
 */
package com.talvovia.patient.activity.blog;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.utils.ViewHolder;
import com.talvovia.patient.R;
import com.talvovia.patient.beans.blog.Doctor;
import com.talvovia.patient.utils.DialogUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 查询医生
 */
public class QueryDoctorActivity extends AutoLayoutActivity implements View.OnClickListener {
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.tvSearch)
    TextView tvSearch;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.lvDoctor)
    ListView lvDoctor;
    @Bind(R.id.tvClearHistory)
    TextView tvClearHistory;

    /**
     * Created once and reused for every tap; the "doctor" entry is overwritten each time.
     */
    private Bundle mBundle;
    private List<Doctor> mData;
    private CommonAdapter<Doctor> mAdapter;
    /**
     * Page number sent with every search request, starting at 1.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_query_doctor);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        initView();
    }

    /**
     * 数据初始化
     */
    private void initView() {
        mBundle = new Bundle();
    }

    /**
     * The binder wires these two ids to this method through a debouncing listener.
     */
    @OnClick({R.id.tvSearch, R.id.tvCancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                // Trimming means a keyword made only of spaces counts as empty, so no request is
                // sent.
                String value = etKey.getText().toString().trim();
                if (value != null && !value.equals("")) {
                    queryData(value);
                } else {
                    T.showShort(this, "输入的内容不能为空");
                }
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    /**
     * 根据查询的内容进行查询
     *
     * @param value 查询的内容
     */
    private void queryData(String value) {
        // Each request asks for at most 10 doctors.
        Map<String, String> param = new HashMap<>();
        param.put("value", value);
        param.put("page", mPage + "");
        param.put("count", "10");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://service.example/api/Doctor/Doctor.asmx/SearchAllDoctor")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The Content string is parsed straight into a list; any failed check
                        // leaves this null.
                        List<Doctor> result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                result = new Gson().fromJson(strContent, new TypeToken<List<Doctor>>() {
                                }.getType());
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // A network error changes nothing on screen except the message, and
                        // earlier results stay listed.
                        T.showShort(QueryDoctorActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
                            T.showShort(QueryDoctorActivity.this, getString(R.string.network_no_relevant_information));
                        } else {
                            // The new list replaces the old one, so the item click handler reads
                            // the current results.
                            mData = (List<Doctor>) response;
                            if (mData.size() > 0) {
                                initAdapter();
                            } else {
                                // The adapter is rebuilt even for an empty result, so the previous
                                // search's rows are cleared before the not-found dialog appears.
                                initAdapter();
                                DialogUtil.hintDialog(QueryDoctorActivity.this, "您搜索的内容不存在", "重新输入", 0);
                            }
                        }
                    }
                });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // A fresh adapter is built on each search because mData now refers to a different list.
        mAdapter = new CommonAdapter<Doctor>(this, mData, R.layout.pop_doctor_item) {
            @Override
            public void convert(ViewHolder helper, Doctor item) {
                helper.setImageCircleByUrl(R.id.ivItem, item.getImageUrl());
                helper.setText(R.id.tvName, item.getDoctorName());
                helper.setText(R.id.tvPostion, item.getPosition());
                helper.setText(R.id.tvHospital, item.getHospital());
                helper.setText(R.id.tvBlogNum, item.getBlogNum() + "");
                helper.setText(R.id.tvFunNum, item.getFunNum() + "");
            }
        };
        lvDoctor.setAdapter(mAdapter);
        lvDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PopDoctorDetailActivity reads this entry to fill its header and to query that
                // doctor's posts.
                mBundle.putParcelable("doctor", mData.get(position));
                skipActivity(QueryDoctorActivity.this, PopDoctorDetailActivity.class, mBundle);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels any search still pending for this activity, so its callbacks do not reach views
        // that were unbound.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}

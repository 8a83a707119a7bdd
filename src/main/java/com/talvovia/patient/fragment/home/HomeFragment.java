/*
 * Shows the home screen: a header with the logged-in doctor's picture, name, age and gender read
 * from shared preferences, and a list of three function entries that open activities by class
 * name. onCreateView binds views and calls lazyLoad, which builds the list once per view and
 * starts a POST whose parsed result overwrites the titles, contents and ids of those entries in
 * place. onResume refreshes the header on every resume. onDestroyView unbinds views, cancels
 * requests tagged with this fragment and resets the load flags so a new view loads again.
 */
package com.talvovia.patient.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.ImageOptionUtil;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.ReflectUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.utils.ViewHolder;
import com.jason.mylibrary.widget.LazyFragment;
import com.jason.mylibrary.widget.MyListView;
import com.talvovia.patient.R;
import com.talvovia.patient.beans.home.HomeFunction;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends LazyFragment {

    /**
     * Set once lazyLoad has built the list, so later visibility changes neither rebuild it nor
     * send the request again; onDestroyView resets it.
     */
    private boolean isCache;
    /**
     * True only between onCreateView and onDestroyView, so lazyLoad never touches unbound views.
     */
    private boolean isPrepared;


    @Bind(R.id.ivMine)
    ImageView ivMine;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvGender)
    TextView tvGender;
    @Bind(R.id.tvAge)
    TextView tvAge;
    @Bind(R.id.lvFunction)
    MyListView lvFunction;

    @Bind(R.id.tvHead)
    TextView tvHead;


    public HomeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // Set before lazyLoad so that the call below can run if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    /**
     * The three entries the list shows; initFunction creates them and updateFunction mutates them
     * in place before the adapter redraws.
     */
    private List<HomeFunction> mData;
    private CommonAdapter<HomeFunction> mAdapter;

    /**
     * Reads cached doctor fields from shared preferences with empty strings as defaults, so an
     * absent name still shows the suffix alone.
     */
    private void initUser() {
        String image_url = String.valueOf(SPUtil.get(getActivity(),
                "SHARE_DOCTOR_IMAGE_URL", ""));
        ImageOptionUtil.setImageCircleByUrl(ivMine, image_url);
        String doctor_name = String.valueOf(SPUtil.get(getActivity(),
                "SHARE_DOCTOR_NAME", "") + " 医生");
        tvName.setText(doctor_name);
        String doctor_age = SPUtil.get(getActivity(),
                "SHARE_DOCTOR_AGE", "") + " 岁";
        tvAge.setText(doctor_age);
        String gender = String.valueOf(SPUtil.get(getActivity(),
                "SHARE_DOCTOR_GENDER", ""));
        // An empty gender leaves the text view unchanged; "0" picks the first label and any other
        // value, such as "1", picks the second.
        if (gender.length() > 0){
            if (gender.equals("0")){
                tvGender.setText("男");
            } else {
                tvGender.setText("女");
            }
        }
    }

    /**
     * Each entry's second field is a mipmap resource name and its last field a fully qualified
     * activity class name that the click handler resolves by reflection.
     */
    private void initFunction(){
        mData = new ArrayList<>();
        HomeFunction homeFunction = new HomeFunction("",
                "home_info",
                "咨询推送",
                "儿童腹泻应该这样预防",
                "com.talvovia.patient.activity.home.InformationActivity");
        mData.add(homeFunction);

        HomeFunction homeEventFunction = new HomeFunction("",
                "home_event",
                "近期活动",
                "小苹果在线咨询时间",
                "com.talvovia.patient.activity.home.CampaignActivity");
        mData.add(homeEventFunction);

        HomeFunction homeForumFunction = new HomeFunction("",
                "home_forum",
                "慢病交流社区",
                "宝宝要去打疫苗类",
                "com.talvovia.patient.activity.home.ForumActivity");
        mData.add(homeForumFunction);

        mAdapter = new CommonAdapter<HomeFunction>(getActivity(), mData, R.layout.fragment_home_fuction_item) {
            @Override
            public void convert(ViewHolder helper, HomeFunction item) {
                // Looks up the drawable by the entry's resource name in the mipmap type each time
                // a row is bound.
                helper.setImageDrawable(R.id.ivItem, getActivity().getResources()
                        .getDrawable(ReflectUtil.getResIdByName(getActivity(), item.getImgUrl(), "mipmap")));
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvContent, item.getContent());
            }
        };
        lvFunction.setAdapter(mAdapter);
        lvFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A class name that does not resolve yields null, and the click then does nothing.
                Class c = ReflectUtil.getClass(mData.get(position).getFunctionUrl());
                if (c != null){
                    Intent intent = new Intent(getActivity(), c);
                    // Passes the entry's current id, title, image name and content, which hold
                    // server data once updateFunction has run.
                    intent.putExtra("blogId", mData.get(position).getId());
                    intent.putExtra("title", mData.get(position).getTitle());
                    intent.putExtra("imageUrl", mData.get(position).getImgUrl());
                    intent.putExtra("content", mData.get(position).getContent());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first load, so stored doctor values changed while
        // another activity was on top show on return.
        initUser();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels the requests tagged with this fragment in queryFunction so a late reply cannot
        // reach the views unbound above.
        OkHttpUtils.getInstance().cancelTag(this);
        isPrepared = false;
        isCache = false;
    }

    @Override
    protected void lazyLoad() {
        // Runs at most once per view: it needs bound views, visibility and no earlier load.
        if (isPrepared && isVisible && !isCache) {
            tvHead.setText("首页");
            // Only starts the request; initFunction below then creates mData and mAdapter, which
            // updateFunction uses when the reply arrives.
            queryFunction();
            initFunction();
            isCache = true;
        }
    }


    private void queryFunction(){
        Map<String, String> param = new HashMap<>();
        // Sends a fixed user id of "0" together with the stored API password.
        param.put("userId", "0");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(getActivity()));
        OkHttpUtils.post()
                .tag(this)
                .url("https://app.clinic.example/portal/Html/Html.asmx/MainList2")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Returns null when the body or its status fails the ValidateUtil checks,
                        // so onResponse skips the update; otherwise it returns a list that may be
                        // empty.
                        String strRes = response.body().string();
                        List<HomeFunction> homeFunctions = null;
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                homeFunctions = new ArrayList<>();
                                try {
                                    JSONArray jsonArray = JsonUtil.getJSONArray(strContent);
                                    for (int i = 0; i<jsonArray.length(); i++){
                                        JSONObject jsonObj = (JSONObject)jsonArray.get(i);
                                        HomeFunction homeFunction = new HomeFunction("", "", "", "", "");
                                        // Each remote item starts from empty strings, and
                                        // ContentId is stored as text, e.g. 42 becomes "42".
                                        homeFunction.setId("" + JsonUtil.getInt(jsonObj, "ContentId"));
                                        homeFunction.setTitle(JsonUtil.getString(jsonObj, "Title"));
                                        // Subtitles of 100 characters or more are cut to their
                                        // first 100: a 150-character subtitle keeps characters 0
                                        // to 99, and a 99-character one is kept whole.
                                        if (JsonUtil.getString(jsonObj, "Subtitle").length() < 100){
                                            homeFunction.setContent(JsonUtil.getString(jsonObj, "Subtitle"));
                                        } else {
                                            homeFunction.setContent(JsonUtil.getString(jsonObj, "Subtitle").substring(0, 100));
                                        }
                                        homeFunction.setImgUrl(JsonUtil.getString(jsonObj, "Image"));
                                        homeFunctions.add(homeFunction);
                                    }
                                } catch (JSONException e) {
                                    CrashHandler.getInstance().saveCatchInfo2File(e);
                                }
                            }
                        }
                        return homeFunctions;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Shows a short network-error message and writes the exception to the
                        // crash file.
                        T.showShort(getActivity(), getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response != null) {
                            updateFunction((List<HomeFunction>)response);
                        }
                    }
                });
    }


    private void updateFunction(List<HomeFunction> response){
        // Copies by position up to the shorter list. With 3 local entries and 5 remote items only
        // the 3 entries change; with 2 remote items the third entry keeps its built-in text. Image
        // names and class names are not copied, so icons and click targets stay local.
        for(int i=0; i<mData.size() && i<response.size(); i++){
            mData.get(i).setTitle(response.get(i).getTitle());
            mData.get(i).setContent(response.get(i).getContent());
            mData.get(i).setId(response.get(i).getId());
        }
        mAdapter.notifyDataSetChanged();
    }


}

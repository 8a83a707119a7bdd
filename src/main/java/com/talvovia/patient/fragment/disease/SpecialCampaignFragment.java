/*
 * Shows a list of campaign images fetched from the server, and tapping an item opens its link
 * through an ACTION_VIEW intent. onCreateView binds the list and calls lazyLoad. Once the fragment
 * is prepared and visible and not yet loaded, lazyLoad builds a fresh adapter over a new mData
 * list and posts a single request. The response's "Content" array is parsed into AdImage items and
 * appended to mData, and onDestroyView unbinds, cancels requests tagged with this fragment and
 * clears isCache.
 */
package com.talvovia.patient.fragment.disease;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jason.mylibrary.adapter.CommonAdapter;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.utils.ViewHolder;
import com.jason.mylibrary.widget.LazyFragment;
import com.talvovia.patient.R;
import com.talvovia.patient.beans.disease.AdImage;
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

import org.json.JSONObject;

/**
 * 病类__专科活动
 */
public class SpecialCampaignFragment extends LazyFragment {
    @Bind(R.id.lvSpecialCampaign)
    ListView lvSpecialCampaign;
    private CommonAdapter<AdImage> mAdapter;
    private List<AdImage> mData;

    /**
     * Set once the view is bound; lazyLoad checks it so setup never runs before lvSpecialCampaign
     * exists.
     */
    private boolean isPrepared;
    /**
     * True after one load, so lazyLoad sends no second request; this matters because onResponse
     * appends and would otherwise duplicate rows.
     */
    private boolean isCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_special_campaign, container, false);
        ButterKnife.bind(this, view);
        // Must precede lazyLoad, which returns early while this flag is false.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        /**取消请求*/
        OkHttpUtils.getInstance().cancelTag(this);
        // Clearing isCache lets the next lazyLoad create a new mData and adapter for the recreated
        // list and fetch again.
        isCache = false;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || isCache) {
            return;
        }
        initView();
        // The adapter and mData must exist before initData starts the request whose callback
        // writes into them.
        initAdapter();
        initData();
        isCache = true;
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<AdImage>(getActivity(), mData, R.layout.special_campaign_item) {
            @Override
            public void convert(ViewHolder helper, AdImage item) {
                helper.setImageByUrl(R.id.ivCampaignItem, item.getImage());
            }
        };
        lvSpecialCampaign.setAdapter(mAdapter);
        lvSpecialCampaign.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData directly; each item's getUrl string is parsed as it is
                // and handed to whatever handles ACTION_VIEW for that URI.
                Uri uri = Uri.parse(mData.get(position).getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends only apiPassword with no page parameters, so the list is filled by this one request.
     */
    private void initData() {
        Map<String, String> param = new HashMap<>();
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(getActivity()));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.clinic-service.example/api/Disease/Disease.asmx/GetAdImages")
                .params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Null unless the body passes both ValidateUtil checks; a null result
                        // makes onResponse show a toast and leave the list unchanged.
                        List<AdImage> result = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                result = new Gson().fromJson(strContent, new TypeToken<List<AdImage>>() {
                                }.getType());
                            }
                        }
                        return result;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // A failure is only logged to file, with no toast and no retry. The list
                        // stays empty until lazyLoad runs again after the view is recreated.
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (response == null) {
							T.showShort(getActivity(), getString(R.string.network_no_relevant_information));
                            return;
                        }
                        // Appends rather than replaces; because lazyLoad supplies a new empty
                        // mData before each request, one load shows each returned image once.
                        mData.addAll((List<AdImage>) response);
                        mAdapter.notifyDataSetChanged();
                    }
                });

    }
}

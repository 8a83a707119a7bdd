/*
 * Shows a profile header above a list of home entries. Each onCreateView binds the views and sets
 * up the shared image loader, then sends two requests through VolleyHttpClient.post. One fetches
 * the profile for the stored user id and fills the header; the other fetches the home list, stores
 * it in shouYeVos and shows it through a new ShouYeAdapter. Each request shows a progress dialog
 * kept in pendingDialogs, and a response is applied only while its dialog still shows.
 * onDestroyView dismisses them all, and a list click uses the item position both as the index into
 * shouYeVos and to choose the screen to open.
 */
package com.talvovia.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.ChronicDisease.ChronicDiseaseActivity;
import com.talvovia.activity.Adapter.ShouYeAdapter;
import com.talvovia.activity.doctor_blog.DoctorTheLineInfo;
import com.talvovia.activity.doctor_blog.WeiboDoctorPopularity;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.AboutMefragmenbtVo;
import com.talvovia.activity.vo.AbouteMeFragmentVO;
import com.talvovia.activity.vo.ShouYeVo;
import com.talvovia.activity.vo.ShouYeVos;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;

public class MainFragment extends Fragment {
    /**
     * Each dialog shown is added and never removed, so onDestroyView can close any still open.
     */
    private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
    /**
     * Inflated once from activity_main2 and reused across onCreateView calls.
     */
    private View user_main_view;
    private ListView main_listview;
    private ImageView image_name;
    private TextView text_name, text_sex, text_age, text_zhiye;
    private ShouYeAdapter shouYeAdapter;
    private List<ShouYeVos> shouYeVos;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private AboutMefragmenbtVo vo;
    private String requese;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (user_main_view == null) {
            user_main_view = inflater.inflate(R.layout.activity_main2, null);
        }
        // The cached view may still be attached to its previous container, and a view can have
        // only one parent, so it is detached first.
        ViewGroup parent = (ViewGroup) user_main_view.getParent();
        if (parent != null) {
            parent.removeView(user_main_view);
        }
        // Views must be bound before the requests start, because their callbacks fill them.
        initView();
        getmPatientInfoData();
        getmPatientShouyeData();
        return user_main_view;
    }


    private void initView() {
               image_name=(ImageView)user_main_view.findViewById(R.id.image_name);
                text_name=(TextView)user_main_view.findViewById(R.id.text_name);
                text_sex=(TextView)user_main_view.findViewById(R.id.text_sex);
                text_age=(TextView)user_main_view.findViewById(R.id.text_age);
                text_zhiye=(TextView)user_main_view.findViewById(R.id.text_zhiye);
        main_listview = (ListView) user_main_view.findViewById(R.id.main_listview);
        // The position indexes shouYeVos directly, which matches because the adapter is built from
        // that same list. Position 0 opens WeiboDoctorPopularity (BlogId plus id 60), 1 opens
        // DoctorTheLineInfo (ActivityId), and 2 opens ChronicDiseaseActivity (forumId). Any other
        // position opens nothing.
        main_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShouYeVos yeVos=shouYeVos.get(position);
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("BlogId", yeVos.getContentId());
                    intent.putExtra("id", 60);
                    intent.setClass(getActivity(), WeiboDoctorPopularity.class);
                    startActivity(intent);
                }
                if (position == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DoctorTheLineInfo.class);
                    intent.putExtra("ActivityId", yeVos.getContentId());
                    startActivity(intent);
                }
                if (position == 2) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ChronicDiseaseActivity.class);
                    intent.putExtra("forumId", yeVos.getContentId());
                    startActivity(intent);
                }
            }
        });


        //初始化配置
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
                .build();
        // Initialises the shared ImageLoader singleton on every initView call.
        ImageLoader.getInstance().init(config);

        // Same display settings as the profile photo elsewhere: a 1000 ms delay, power-of-two
        // downsampling, RGB_565, and corner radius 20. The later cacheInMemory(true) overrides the
        // earlier false.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)// default
                .delayBeforeLoading(1000)
                .cacheInMemory(false)// default
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(
                        new RoundedBitmapDisplayer(20))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .handler(new Handler()).build();
        imageLoader = ImageLoader.getInstance();


    }



    /**
     * 获取个人资料
     */
    private void getmPatientInfoData() {
        Map<String, String> params = new HashMap<>();
        SharePreferenceUtil util = new SharePreferenceUtil(getActivity(), "users");
        // The stored "userid" from the "users" preferences is sent as the doctorId text.
        int userid = util.getInt("userid");
        params.put("doctorId", userid + "");
        params.put("apiPassword", "API_PASSWORD");

        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "请稍后...", "正在加载...");
        pendingDialogs.add(progressDialog);
        VolleyHttpClient.getInstance(getActivity()).post("https://app.clinic-service.example/service//Doctor/Doctor.asmx/GetDoctorInfo", params, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                // A response arriving after the dialog was dismissed, for example by
                // onDestroyView, is ignored.
                if (progressDialog.isShowing() && progressDialog != null) {
                    progressDialog.dismiss();
                    try {
                        // Re-reads the Latin-1 chars as raw bytes and decodes them as UTF-8 to
                        // recover multi-byte text.
                        requese= new String(res.getBytes("iso-8859-1"), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    AbouteMeFragmentVO  question = JSONObject.parseObject(requese, AbouteMeFragmentVO.class);
                    // Only status 1 fills the header; gender 0 shows "男", any other value shows
                    // "女", and the age gets the suffix "岁".
                    if (question.getStatus() == 1) {
                        vo=question.getContent();
                        imageLoader.displayImage(vo.getImageUrl(),image_name,options);
                        text_name.setText(vo.getDoctorName());
                        text_age.setText(vo.getAge()+"岁");
                        if(vo.getGender()==0){
                            text_sex.setText("男");
                        }else{
                            text_sex.setText("女");
                        }
                        text_zhiye.setText(vo.getHospital());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showLongToast(getActivity(), error.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 获取首页数据
     */
    private void getmPatientShouyeData() {
        Map<String, String> params = new HashMap<>();
        params.put("apiPassword", "API_PASSWORD");
        params.put("userId", "0");

        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "请稍后...", "正在加载...");
        pendingDialogs.add(progressDialog);
        VolleyHttpClient.getInstance(getActivity()).post("https://app.clinic-service.example/service//Html/Html.asmx/MainList2", params, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                if (progressDialog.isShowing() && progressDialog != null) {
                    progressDialog.dismiss();
                    try {
                        requese= new String(res.getBytes("iso-8859-1"), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    ShouYeVo  question = JSONObject.parseObject(requese, ShouYeVo.class);
                    // The list is stored before the activity check, so after the fragment is
                    // detached shouYeVos is updated but the ListView keeps its old adapter, since
                    // no Context is available to build a new one.
                    if (question.getStatus() == 1) {
                        shouYeVos=question.getContent();
                        if (getActivity() == null) return;
                        shouYeAdapter=new ShouYeAdapter(getActivity(),shouYeVos);
                        // A new adapter is built for each successful response; a non-1 status
                        // leaves both the list and the ListView unchanged.
                        main_listview.setAdapter(shouYeAdapter);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showLongToast(getActivity(), error.getMessage());
                progressDialog.dismiss();
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Dismisses every dialog still showing, so none outlives the view and late responses are
        // skipped by the isShowing checks.
        for (ProgressDialog dialog : pendingDialogs) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }
}

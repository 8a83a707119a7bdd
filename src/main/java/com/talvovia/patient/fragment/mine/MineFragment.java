/*
 * Shows the profile screen: the same cached doctor details as the home header, a fixed list of six
 * entries that each open an activity named by its class string, and a settings icon that opens
 * MyInfoActivity. onCreateView binds views and calls lazyLoad, which builds the list and the icon
 * listener once per view. onResume refreshes the header each time, and onDestroyView unbinds and
 * resets the flags so a recreated view is built again. No network request is made here.
 */
package com.talvovia.patient.fragment.mine;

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
import com.jason.mylibrary.utils.ImageOptionUtil;
import com.jason.mylibrary.utils.ReflectUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.ViewHolder;
import com.jason.mylibrary.widget.LazyFragment;
import com.jason.mylibrary.widget.MyListView;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.mine.MyInfoActivity;
import com.talvovia.patient.beans.mine.MineFunction;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends LazyFragment {

    /**
     * Marks that lazyLoad has already built the list for the current view; onDestroyView clears
     * it.
     */
    private boolean isCache;
    /**
     * True only while views are bound, between onCreateView and onDestroyView.
     */
    private boolean isPrepared;


    @Bind(R.id.ivMine)
    ImageView ivMine;
    @Bind(R.id.ivSetting)
    ImageView ivSetting;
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


    public MineFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private List<MineFunction> mData;
    private CommonAdapter<MineFunction> mAdapter;

    /**
     * Every entry has an empty id and an empty count; the second field is a mipmap resource name
     * and the last an activity class name resolved on click.
     */
    private void initFunction() {
        mData = new ArrayList<>();
        MineFunction focusDoctorFunction = new MineFunction(
                "",
                "mine_focus_doctor",
                "关注医生",
                "",
                "com.talvovia.patient.activity.mine.FocusDoctorActivity");
        mData.add(focusDoctorFunction);

        MineFunction focusUserFunction = new MineFunction(
                "",
                "mine_focus_customer",
                "关注患者",
                "",
                "com.talvovia.patient.activity.mine.FocusUserActivity");
        mData.add(focusUserFunction);

        MineFunction answeredFunction = new MineFunction(
                "",
                "mine_history_question",
                "回答记录",
                "",
                "com.talvovia.patient.activity.mine.AnsweredQuestionActivity");
        mData.add(answeredFunction);

        MineFunction collectionFunction = new MineFunction(
                "",
                "mine_collection",
                "我的收藏",
                "",
                "com.talvovia.patient.activity.mine.MyCollectionActivity");
        mData.add(collectionFunction);

        MineFunction passwordFunction = new MineFunction(
                "",
                "mine_password",
                "修改密码",
                "",
                "com.talvovia.patient.activity.mine.UpdatePasswordActivity");
        mData.add(passwordFunction);

        MineFunction settingFunction = new MineFunction(
                "",
                "mine_set",
                "设置",
                "",
                "com.talvovia.patient.activity.mine.SettingActivity");
        mData.add(settingFunction);

        mAdapter = new CommonAdapter<MineFunction>(getActivity(), mData,
                R.layout.fragment_mine_fuction_item) {
            @Override
            public void convert(ViewHolder helper, MineFunction item) {
                // Resolves the icon by resource name in the mipmap type each time a row is bound.
                helper.setImageDrawable(R.id.ivItem, getActivity().getResources()
                        .getDrawable(ReflectUtil.getResIdByName(getActivity(),
                                item.getImgUrl(), "mipmap")));
                helper.setText(R.id.tvName, item.getName());
                // The count is the empty string in every entry built above, so this text view
                // shows nothing.
                helper.setText(R.id.tvCount, item.getCount());
            }
        };
        lvFunction.setAdapter(mAdapter);
        lvFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An unresolved class name gives null and the click is ignored; unlike the home
                // list, no extras are passed.
                Class c = ReflectUtil.getClass(mData.get(position).getFunctionUrl());
                if (c != null) {
                    Intent intent = new Intent(getActivity(), c);
                    startActivity(intent);
                }
            }
        });
    }

    private void initUser() {
        String imageUrl = String.valueOf(SPUtil.get(getActivity(),
                "SHARE_DOCTOR_IMAGE_URL", ""));
        ImageOptionUtil.setImageCircleByUrl(ivMine, imageUrl);
        // Missing preferences default to empty strings, so a blank name still shows the suffix.
        // The age suffix here has no leading space.
        String name = SPUtil.get(getActivity(),
                "SHARE_DOCTOR_NAME", "") + " 医生";
        tvName.setText(name);
        String age = SPUtil.get(getActivity(),
                "SHARE_DOCTOR_AGE", "") + "岁";
        tvAge.setText(age);
        String gender = String.valueOf(SPUtil.get(getActivity(),
                "SHARE_DOCTOR_GENDER", ""));
        // An empty gender leaves the view unchanged; "0" picks the first label and any other value
        // picks the second.
        if (!gender.isEmpty()){
            if (gender.equals("0")){
                tvGender.setText("男");
            } else {
                tvGender.setText("女");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume shows stored values that changed while an activity opened from
        // this screen was on top.
        initUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        isPrepared = false;
        isCache = false;
    }

    @Override
    protected void lazyLoad() {
        // Runs at most once per view, and only when views are bound and the fragment is visible.
        if (isPrepared && isVisible && !isCache) {
            tvHead.setText("关于我");
            initFunction();
            initListener();
            isCache = true;
        }
    }

    private void initListener(){
        // Attached once per view from lazyLoad, so the icon does nothing until the first visible
        // load.
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入详细
                Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                startActivity(intent);
            }
        });
    }
}

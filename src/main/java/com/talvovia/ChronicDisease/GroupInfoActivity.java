/*
 * Shows the posts of one disease group as a pull-to-refresh list, filled page by page from the
 * GetFormList web service, and links each post and the posting screen onward. onCreate reads the
 * group id from the intent, and initView sets the header and listeners. onResume, onRefresh and
 * onLoadMore all go through getmDoctorQuxiaoDateInfo, which shares the page counter, the list and
 * the adapter with them. A refresh or resume replaces the list, a load-more appends to it, and a
 * load-more that brings nothing back steps the page counter back. Tapping a row opens
 * ChronicDiseaseActivity with that row's forum id, and the publish button opens GroupPostActivity
 * with the group id.
 */
package com.talvovia.ChronicDisease;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.GroupInfoAdapter;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.GroupInfoActivityVo;
import com.talvovia.activity.vo.GroupInfoActivityVoList;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupInfoActivity extends Activity implements View.OnClickListener, PullToRefreshLayout.OnPullListener {
    /**
     * Every progress dialog opened for a request is kept here and never removed, so onDestroy can
     * dismiss them all before the window goes away.
     */
    private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
    private ImageView house_collect_back;
    /**
     * Group number taken from the launching intent; it picks the header in initView and is sent as
     * group_id with each list request and to the posting screen.
     */
    private int groupId;
    /**
     * Number of the last page loaded, starting at 1; onLoadMore raises it before a request, and
     * the response handlers lower it again when that page brings nothing.
     */
    private int page = 1;
    /**
     * Page size in rows, used for each page request and, multiplied by page, for the reload in
     * onResume.
     */
    private int rp = 10;
    private String requese;
    /**
     * Rows shown by the list view; the adapter is built on this same list, so clearing or
     * appending here changes what is shown once the adapter is notified.
     */
    private List<GroupInfoActivityVoList> list;
    private List<GroupInfoActivityVoList> activityVoLists;
    private PullToRefreshLayout mSwipeLayout;
    private GroupInfoAdapter adapter;
    private PullableListView grou_info_listview;
    private ImageView activity_ask_doctor_fbu;
    private TextView title;
    private ImageView title_image;
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info);
        Intent intent = getIntent();
        // The intent must carry extras holding an int under groupId; a missing key reads as 0,
        // which matches no header case in initView.
        groupId = intent.getExtras().getInt("groupId");
        initView();
    }

    private void initView() {
        mSwipeLayout = (PullToRefreshLayout) findViewById(R.id.mSwipeLayout);
        mSwipeLayout.setOnPullListener(this);
        house_collect_back = (ImageView) findViewById(R.id.house_collect_back);
        house_collect_back.setOnClickListener(this);
        title_image = (ImageView) findViewById(R.id.title_image);
        title = (TextView) findViewById(R.id.title);
        // Ids 1 to 8 each choose a fixed title text and image for the header; any other id leaves
        // the layout's own title and image.
        if (groupId == 1) {
            title.setText("儿童保健");
            title_image.setImageResource(R.drawable.ertongbaojian);
        } else if (groupId == 2) {
            title.setText("感冒发热");
            title_image.setImageResource(R.drawable.ganmaofare);
        } else if (groupId == 3) {
            title.setText("消化疾病");
            title_image.setImageResource(R.drawable.xiaohuajibing);
        } else if (groupId == 4) {
            title.setText("儿童口腔");
            title_image.setImageResource(R.drawable.ertongkouqiang);
        } else if (groupId == 5) {
            title.setText("儿童哮喘");
            title_image.setImageResource(R.drawable.ertongxiaochuan);
        } else if (groupId == 6) {
            title.setText("皮炎湿疹");
            title_image.setImageResource(R.drawable.piyanshizheng);
        } else if (groupId == 7) {
            title.setText("儿童肥胖");
            title_image.setImageResource(R.drawable.ertongfeipang);
        }else if (groupId == 8) {
            title.setText("过敏性紫癜");
            title_image.setImageResource(R.drawable.guomingxingzidian);
        }
        activity_ask_doctor_fbu = (ImageView) findViewById(R.id.activity_ask_doctor_fbu);
        activity_ask_doctor_fbu.setOnClickListener(this);
        list = new ArrayList<GroupInfoActivityVoList>();
        grou_info_listview = (PullableListView) findViewById(R.id.grou_info_listview);
        grou_info_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter shows, so the row tapped is the
                // row read here.
                GroupInfoActivityVoList activityVoList = GroupInfoActivity.this.list.get(position);
                Intent intent=new Intent();
                // ChronicDiseaseActivity receives the tapped row's forum id under the key forumId.
                intent.putExtra("forumId",activityVoList.getForum_id());
                intent.setClass(GroupInfoActivity.this,ChronicDiseaseActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_collect_back:
                finish();
                break;
            case R.id.activity_ask_doctor_fbu:
                Intent intent=new Intent();
                // The key group_id is the one GroupPostActivity reads in its onCreate.
                intent.putExtra("group_id",groupId);
                intent.setClass(this,GroupPostActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every page seen so far in a single request from page 1: after scrolling to page
        // 3 with rp 10, this asks for page 1 with count 30 and, as isLoad is false, replaces the
        // list, so the rows are fetched again each time the screen returns to the front, such as
        // after GroupPostActivity closes.
        getmDoctorQuxiaoDateInfo(1, page * rp,false);
    }

    /**
     * The page and rp parameters shadow the fields, so callers pass the values to send; isLoad
     * true appends the result to the list and false replaces it.
     */
    private void getmDoctorQuxiaoDateInfo(int page, int rp,final boolean isLoad) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("group_id", groupId + "");
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(rp));
        params.put("apiPassword", "YOUR_API_PASSWORD");
        // The dialog is shown before the request and kept in pendingDialogs; the response handler
        // takes it still being shown as the sign that the screen still wants the answer.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后...", "正在加载...");
        pendingDialogs.add(progressDialog);
        VolleyHttpClient.getInstance(this).post("https://api.clinic.example/app//Disease/Disease.asmx/GetFormList", params, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                // If the dialog is gone, for example after onDestroy dismissed it, the response is
                // dropped without touching the list or views.
                if (progressDialog!=null&&progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    try {
                        // Turns each char of the response back into one byte as ISO-8859-1 and
                        // reads those bytes as UTF-8, which restores UTF-8 text that was decoded
                        // as ISO-8859-1; both charsets must exist on every Java platform, so the
                        // catch is not expected to run.
                        requese = new String(res.getBytes("iso-8859-1"), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    GroupInfoActivityVo activityVo = JSONObject.parseObject(requese, GroupInfoActivityVo.class);
                    if (activityVo.getStatus() == 1) {
                        activityVoLists = activityVo.getContent();
                        // Refresh and resume requests clear the rows first so the response
                        // replaces them; load-more keeps them and appends.
                        if (!isLoad){
                            list.clear();
                        }
                        for (GroupInfoActivityVoList lists : activityVoLists) {
                            list.add(lists);
                        }
                        // The adapter is made on the first successful response and bound to the
                        // list view; later responses only notify it, since it shares the list.
                        if (adapter == null) {
                            adapter = new GroupInfoAdapter(GroupInfoActivity.this, list);
                            grou_info_listview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // A load-more that fails on status or returns no rows undoes the page++ from
                    // onLoadMore: with page 3 loaded, a pull makes page 4, and an empty reply sets
                    // it back to 3, so the next pull asks for page 4 again.
                    if (isLoad && (activityVo.getStatus() != 1 || activityVoLists.isEmpty())) {
                        GroupInfoActivity.this.page--;
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showLongToast(GroupInfoActivity.this, error.getMessage());
                progressDialog.dismiss();
                // A failed load-more also steps the page back, so the same page is asked for next
                // time; refresh and resume leave it as it is.
                if (isLoad) {
                    GroupInfoActivity.this.page--;
                }
            }
        });
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Runs 500 ms after the pull on the thread that created the handler; it resets to
                // the first page and asks for one page of rp rows, replacing the list.
                page = 1;
                // The pull indicator is closed right after this call queues the request, before
                // the response arrives, while the progress dialog covers the wait.
                getmDoctorQuxiaoDateInfo(page, rp, false);
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // 加载操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Raises the page before asking for it: with page 1 loaded, page becomes 2, and
                // page 2 of 10 rows is requested and appended; the response handlers lower it
                // again if nothing comes back.
                page++;
                getmDoctorQuxiaoDateInfo(page, rp, true);
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onDestroy() {
        // Dismisses every dialog any request opened, including ones whose responses never came; a
        // response arriving later finds its dialog not showing and is ignored.
        for (ProgressDialog dialog : pendingDialogs) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}

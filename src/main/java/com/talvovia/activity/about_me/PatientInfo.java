/*
 * Lists the answers tied to one Ask_doctor_id, which the launching intent supplies, in a
 * pull-to-refresh list; tapping an entry opens QuestionForm with its content and id. onResume
 * reloads the list through getmPatientData each time the screen comes back, and refresh and
 * load-more reload it after a 500 ms delay. Each successful response replaces the list and builds
 * a new adapter over it.
 */
package com.talvovia.activity.about_me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.TuiJiangInfoAdapter;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.vo.TuijianInfo;
import com.talvovia.activity.vo.TuijianInfoList;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.QuestionForm;
import com.talvovia.patient.R;
import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientInfo extends Activity implements PullToRefreshLayout.OnPullListener {
	private PullToRefreshLayout mSwipeLayout;
	private PullableListView question_listview;
	private int total;
	private TuijianInfo question;
	private String requese;
	private ImageView question_fanhui;
	private int page=1;
	private int rp=10;
	private TuiJiangInfoAdapter adaptert;
	private List<TuijianInfoList> list;
	/**
	 * Taken from the intent once and sent as sender_id in every request.
	 */
	private int Ask_doctor_id;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.patient_info);
	        Intent intent=getIntent();
			// The launching intent must carry extras, since getExtras returns null without any;
			// getInt returns 0 if the Ask_doctor_id key is absent.
			Ask_doctor_id=intent.getExtras().getInt("Ask_doctor_id");
	        mSwipeLayout=(PullToRefreshLayout) findViewById(R.id.mSwipeLayout);
			mSwipeLayout.setOnPullListener(this);
			question_listview=(PullableListView) findViewById(R.id.question_listview);
	        question_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Position indexes list directly because the adapter was built over it.
						TuijianInfoList patient=list.get(position);
						Intent intent=new Intent();
						intent.putExtra("content", patient.getContent());
						// The id can arrive in either of two fields, with zero meaning unset; if
						// both are nonzero the second putExtra replaces the first under the same
						// key, and if both are zero no id is passed.
						if(patient.getAskDoctorId()!=0){
							intent.putExtra("Ask_doctor_id", patient.getAskDoctorId());
						}
						if(patient.getAsk_doctor_id()!=0){
							intent.putExtra("Ask_doctor_id", patient.getAsk_doctor_id());
						}
						intent.setClass(PatientInfo.this, QuestionForm.class);
						startActivity(intent);
				}
			});
			 question_fanhui=(ImageView) findViewById(R.id.question_fanhui);
	        question_fanhui.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
	    }
	 @Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refetches the list whenever the screen resumes, for
		// example after returning from QuestionForm.
		getmPatientData(page, rp, false);
	}
	/**
	  * 获取患者列表
	  * 
	  */
		private void getmPatientData(final int page,int rp,boolean isLoad){
			Map<String, String> params=new HashMap<String, String>();
			int userid=new SharePreferenceUtil(this, "users").getInt("userid");
			params.put("sender_id", Ask_doctor_id+"");
			params.put("type", "0");
			params.put("pageNow", String.valueOf(page));
			params.put("pageSize", String.valueOf(rp));
			params.put("apiPassword", "API_PASSWORD_PLACEHOLDER");
			VolleyHttpClient.getInstance(this).post("https://api.clinic-service.example/svc//AskDoctor/AskDoctor.asmx/DoctorAnswerList", params, null, new Response.Listener<String>() {
				@Override
				public void onResponse(String res) {
					try {
						// Turns the string back into ISO-8859-1 bytes and reads them as UTF-8; if
						// that throws, requese keeps its previous value.
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					question=JSONObject.parseObject(requese,TuijianInfo.class);
					// Only status 1 updates the list; any other status leaves the previous list
					// and adapter in place.
					if(question.getStatus()==1){
						list=question.getContent();
							adaptert=new TuiJiangInfoAdapter(PatientInfo.this, list);
							question_listview.setAdapter(adaptert);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					// A failed request only shows a toast, and the list keeps what it had.
					Toast.makeText(PatientInfo.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			});
		}
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					getmPatientData(page, rp, false);
					// refreshFinish runs right after the request is queued, so the spinner stops
					// before the data arrives.
					pullToRefreshLayout.refreshFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 500);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
				   // Page stays 1 and the size grows by 5, so each load-more refetches a larger
				   // first page: 10, then 15, then 20 rows.
				   rp+=5;
				   getmPatientData(page, rp, false);
					pullToRefreshLayout.loadmoreFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 500);
		}
}

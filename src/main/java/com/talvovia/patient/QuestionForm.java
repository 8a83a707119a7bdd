/*
 * Shows a filled-in questionnaire passed in as newline-separated text and lets the user go on to
 * the question screen. onCreate reads the text from the "content" extra and parses it into five
 * header fields and a list of detail rows. It then binds the rows to lvForm through
 * QuestionFormAdapter. The next button opens MyQuestionInfo with the doctor id taken from the
 * launching Intent.
 */
package com.talvovia.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.activity.Adapter.QuestionFormAdapter;
import com.talvovia.activity.my_question.MyQuestionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionForm extends Activity implements View.OnClickListener {

	private ListView lvForm;
	private List<Map<String, String>> list;
	private TextView tvNext;
	private ImageView ivBack;
	private String mContent;
	private TextView tvName;
	private TextView tvSex;
	private TextView tvAge;
	private TextView tvHigh;
	private TextView tvWeight;
	private int mAskDoctorId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_form);
		initView();
		// initAdapter depends on initView having run, because initForm inside it builds list; with
		// the order swapped, the adapter would receive null.
		initAdapter();
		initListener();
	}

	private void initAdapter() {
		QuestionFormAdapter adapter = new QuestionFormAdapter(QuestionForm.this,
				list);
		lvForm.setAdapter(adapter);

	}

	private void initListener() {
		tvNext.setOnClickListener(this);
		ivBack.setOnClickListener(this);
	}

	private void initView() {
		lvForm = (ListView) findViewById(R.id.lvForm);
		tvNext = (TextView) findViewById(R.id.tvNext);
		ivBack = (ImageView) findViewById(R.id.house_collect_back);
		tvName = (TextView) findViewById(R.id.tvName);
		tvSex = (TextView) findViewById(R.id.tvSex);
		tvAge = (TextView) findViewById(R.id.tvAge);
		tvHigh = (TextView) findViewById(R.id.tvHigh);
		tvWeight = (TextView) findViewById(R.id.tvWeight);
		mContent = getIntent().getStringExtra("content");
		// initForm reads mContent, so it must follow the getStringExtra call above.
		initForm();
		// A missing id defaults to 0, which is forwarded unchanged.
		mAskDoctorId = getIntent().getIntExtra("Ask_doctor_id", 0);
	}

	/**
	 * 初始化问卷调查表
	 */
	private void initForm() {
		list = new ArrayList<Map<String, String>>();
		String[] content = mContent.split("\n");
		tvName.setText(content[1].substring(3));
		tvSex.setText(content[2].substring(3));
		tvAge.setText(content[3].substring(3));
		tvHigh.setText(content[4].substring(3));
		tvWeight.setText(content[5].substring(3));
		// Every line from index 6 on becomes one row keyed "detail", so eight lines give two rows.
		for (int i = 6; i < content.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("detail", content[i]);
			list.add(map);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.house_collect_back:
			finish();
			break;
		// 提交问卷调查表
		case R.id.tvNext:
			Intent intent = new Intent(QuestionForm.this, MyQuestionInfo.class);
			// Only the doctor id is forwarded to MyQuestionInfo.
			intent.putExtra("Ask_doctor_id", mAskDoctorId);
			startActivity(intent);
			break;

		default:
			break;
		}

	}
}

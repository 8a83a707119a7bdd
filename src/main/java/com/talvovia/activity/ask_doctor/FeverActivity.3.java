/*
 * Builds the screens of a symptom questionnaire and a read-only summary of its answers. A set of
 * int answer codes, held in fields, is turned into fixed label texts by initkisi. The other init
 * methods look up input views and wire them up. Every RadioButton and ImageView sends its clicks
 * to this activity as the shared OnClickListener, and each SeekBar writes its value into a
 * TextView next to it. Each init method calls findViewById, so it needs the activity's layout to
 * be in place before it runs.
 */
package com.talvovia.activity.ask_doctor;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.talvovia.patient.R;

/**
 * Acts as the click listener for every RadioButton and ImageView that the init methods register,
 * so all their clicks go to one onClick of this class.
 */
public class FeverActivity extends Activity implements View.OnClickListener {
	/**
	 * Answer codes that initkisi reads. Yes/no codes treat 0 and 2 as "no" and any other value as
	 * "yes". Multi-choice codes such as day, jiazhong, feature and Sputumcolor choose one label by
	 * exact value.
	 */
	private int isko, jiazhong, feature, Sputumcolor, isSnoringtwo,
			isSpittle, isSnoring, isRunnyNose, isVomit,
			isXiaogan, isEczema, isconstitution, isCough, isSputum, isChoking,
			day;
	private ImageView image1, image2, image3, image4, image5, image6, image7,image8,image9;
	/**
	 * Labels filled in by initkisi or by SeekBar listeners. cought_text_seekbar is only read here,
	 * as the source of Cough_time's text.
	 */
	private TextView  Cough_occurs_when,
			Cough_time, seekbar_text,diar_text1,diar_text2, time,
			iscough_textView, Cough_ship_features, cough_tao, tao_color,
			iscough_Vomit, isno, isSevere_eczema, isAllergies_text,
			isRepeated_cough, isSnoring_textview, isBlocked_nose, isSpit,
			isSpits_text, isPharyngeal_snoring, cought_text_seekbar;
	private RadioButton echou, chixutengtong, wutengtong, zhenfatengtong,tong,
			xihu, xishui, huangse, danhuatongyang, younianye, zhengchangs,
			younongye, youxianxue, youhongsexue, biaomianyouxue, suanfu,
			xihuanrouduzi, meiniao, rouduzi, yueshao, zhengchang2, wu, wu5,
			yang, haozhuang, wulei, youlei, wuzhengzhuang, jiazhong2;
	
	private LinearLayout ksi; //轻微
	/**
	 * seekbar5 writes into seekbar_text, while diar_seekbar1 and diar_seekbar2 write into
	 * diar_text1 and diar_text2.
	 */
	private SeekBar seekbar5,diar_seekbar1,diar_seekbar2; //湿疹一个seekbar  腹泻两个seekbar
	private EditText et1, et2,edtext_Symptom, edtext_time, edtext_Issue,buchong_content;
	
	
	/**
	 * Fills the summary panel from the answer fields alone and reads no input view except
	 * cought_text_seekbar. It should run after the codes are set, because it copies their values
	 * only once and does not follow later changes.
	 */
	private void initkisi() {
		// 轻微

		ksi = (LinearLayout) findViewById(R.id.ksi);
		// Shows the summary container before its child labels are filled in.
		ksi.setVisibility(View.VISIBLE);

		Cough_time = (TextView) findViewById(R.id.Cough_time);
		// cought_text_seekbar must already point to a view, or this call throws a
		// NullPointerException. The text is copied as it is right now and is not bound to later
		// changes.
		Cough_time.setText((cought_text_seekbar.getText().toString()));

		Cough_occurs_when = (TextView) findViewById(R.id.Cough_occurs_when);
		// A day value outside 0 to 4 matches no branch, so the label keeps whatever text it
		// already had.
		if (day == 0) {
			Cough_occurs_when.setText("不咳嗽");
		} else if (day == 1) {
			Cough_occurs_when.setText("全天");
		} else if (day == 2) {
			Cough_occurs_when.setText("仅白天");
		} else if (day == 3) {
			Cough_occurs_when.setText("夜晚");
		} else if (day == 4) {
			Cough_occurs_when.setText("仅活动后");
		}

		time = (TextView) findViewById(R.id.time);
		// jiazhong 0 to 3 picks a label. Any other value leaves the text as it was.
		if (jiazhong == 0) {
			time.setText("不加重");
		} else if (jiazhong == 1) {
			time.setText("白天");

		} else if (jiazhong == 2) {
			time.setText("夜天");
		} else if (jiazhong == 3) {
			time.setText("活动后");
		}

		iscough_textView = (TextView) findViewById(R.id.iscough_textView);
		// Example: isko 1 or 3 gives "有", while 0 or 2 gives "没有". Each yes/no block below uses
		// the same 0-or-2 test.
		if (isko == 0 || isko == 2) {
			iscough_textView.setText("没有");
		} else {
			iscough_textView.setText("有");
		}

		Cough_ship_features = (TextView) findViewById(R.id.Cough_ship_features);
		// feature works like day: 0 to 4 picks a label, and any other value leaves the text
		// unchanged.
		if (feature == 0) {
			Cough_ship_features.setText("不咳嗽");
		} else if (feature == 1) {
			Cough_ship_features.setText("单声咳");
		} else if (feature == 2) {
			Cough_ship_features.setText("阵咳");
		} else if (feature == 3) {
			Cough_ship_features.setText("偶咳");
		} else if (feature == 4) {
			Cough_ship_features.setText("频繁咳");
		}

		cough_tao = (TextView) findViewById(R.id.cough_tao);

		if (isSputum == 0 || isSputum == 2) {
			cough_tao.setText("没有");
		} else {
			cough_tao.setText("有");
		}

		tao_color = (TextView) findViewById(R.id.tao_color);

		// Sputumcolor 0 and 1 both give the same label. Values above 3 or below 0 leave the text
		// as it was.
		if (Sputumcolor == 0 || Sputumcolor == 1) {
			tao_color.setText("清亮");
		} else if (Sputumcolor == 2) {
			tao_color.setText("白粘");
		} else if (Sputumcolor == 3) {
			tao_color.setText("黄粘");
		}

		iscough_Vomit = (TextView) findViewById(R.id.iscough_Vomit);
		if (isVomit == 0 || isVomit == 2) {
			iscough_Vomit.setText("没有");
		} else {
			iscough_Vomit.setText("有");
		}

		isno = (TextView) findViewById(R.id.isno);
		if (isXiaogan == 0 || isXiaogan == 2) {
			isno.setText("没有");
		} else {
			isno.setText("有");
		}

		isSevere_eczema = (TextView) findViewById(R.id.isSevere_eczema);
		if (isEczema == 0 || isEczema == 2) {
			isSevere_eczema.setText("没有");
		} else {
			isSevere_eczema.setText("有");
		}

		isAllergies_text = (TextView) findViewById(R.id.isAllergies_text);
		if (isconstitution == 0 || isconstitution == 2) {
			isAllergies_text.setText("没有");
		} else {
			isAllergies_text.setText("有");
		}

		isRepeated_cough = (TextView) findViewById(R.id.isRepeated_cough);
		if (isCough == 0 || isCough == 2) {
			// This answer uses the "不会"/"会" pair instead of "没有"/"有". The rule is the same: 0 or 2
			// means the negative text.
			isRepeated_cough.setText("不会");
		} else {
			isRepeated_cough.setText("会");
		}

		isSnoring_textview = (TextView) findViewById(R.id.isSnoring_textview);
		if (isSnoring == 0 || isSnoring == 2) {
			isSnoring_textview.setText("没有");
		} else {
			isSnoring_textview.setText("有");
		}

		isBlocked_nose = (TextView) findViewById(R.id.isBlocked_nose);
		if (isRunnyNose == 0 || isRunnyNose == 2) {
			isBlocked_nose.setText("没有");
		} else {
			isBlocked_nose.setText("有");
		}

		isSpit = (TextView) findViewById(R.id.isSpit);
		if (isSpittle == 0 || isSpittle == 2) {
			isSpit.setText("不是");
		} else {
			isSpit.setText("是");
		}

		isSpits_text = (TextView) findViewById(R.id.isSpits_text);
		if (isChoking == 0 || isChoking == 2) {
			// The negative text here is the single character "不", which differs from the other
			// blocks.
			isSpits_text.setText("不");
		} else {
			isSpits_text.setText("会");
		}

		isPharyngeal_snoring = (TextView) findViewById(R.id.isPharyngeal_snoring);
		if (isSnoringtwo == 0 || isSnoringtwo == 2) {
			isPharyngeal_snoring.setText("不会");
		} else {
			isPharyngeal_snoring.setText("会");
		}

	}

	// 输入补充
	private void initViewBuchong() {
		// These three images send their clicks to this activity's onClick, where the picture slots
		// of the supplementary section are handled.
		image7 = (ImageView) findViewById(R.id.image7);
		image7.setOnClickListener(this);
		image8 = (ImageView) findViewById(R.id.image8);
		image8.setOnClickListener(this);
		image9 = (ImageView) findViewById(R.id.image9);
		image9.setOnClickListener(this);
		
		// The supplementary text box is only stored here, so its content can be read later.
		buchong_content = (EditText) findViewById(R.id.buchong_content);	
	}
	
	

	// 输入其它症状
	private void initViewothersymptoms() {
		// The three EditTexts get no listeners. Their text is read from the fields on demand.
		edtext_Symptom = (EditText) findViewById(R.id.edtext_Symptom);

		edtext_time = (EditText) findViewById(R.id.edtext_time);
		edtext_Issue = (EditText) findViewById(R.id.edtext_Issue);

		image4 = (ImageView) findViewById(R.id.image4);
		image4.setOnClickListener(this);
		image5 = (ImageView) findViewById(R.id.image5);
		image5.setOnClickListener(this);
		image6 = (ImageView) findViewById(R.id.image6);
		image6.setOnClickListener(this);

	}

	// 湿疹
	private void initVieweczema() {
		// 皮肤文本框
		et1 = (EditText) findViewById(R.id.et1);
		// seekbar文本框
		seekbar_text = (TextView) findViewById(R.id.seekbar_text);
		// seekbar滑动条
		seekbar5 = (SeekBar) findViewById(R.id.seekbar5);
		// Each callback writes the progress into seekbar_text as "第N天". Example: dragging to 3
		// shows "第3天". onProgressChanged ignores fromUser, so setting progress from code also
		// updates the label.
		seekbar5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int sjin5 = seekBar.getProgress();
				seekbar_text.setText("第" + sjin5 + "天");

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// When a touch starts, the label shows the current progress plus one. Example: a
				// touch at progress 0 shows "第1天" until the bar moves.
				int jindu7 = seekBar.getProgress();
				seekbar_text.setText("第" + (jindu7 + 1) + "天");

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int jindu8 = progress;
				seekbar_text.setText("第" + jindu8 + "天");

			}
		});

		// 湿疹RadioButton
		wu5 = (RadioButton) findViewById(R.id.wu5);
		// The eczema RadioButtons route their clicks to onClick. Grouping and exclusive selection
		// are left to the layout.
		wu5.setOnClickListener(this);
		yang = (RadioButton) findViewById(R.id.yang);
		yang.setOnClickListener(this);
		tong = (RadioButton) findViewById(R.id.tong);
		tong.setOnClickListener(this);

		// 整体状况RadioButton
		et2 = (EditText) findViewById(R.id.et2);
		// These RadioButtons for overall condition also send their clicks to this activity's
		// onClick.
		haozhuang = (RadioButton) findViewById(R.id.haozhuang);
		haozhuang.setOnClickListener(this);
		jiazhong2 = (RadioButton) findViewById(R.id.jiazhong2);
		jiazhong2.setOnClickListener(this);
		wuzhengzhuang = (RadioButton) findViewById(R.id.wuzhengzhuang);
		wuzhengzhuang.setOnClickListener(this);

		// 照片
		image1 = (ImageView) findViewById(R.id.image1);
		// The photo slots image1 to image3 send their clicks to onClick, in the same way as image4
		// to image9.
		image1.setOnClickListener(this);
		image2 = (ImageView) findViewById(R.id.image2);
		image2.setOnClickListener(this);
		image3 = (ImageView) findViewById(R.id.image3);
		image3.setOnClickListener(this);

	}

	// 腹泻 seekbar1 天数；seekbar2 次数
	private void initViewdiarrhea() {
		diar_text1 = (TextView) findViewById(R.id.diar_text1);
		diar_seekbar1 = (SeekBar) findViewById(R.id.diar_seekbar1);
		// Same labelling scheme as seekbar5: "第N天" from the raw progress, with progress plus one
		// shown at touch start.
		diar_seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int sjin5 = seekBar.getProgress();
				diar_text1.setText("第" + sjin5 + "天");

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				int jindu7 = seekBar.getProgress();
				diar_text1.setText("第" + (jindu7 + 1) + "天");

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int jindu8 = progress;
				diar_text1.setText("第" + jindu8 + "天");

			}
		});
		diar_text2 = (TextView) findViewById(R.id.diar_text2);
		diar_seekbar2 = (SeekBar) findViewById(R.id.diar_seekbar2);
		// Same scheme with the suffix "次", so the second bar counts times instead of days.
		// Example: progress 5 shows "第5次".
		diar_seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int sjin5 = seekBar.getProgress();
				diar_text2.setText("第" + sjin5 + "次");

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				int jindu7 = seekBar.getProgress();
				diar_text2.setText("第" + (jindu7 + 1) + "次");

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int jindu8 = progress;
				diar_text2.setText("第" + jindu8 + "次");

			}
		});

		// Every diarrhea RadioButton below is registered with the same listener. Which button was
		// clicked is told apart by its view in onClick.
		xihu = (RadioButton) findViewById(R.id.xihu);
		xihu.setOnClickListener(this);
		xishui = (RadioButton) findViewById(R.id.xishui);
		xishui.setOnClickListener(this);
		danhuatongyang = (RadioButton) findViewById(R.id.danhuatongyang);
		danhuatongyang.setOnClickListener(this);
		huangse = (RadioButton) findViewById(R.id.huangse);
		huangse.setOnClickListener(this);
		younianye = (RadioButton) findViewById(R.id.younianye);
		younianye.setOnClickListener(this);
		younongye = (RadioButton) findViewById(R.id.younongye);
		younongye.setOnClickListener(this);
		biaomianyouxue = (RadioButton) findViewById(R.id.biaomianyouxue);
		biaomianyouxue.setOnClickListener(this);
		youxianxue = (RadioButton) findViewById(R.id.youxianxue);
		youxianxue.setOnClickListener(this);
		youhongsexue = (RadioButton) findViewById(R.id.youhongsexue);
		youhongsexue.setOnClickListener(this);
		zhengchang2 = (RadioButton) findViewById(R.id.zhengchang2);
		zhengchang2.setOnClickListener(this);
		suanfu = (RadioButton) findViewById(R.id.suanfu);
		suanfu.setOnClickListener(this);
		echou = (RadioButton) findViewById(R.id.echou);
		echou.setOnClickListener(this);

		// The RadioButtons from here to the end of the method get the same shared click listener.
		zhenfatengtong = (RadioButton) findViewById(R.id.zhenfatengtong);
		zhenfatengtong.setOnClickListener(this);
		chixutengtong = (RadioButton) findViewById(R.id.chixutengtong);
		chixutengtong.setOnClickListener(this);
		wutengtong = (RadioButton) findViewById(R.id.wutengtong);
		wutengtong.setOnClickListener(this);
		xihuanrouduzi = (RadioButton) findViewById(R.id.xihuanrouduzi);
		xihuanrouduzi.setOnClickListener(this);
		rouduzi = (RadioButton) findViewById(R.id.rouduzi);
		rouduzi.setOnClickListener(this);
		wu = (RadioButton) findViewById(R.id.wu);
		wu.setOnClickListener(this);
		zhengchangs = (RadioButton) findViewById(R.id.zhengchangs);
		zhengchangs.setOnClickListener(this);
		yueshao = (RadioButton) findViewById(R.id.yueshao);
		yueshao.setOnClickListener(this);
		meiniao = (RadioButton) findViewById(R.id.meiniao);
		meiniao.setOnClickListener(this);
		youlei = (RadioButton) findViewById(R.id.youlei);
		youlei.setOnClickListener(this);
		wulei = (RadioButton) findViewById(R.id.wulei);
		wulei.setOnClickListener(this);

	}

}

/*
 * Builds a questionnaire answer from the screen's controls and stores it under key "str3" in the
 * "AskDoctorInfo" shared preferences. The controls are two seek bars with text labels, two pairs
 * of radio buttons and three groups of check boxes. onCreate binds the views and listeners, then
 * calls getDate3 once. onPause calls getDate3 again, so the stored string is rebuilt each time the
 * activity leaves the foreground. getDate3 reads each seek bar only through its label, so the
 * listeners must keep the labels current.
 */
package com.talvovia.activity.ask_doctor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvovia.patient.R;

public class VomitActivity extends Activity {
	/**
	 * Passed to getSharedPreferences so the preference file is private to this app.
	 */
	private int MODE = MODE_PRIVATE;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Holds the last string built by getDate3; each call overwrites it.
	 */
	private String str3="";

	/**
	 * Each group is read in array index order, so the findViewById assignments in onCreate decide
	 * the order of the check box texts in the saved string.
	 */
	private CheckBox[] checkbox1 = new CheckBox[5];
	private CheckBox[] checkbox2 = new CheckBox[4];
	private CheckBox[] checkbox3 = new CheckBox[5];
	/**
	 * One reusable builder per check box group; getDate3 empties them before appending.
	 */
	private StringBuffer s = new StringBuffer();
	private StringBuffer s2 = new StringBuffer();
	private StringBuffer s3 = new StringBuffer();
	private TextView seekbar_text1;
	private SeekBar seekbar1;
	private TextView seekbar_text2;
	private SeekBar seekbar2;
	private RadioButton zh;
	private RadioButton ch;
	private RadioButton penshexing;
	private RadioButton feipenshexing;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requestWindowFeature throws once content has
		// been added.
		SetNoTitle();
		setContentView(R.layout.vomit);
		
		// 初始化SharePrefereneces参数
		sp = getSharedPreferences("AskDoctorInfo", MODE);
		// A single editor is kept and reused for every save.
		editor = sp.edit();					
		seekbar1 = (SeekBar) findViewById(R.id.vomit_seekbar);
		seekbar2 = (SeekBar) findViewById(R.id.vomit_seekbar2);
		seekbar_text1=(TextView)findViewById(R.id.seekbar_text1);
		seekbar_text2=(TextView)findViewById(R.id.seekbar_text2);
		// The label shows the progress followed by the suffix 天, and getDate3 saves whatever text
		// the label last received.
		seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int days = seekBar.getProgress();
				seekbar_text1.setText(days+"天");
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				int days = seekBar.getProgress();
				// While a drag starts, the label shows one more than the progress: progress 3
				// shows 4天 until the next onProgressChanged or onStopTrackingTouch sets it back to
				// 3天.
				seekbar_text1.setText(days+1+"天");
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				int days = seekBar.getProgress();
				seekbar_text1.setText(days+"天");
			}
		});
		// Uses the same label scheme as the first bar, with the suffix 次.
		seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int days2 = seekBar.getProgress();
				seekbar_text2.setText(days2+"次");
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				int days2 = seekBar.getProgress();
				seekbar_text2.setText(days2+1+"次");
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				int days2 = seekBar.getProgress();
				seekbar_text2.setText(days2+"次");
			}
		});
		zh=(RadioButton)findViewById(R.id.zhengchang);
		ch=(RadioButton)findViewById(R.id.chai);
		penshexing=(RadioButton)findViewById(R.id.penshexing);
		feipenshexing=(RadioButton)findViewById(R.id.feipenshexing);
		checkbox1[0] = (CheckBox) findViewById(R.id.ask_tv_one);
		checkbox1[1] = (CheckBox) findViewById(R.id.ask_tv_two);
		checkbox1[2] = (CheckBox) findViewById(R.id.ask_tv_three);
		checkbox1[3] = (CheckBox) findViewById(R.id.ask_tv_four);
		checkbox1[4] = (CheckBox) findViewById(R.id.ask_tv_five);
		checkbox2[0] = (CheckBox) findViewById(R.id.ask_tv_sex);
		checkbox2[1] = (CheckBox) findViewById(R.id.ask_tv_qi);
		checkbox2[2] = (CheckBox) findViewById(R.id.ask_tv_ba);
		checkbox2[3] = (CheckBox) findViewById(R.id.ask_tv_jiu);
		checkbox3[0] = (CheckBox) findViewById(R.id.ask_tv_shi);
		checkbox3[1] = (CheckBox) findViewById(R.id.ask_tv_shiyi);
		checkbox3[2] = (CheckBox) findViewById(R.id.ask_tv_shier);
		checkbox3[3] = (CheckBox) findViewById(R.id.ask_tv_shisan);
		checkbox3[4] = (CheckBox) findViewById(R.id.ask_tv_shisi);
		// Saves the state right away, before any input, so the labels still hold their layout text
		// at this point.
		getDate3();
	}
	/**
	 * Joins the parts in a fixed order with no separators: bar 1 label, bar 2 label, one text from
	 * each radio pair, then the checked texts of groups 1, 2 and 3. The result is committed to
	 * preferences and also returned; the callers ignore the return value.
	 */
	private String getDate3() {
		// Emptying the builders first stops repeated calls (onCreate, then each onPause) from
		// appending to the previous run's texts.
		s.setLength(0);
		s2.setLength(0);
		s3.setLength(0);
		
			// If neither zh nor penshexing is checked, the texts of ch and feipenshexing are used
			// without checking them. Otherwise each pair picks by its first button: with only zh
			// checked, the else branch takes zh's text and feipenshexing's text.
			if(!zh.isChecked()&&!penshexing.isChecked()){
				String jindu1 = seekbar_text1.getText().toString();
				String jindu2 = seekbar_text2.getText().toString();
				String dch = ch.getText().toString();
				String fps = feipenshexing.getText().toString();
				for (int i = 0; i < checkbox1.length; i++) {
					s.append(checkbox1[i].isChecked() ? checkbox1[i].getText().toString()
							: "");
				}
				String ss = s.toString();
				for (int i = 0; i < checkbox2.length; i++) {
					s2.append(checkbox2[i].isChecked() ? checkbox2[i].getText().toString()
							: "");
				}
				String ss2 = s2.toString();
				for (int i = 0; i < checkbox3.length; i++) {
					s3.append(checkbox3[i].isChecked() ? checkbox3[i].getText().toString()
							: "");
				}
				String ss3 = s3.toString();
				// For example, labels 3天 and 2次 with no boxes ticked give 3天2次 followed by the two
				// radio texts.
				str3 = jindu1 + jindu2 + dch + fps + ss +  ss2 + ss3;

				editor.putString("str3", str3);
				// commit writes synchronously, so the value is on disk before the calling
				// lifecycle method continues.
				editor.commit();
				
				return str3;
		}else{
		
		String jindu1 = seekbar_text1.getText().toString();
		String jindu2 = seekbar_text2.getText().toString();
		String dzh = zh.isChecked() ? zh.getText().toString() : ch.getText().toString();
		String ps = penshexing.isChecked() ? penshexing.getText().toString() : feipenshexing.getText().toString();
		for (int i = 0; i < checkbox1.length; i++) {
			s.append(checkbox1[i].isChecked() ? checkbox1[i].getText().toString()
					: "");
		}
		String ss = s.toString();
		for (int i = 0; i < checkbox2.length; i++) {
			s2.append(checkbox2[i].isChecked() ? checkbox2[i].getText().toString()
					: "");
		}
		String ss2 = s2.toString();
		for (int i = 0; i < checkbox3.length; i++) {
			s3.append(checkbox3[i].isChecked() ? checkbox3[i].getText().toString()
					: "");
		}
		String ss3 = s3.toString();
		str3 = jindu1 + jindu2 + dzh + ps + ss +  ss2 + ss3;

		editor.putString("str3", str3);
		editor.commit();
		
		return str3;
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs after super.onPause and stores the latest selections whenever the screen loses the
		// foreground.
		getDate3();
	}

	private void SetNoTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		return true;
	}
	
	
}

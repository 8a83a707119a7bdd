/*
 * Sets up the fever, cough and vomit sections of a symptom questionnaire screen by finding each
 * control by resource id and attaching listeners. Each seek bar gets its own anonymous listener
 * that rewrites a paired TextView on every drag event. Raw progress becomes a temperature offset
 * by 36 ℃, a day number, a count or an hour value. Every radio button and check box sends its
 * clicks to this activity as its OnClickListener. The init methods only work after a layout
 * holding all the referenced ids is the content view. Otherwise findViewById returns null and the
 * first setOn...Listener call throws NullPointerException.
 */
package com.talvovia.activity.ask_doctor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.talvovia.patient.R;

/**
 * Suppresses the lint warning about calling APIs newer than the module's minimum SDK, here and on
 * the two init methods that repeat it.
 */
@SuppressLint("NewApi")
public class FeverActivity extends Activity implements View.OnClickListener {

	
	/**
	 * Filled by initViewfever. From the labels their listeners write, seekbar1 and seekbar3 are
	 * read as temperatures, seekbar2 as a day and seekbar4 as hours.
	 */
	private SeekBar seekbar1, seekbar2, seekbar3,seekbar4;
	/**
	 * Paired in order with seekbar1 to seekbar3; each bar's listener writes only to its own label.
	 */
	private TextView ferver_wendubianhua1, ferver_wendubianhua2, ferver_wendubianhua3;
	private RadioButton ferver_zhengchnang, ferver_buzhengchnang, ferver_tiwen_di,
			ferver_tiwen_gao, ferver_yanchang, ferver_souduan, ferver_shi,
			ferver_fou,ferver_pishi,ferver_pifou,ferver_zhenshi,ferver_zhenfou;
	/**
	 * Paired with seekbar4 and shows its progress followed by "h".
	 */
	private TextView  ferver_wendubianhua4;
	private RadioButton fou,danshengke,zhenke,ouke,pinfanke,shi2,fou2,qingliang,bainian
	,huangnian,shi4,fou4,shi5,fou5,shi6,fou6,shi7,fou7,shi8,fou8,shi9,fou9,shi10,fou10,
	shi11,fou11,shi12,fou12,shi13,fou13,
	shi;
	private RadioButton yetian,huodonghou,quantian, jinbatian, quantian2, baitian2,
	jinhuodonghou;
	/**
	 * Found in initViewvomit. Their clicks, like those of every radio button here, go to this
	 * activity's onClick.
	 */
	private CheckBox ask_tv_one, ask_tv_two, ask_tv_three, ask_tv_four, ask_tv_five,
	ask_tv_sex, ask_tv_qi,ask_tv_ba,ask_tv_jiu,ask_tv_shi,ask_tv_shiyi,ask_tv_shier,ask_tv_shisan
	,ask_tv_shisi;
	/**
	 * Raw progress saved when the finger lifts from a bar, before any offset: a 38 ℃ label on
	 * seekbar1 leaves sjin1 at 2. sjin4 is written by both seekbar4 and vomit_seekbar, so it holds
	 * whichever bar was released last.
	 */
	private int sjin1, sjin2, sjin3,sjin4;
	private SeekBar cought_wendu;
	private TextView cought_text_seekbar;
	private RadioButton chai,zhengchang,penshexing,feipenshexing;
	private SeekBar vomit_seekbar,vomit_seekbar2;
	private TextView seekbar_text1,seekbar_text2;
	
	/**
	 * Wires the vomit section: two seek bars with day and count labels, four radio buttons and
	 * fourteen check boxes.
	 */
	private void initViewvomit() {
		seekbar_text1=(TextView) findViewById(R.id.seekbar_text1);
		vomit_seekbar=(SeekBar) findViewById(R.id.vomit_seekbar);
		vomit_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Stores the release position in the shared sjin4 field and shows it as a day
				// label; progress 3 gives "第3天".
				sjin4 = seekBar.getProgress();
				seekbar_text1.setText("第"+sjin4+"天");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				int jindu7 = seekBar.getProgress();
				seekbar_text1.setText("第"+jindu7+1+"天");
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Runs for every step while dragging and also for changes made in code (fromUser
				// false), so the label follows the thumb live.
				int jindu8=progress;
				seekbar_text1.setText("第"+jindu8+"天");
			}
		});
		
	
		seekbar_text2=(TextView) findViewById(R.id.seekbar_text2);
		vomit_seekbar2=(SeekBar) findViewById(R.id.vomit_seekbar2);
		vomit_seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Kept in a local only, so the released count exists nowhere but in seekbar_text2.
				int sjin5 = seekBar.getProgress();
				seekbar_text2.setText("第"+sjin5+"次");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				int jindu7 = seekBar.getProgress();
				// The parentheses make the addition happen before concatenation, so progress 4
				// shows "第5次". The first onProgressChanged during the drag then replaces it with
				// the plain progress.
				seekbar_text2.setText("第"+(jindu7+1)+"次");
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int jindu8=progress;
				seekbar_text2.setText("第"+jindu8+"次");
			}
		});
		   // These only register this activity as the click target; any state they carry lives in
		   // the widgets themselves.
		   zhengchang = (RadioButton) findViewById(R.id.zhengchang);
		   zhengchang.setOnClickListener(this);
		   chai = (RadioButton) findViewById(R.id.chai);
		   chai.setOnClickListener(this);
		   penshexing = (RadioButton) findViewById(R.id.penshexing);
		   penshexing.setOnClickListener(this);
		   feipenshexing=(RadioButton) findViewById(R.id.feipenshexing);
		   feipenshexing.setOnClickListener(this);
		   
		   ask_tv_one = (CheckBox) findViewById(R.id.ask_tv_one);
		   ask_tv_one.setOnClickListener(this);
		   ask_tv_two = (CheckBox) findViewById(R.id.ask_tv_two);
		   ask_tv_two.setOnClickListener(this);
			ask_tv_three = (CheckBox) findViewById(R.id.ask_tv_three);
			ask_tv_three.setOnClickListener(this);
			ask_tv_four = (CheckBox) findViewById(R.id.ask_tv_four);
			ask_tv_four.setOnClickListener(this);
			ask_tv_five = (CheckBox) findViewById(R.id.ask_tv_five);
			ask_tv_five.setOnClickListener(this);
			ask_tv_sex = (CheckBox) findViewById(R.id.ask_tv_sex);
			ask_tv_sex.setOnClickListener(this);
			ask_tv_qi = (CheckBox) findViewById(R.id.ask_tv_qi);
			ask_tv_qi.setOnClickListener(this);
			ask_tv_ba = (CheckBox) findViewById(R.id.ask_tv_ba);
			ask_tv_ba.setOnClickListener(this);
			ask_tv_jiu = (CheckBox) findViewById(R.id.ask_tv_jiu);
			ask_tv_jiu.setOnClickListener(this);
			ask_tv_shi = (CheckBox) findViewById(R.id.ask_tv_shi);
			ask_tv_shi.setOnClickListener(this);
			ask_tv_shiyi = (CheckBox) findViewById(R.id.ask_tv_shiyi);
			ask_tv_shiyi.setOnClickListener(this);
			ask_tv_shier = (CheckBox) findViewById(R.id.ask_tv_shier);
			ask_tv_shier.setOnClickListener(this);
			ask_tv_shisan = (CheckBox) findViewById(R.id.ask_tv_shisan);
			ask_tv_shisan.setOnClickListener(this);
			ask_tv_shisi = (CheckBox) findViewById(R.id.ask_tv_shisi);
			ask_tv_shisi.setOnClickListener(this);
	
	}
	
	/**
	 * Wires the cough section: one seek bar shown as a day number and a long run of radio buttons,
	 * all clicking through to this activity.
	 */
	@SuppressLint("NewApi")
	private void initViewcough()
	{
		cought_text_seekbar=(TextView) findViewById(R.id.cought_text_seekbar);
		cought_wendu = (SeekBar) findViewById(R.id.cought_wendu);
		cought_wendu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// This local hides the field of the same name, so releasing the cough bar never
				// changes the sjin2 that seekbar2 stores.
				int sjin2 = seekBar.getProgress();
				cought_text_seekbar.setText("第"+sjin2+"天");
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				int jindu3 = seekBar.getProgress();
				cought_text_seekbar.setText("第"+jindu3+"天");
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Same live day label as the other handlers, so the text always matches the thumb
				// while dragging.
				int jindu4=progress;
				cought_text_seekbar.setText("第"+jindu4+"天");
			}
		});
				   
			// Every radio button is registered individually. Adding one to the layout needs a
			// field, a lookup and a setOnClickListener here before onClick can see it.
			quantian=(RadioButton)findViewById(R.id.quantian);
			quantian.setOnClickListener(this);
			jinbatian=(RadioButton)findViewById(R.id.jinbatian);
			jinbatian.setOnClickListener(this);
			quantian2=(RadioButton)findViewById(R.id.quantian2);
			quantian2.setOnClickListener(this);
			jinhuodonghou = (RadioButton) findViewById(R.id.jinhuodonghou);
			jinhuodonghou.setOnClickListener(this);
			baitian2 = (RadioButton) findViewById(R.id.baitian2);
			baitian2.setOnClickListener(this);
			yetian = (RadioButton) findViewById(R.id.yetian);
			yetian.setOnClickListener(this);
			huodonghou = (RadioButton) findViewById(R.id.huodonghou);
			huodonghou.setOnClickListener(this);
			shi=(RadioButton) findViewById(R.id.shi);
			shi.setOnClickListener(this);
			fou=(RadioButton) findViewById(R.id.fou);
			fou.setOnClickListener(this);
			danshengke=(RadioButton) findViewById(R.id.danshengke);
			danshengke.setOnClickListener(this);
			zhenke=(RadioButton) findViewById(R.id.zhenke);
			zhenke.setOnClickListener(this);
			ouke=(RadioButton) findViewById(R.id.ouke);
			ouke.setOnClickListener(this);
			pinfanke=(RadioButton) findViewById(R.id.pinfanke);
			pinfanke.setOnClickListener(this);
		
			// The shi and fou buttons are found in numbered pairs. Each id must exist in the
			// layout, or the lookup returns null and the following call throws.
			shi2=(RadioButton) findViewById(R.id.shi2);
			shi2.setOnClickListener(this);
			fou2=(RadioButton) findViewById(R.id.fou2);
			fou2.setOnClickListener(this);
			qingliang=(RadioButton) findViewById(R.id.qingliang);
			qingliang.setOnClickListener(this);
			bainian=(RadioButton) findViewById(R.id.bainian);
			bainian.setOnClickListener(this);
			huangnian=(RadioButton) findViewById(R.id.huangnian);
			huangnian.setOnClickListener(this);
			shi4=(RadioButton) findViewById(R.id.shi4);
			shi4.setOnClickListener(this);
			fou4=(RadioButton) findViewById(R.id.fou4);
			fou4.setOnClickListener(this);
			shi5=(RadioButton) findViewById(R.id.shi5);
			shi5.setOnClickListener(this);
			fou5=(RadioButton) findViewById(R.id.fou5);
			fou5.setOnClickListener(this);
			shi6=(RadioButton) findViewById(R.id.shi6);
			shi6.setOnClickListener(this);
			fou6=(RadioButton) findViewById(R.id.fou6);
			fou6.setOnClickListener(this);
			shi7=(RadioButton) findViewById(R.id.shi7);
			shi7.setOnClickListener(this);
			fou7=(RadioButton) findViewById(R.id.fou7);
			fou7.setOnClickListener(this);
			shi8=(RadioButton) findViewById(R.id.shi8);
			shi8.setOnClickListener(this);
			fou8=(RadioButton) findViewById(R.id.fou8);
			fou8.setOnClickListener(this);
			shi9=(RadioButton) findViewById(R.id.shi9);
			shi9.setOnClickListener(this);
			fou9=(RadioButton) findViewById(R.id.fou9);
			fou9.setOnClickListener(this);
			shi10=(RadioButton) findViewById(R.id.shi10);
			shi10.setOnClickListener(this);
			fou10=(RadioButton) findViewById(R.id.fou10);
			fou10.setOnClickListener(this);
			shi11=(RadioButton) findViewById(R.id.shi11);
			shi11.setOnClickListener(this);
			fou11=(RadioButton) findViewById(R.id.fou11);
			fou11.setOnClickListener(this);
			shi12=(RadioButton) findViewById(R.id.shi12);
			shi12.setOnClickListener(this);
			fou12=(RadioButton) findViewById(R.id.fou12);
			fou12.setOnClickListener(this);
			shi13=(RadioButton) findViewById(R.id.shi13);
			shi13.setOnClickListener(this);
			fou13=(RadioButton) findViewById(R.id.fou13);
			fou13.setOnClickListener(this);
		
	}
	
	/**
	 * Wires the fever section: four seek bars with their labels and twelve radio buttons. The bar
	 * listeners also record release positions in sjin1 to sjin4.
	 */
	@SuppressLint("NewApi")
	private void initViewfever() {
		seekbar1 = (SeekBar) findViewById(R.id.ferver_wendu1);
		seekbar2 = (SeekBar) findViewById(R.id.ferver_wendu2);
		seekbar3 = (SeekBar) findViewById(R.id.ferver_wendu3);
		seekbar4 = (SeekBar) findViewById(R.id.ferver_wendu4);

		ferver_wendubianhua1 = (TextView) findViewById(R.id.ferver_wendubianhua1);
		ferver_wendubianhua2 = (TextView) findViewById(R.id.ferver_wendubianhua2);
		ferver_wendubianhua3 = (TextView) findViewById(R.id.ferver_wendubianhua3);
		ferver_wendubianhua4 = (TextView) findViewById(R.id.ferver_wendubianhua4);
		// Registered before the seek bar listeners. The order does not matter, because nothing is
		// dispatched until the user touches a view.
		ferver_zhengchnang = (RadioButton) findViewById(R.id.ferver_zhengchnang);
		ferver_zhengchnang.setOnClickListener(this);
		ferver_buzhengchnang = (RadioButton) findViewById(R.id.ferver_buzhengchnang);
		ferver_buzhengchnang.setOnClickListener(this);
		ferver_tiwen_di = (RadioButton) findViewById(R.id.ferver_tiwen_di);
		ferver_tiwen_di.setOnClickListener(this);
		ferver_tiwen_gao = (RadioButton) findViewById(R.id.ferver_tiwen_gao);
		ferver_tiwen_gao.setOnClickListener(this);
		ferver_yanchang = (RadioButton) findViewById(R.id.ferver_yanchang);
		ferver_yanchang.setOnClickListener(this);
		ferver_souduan = (RadioButton) findViewById(R.id.ferver_souduan);
		ferver_souduan.setOnClickListener(this);
		ferver_shi = (RadioButton) findViewById(R.id.ferver_shi);
		ferver_shi.setOnClickListener(this);
		ferver_fou = (RadioButton) findViewById(R.id.ferver_fou);
		ferver_fou.setOnClickListener(this);
		ferver_pishi=(RadioButton) findViewById(R.id.ferver_pishi);
		ferver_pishi.setOnClickListener(this);
		ferver_pifou=(RadioButton) findViewById(R.id.ferver_pifou);
		ferver_pifou.setOnClickListener(this);
		ferver_zhenshi=(RadioButton) findViewById(R.id.ferver_zhenshi);
		ferver_zhenshi.setOnClickListener(this);
		ferver_zhenfou=(RadioButton)findViewById(R.id.ferver_zhenfou);
		ferver_zhenfou.setOnClickListener(this);

		// For one drag the callbacks arrive as start, then progress changes, then stop, so the
		// stop handler's text is the one left on screen.
		seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				sjin1 = seekBar.getProgress();
				// Progress 0 gives "36℃" and progress 3 gives "39℃"; because progress is an int,
				// only whole degrees can be shown.
				ferver_wendubianhua1.setText((sjin1+36)+"℃");
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				int jindu1 = seekbar1.getProgress();
				// The literal ".0" is appended to the integer, so progress 0 reads "开始体温:36.0℃"
				// while later labels drop the decimal.
				ferver_wendubianhua1.setText("开始体温:"+(jindu1+36)+".0"+"℃");
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int jindu2=progress;
				// Live label during the drag: progress 2 reads "当前体温为:38℃" until release replaces
				// it with "38℃".
				ferver_wendubianhua1.setText("当前体温为:"+(jindu2+36)+"℃");
			}
		});

		seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The only place the sjin2 field is written, since the cough listener uses a local
				// of the same name.
				sjin2 = seekBar.getProgress();
				ferver_wendubianhua2.setText("第"+sjin2+"天");
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				int jindu3 = seekbar1.getProgress();
				ferver_wendubianhua2.setText("第"+jindu3+"天");
			}
			    
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int jindu4=progress;
				ferver_wendubianhua2.setText("第"+jindu4+"天");
			}
		});

		seekbar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				sjin3 = seekBar.getProgress();
				// Uses the same 36 offset as seekbar1, so both temperature bars map progress to
				// degrees the same way.
				ferver_wendubianhua3.setText((sjin3+36)+"℃");
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				int jindu5= seekbar1.getProgress();
				ferver_wendubianhua3.setText((jindu5+36)+"℃");
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int jindu6=progress;
				ferver_wendubianhua3.setText("第"+(jindu6+36)+"℃");
			}
		});
		seekbar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Writes the shared sjin4 field, overwriting any value left by vomit_seekbar;
				// progress 12 shows "12h".
				sjin4 = seekBar.getProgress();
				ferver_wendubianhua4.setText(sjin4+"h");
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				int jindu7 = seekbar1.getProgress();
				ferver_wendubianhua4.setText(jindu7+1+"h");
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int jindu8=progress;
				// Plain hours label while dragging, matching the text left on release.
				ferver_wendubianhua4.setText(jindu8+"h");		
			}
		});
		
	}

	

	    
	/**
	 * Public, void and taking one View, which is the signature a layout's android:onClick
	 * attribute needs. finish() closes the activity and returns to the previous screen on the back
	 * stack.
	 */
	public void Back(View view) {
		this.finish();

	}

	
	
}

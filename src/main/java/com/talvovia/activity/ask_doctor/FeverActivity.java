/*
 * Sets up a symptom questionnaire screen whose content depends on which symptom groups the caller
 * selected. onCreate reads six on/off flags from the launching Intent, one each for fever, cough,
 * vomiting, diarrhea, eczema and other symptoms. It turns the combination into a number stored in
 * folg, makes one group's layout visible and runs that combination's view-setup methods, always
 * ending with the supplementary-content setup. The many widget, bitmap, string and int fields are
 * shared state for those setup methods and for the activity's own click handling, which receives
 * taps on the next button and on the profile_success text.
 */
package com.talvovia.activity.ask_doctor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.talvovia.patient.R;

import org.apache.commons.lang.StringUtils;

/**
 * Registered as the click listener for its own views, so taps on next and profile_success are
 * delivered to this activity's onClick rather than to separate listener objects.
 */
public class FeverActivity extends Activity implements View.OnClickListener {
	/**
	 * Nine distinct codes, 0 through 8, the same count as the nine Bitmap fields. The words in the
	 * names do not follow the values (IMAGE_CODETWO is 1, IMAGE_CODETHREE is 2, IMAGE_CODESERVER
	 * is 6), so match these by value, not by the word in the name.
	 */
	private static final int IMAGE_CODE = 0;
	private static final int IMAGE_CODEEIGHT = 7;
	private static final int IMAGE_CODEFIVE = 4;
	private static final int IMAGE_CODEFOUR = 3;
	private static final int IMAGE_CODENIGHT = 8;
	private static final int IMAGE_CODESERVER = 6;
	private static final int IMAGE_CODESIX = 5;
	private static final int IMAGE_CODETHREE = 2;
	private static final int IMAGE_CODETWO = 1;
	/**
	 * MIME wildcard that matches any image type, such as image/png or image/jpeg.
	 */
	private static final String IMAGE_TYPE = "image/*";
	private TextView Abdominal_pain_how_to_do;
	private TextView After_treatment;
	private TextView Appetite;
	private TextView Baby_symptoms;
	private TextView Continued_article;
	private TextView Cough_occurs_when;
	private TextView Cough_ship_features;
	private TextView Cough_time;
	private int CryWhen;
	private TextView Cry_when_time;
	private int DefecateOdor;//大便气味的问题编号
	private int Defecatecolor; // 大便的颜色问题编号
	private TextView Diarrhea_several_times;//询问本次腹泻，一天几次编号
	private TextView Fever_text;
	private TextView Highest_temperature_text;// 发烧时最高体温温度问题
	//本次腹泻持续几天
	private TextView How_many_days_of_diarrhea;
	private TextView Interval_time_text;// 发烧时每次体温最高点间隔时间
	private TextView Lowest_text;
	private TextView Past_drug_use_is;
	private TextView Sites_of_the;
	private int Sputumcolor;
	private int Stomach;
	private TextView Stool_color;
	private TextView Stool_odor;
	private TextView Stool_quality;
	private TextView Symptomatic_textView;
	private TextView Symptoms_as;
	private TextView Symptoms_lasted;//问题询问中这次发烧症状持续了多久的编号
	private TextView The_frequency_of_vomiting;
	private TextView There_columns_disease;
	private int Urine;
	private TextView Urine_textView;
	private TextView Vomit_textView;
	private TextView Vomiting_every_day;
	private TextView Vomiting_presentation;
	private TextView We_hope_to_solve_the_problem_is;
	private TextView Your_question_is;
	private String a;
	private String a1;
	private String a2;
	private String a3;
	private String a4;
	private String a5;
	private CheckBox ask_tv_ba;
	private CheckBox ask_tv_five;
	private CheckBox ask_tv_four;
	private CheckBox ask_tv_jiu;
	private CheckBox ask_tv_one;
	private CheckBox ask_tv_qi;
	private CheckBox ask_tv_sex;
	private CheckBox ask_tv_shi;
	private CheckBox ask_tv_shier;
	private CheckBox ask_tv_shisan;
	private CheckBox ask_tv_shisi;
	private CheckBox ask_tv_shiyi;
	private CheckBox ask_tv_three;
	private CheckBox ask_tv_two;
	private String b;
	private String b1;
	private String b2;
	private String b3;
	private String b4;
	private String b5;
	private RadioButton bainian;
	private RadioButton baitian2;
	private RadioButton biaomianyouxue;
	private Bitmap bitmap;
	private Bitmap bitmap_eight;
	private Bitmap bitmap_five;
	private Bitmap bitmap_four;
	private Bitmap bitmap_night;
	private Bitmap bitmap_server;
	private Bitmap bitmap_six;
	private Bitmap bitmap_three;
	private Bitmap bitmap_two;
	private EditText buchong_content;
	private byte[] byteimage;
	private String c;
	private String c1;
	private String c2;
	private String c3;
	private String c4;
	private String c5;
	private RadioButton chai;
	private RadioButton chixutengtong;
	private TextView cough_tao;
	private TextView cought_text_seekbar;
	private SeekBar cought_wendu;
	private String d;
	private String d1;
	private String d2;
	private String d3;
	private String d4;
	private String d5;
	private RadioButton danhuatongyang;
	private RadioButton danshengke;
	private int day;
	private SeekBar diar_seekbar1;
	private SeekBar diar_seekbar2;
	private TextView diar_text1;
	private TextView diar_text2;
	private int doctid;
	private String e;
	private String e1;
	private String e2;
	private String e3;
	private String e4;
	private String e5;
	private RadioButton echou;
	/**
	 * Writes made through this editor only reach the preferences held in sp after commit or apply
	 * is called on it.
	 */
	private SharedPreferences.Editor editor;
	private EditText edtext_Issue;
	private EditText edtext_Symptom;
	private EditText edtext_time;
	private EditText et1;
	private EditText et2;
	private String f;
	private String f1;
	private String f2;
	private String f3;
	private String f4;
	private String f5;
	private int feature;
	private RadioButton feipenshexing;
	private RadioButton ferver_buzhengchnang;
	private RadioButton ferver_fou;
	private RadioButton ferver_pifou;
	private RadioButton ferver_pishi;
	private RadioButton ferver_shi;
	private RadioButton ferver_souduan;
	private RadioButton ferver_tiwen_di;
	private RadioButton ferver_tiwen_gao;
	//最小值
	private TextView ferver_wendubianhua1;
	//中小值
	private TextView ferver_wendubianhua2;
	//中大值
	private TextView ferver_wendubianhua3;
	//最大值
	private TextView ferver_wendubianhua4;
	private RadioButton ferver_yanchang;
	private RadioButton ferver_zhenfou;
	private RadioButton ferver_zhengchnang;
	private RadioButton ferver_zhenshi;
	/**
	 * Combination number set in onCreate: 1 to 6 for a single group, in the order fever, cough,
	 * vomit, diarrhea, eczema, others; 7 to 22 for the combinations tested after those. It stays 0
	 * when no branch matches.
	 */
	private int folg;
	private RadioButton fou;
	private RadioButton fou10;
	private RadioButton fou11;
	private RadioButton fou12;
	private RadioButton fou13;
	private RadioButton fou2;
	private RadioButton fou4;
	private RadioButton fou5;
	private RadioButton fou6;
	private RadioButton fou7;
	private RadioButton fou8;
	private RadioButton fou9;
	private LinearLayout fsao;
	private ImageView function;
	private LinearLayout fxie_linear;
	private String g;
	private String g1;
	private String g2;
	private String g3;
	private String g4;
	private String g5;
	private String h;
	private String h1;
	private String h2;
	private String h3;
	private String h4;
	private String h5;
	private RadioButton haozhuang;
	private RadioButton huangnian;
	private RadioButton huangse;
	private RadioButton huodonghou;
	private String i;
	private String i1;
	private String i2;
	private String i3;
	private String i4;
	private String i5;
	private ImageView image1;
	private ImageView image11;
	private ImageView image12;
	private ImageView image13;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	private ImageView image5;
	private ImageView image6;
	private ImageView image7;
	private ImageView image8;
	private ImageView image9;
	private TextView isAllergies_text;
	private int isAppear;
	private int isAppetite;
	private TextView isBlocked_nose;
	private TextView isChills_text;
	private int isChoking;
	private int isColumn;
	private int isConscious;
	private TextView isConvulsions_text;
	private int isCough;
	private int isDefecate;
	private int isEczema;
	private TextView isExtend_text;
	private int isImprove;
	private TextView isPharyngeal_snoring;
	private TextView isRash_text;
	private TextView isRepeated_cough;
	private int isRunnyNose;
	private TextView isSevere_eczema;
	private int isSnoring;
	private TextView isSnoring_textview;//有无咳嗽或打喷嚏或鼻塞或清涕呼吸困难喘息的问题编号
	private int isSnoringtwo;
	private TextView isSpit;
	private TextView isSpits_text;
	private int isSpittle;
	private int isSputum;
	private int isStomach;
	private TextView isStomach_ache;
	private int isSymptom;
	private TextView isTemperature_text;
	private int isVomit;
	private int isXiaogan;
	private int isconstitution;
	private TextView iscough_Vomit;
	private TextView iscough_textView;
	private int isferver_pishi;
	private int isferver_shi;
	private int isferver_tiwen_di;
	private int isferver_yanchang;
	private int isferver_zhengchnang;
	private int isferver_zhenshi;
	private int isinfo;
	private int isko;
	private TextView isno;
	private TextView iszhengchang_textview_text;
	private String j;
	private String j1;
	private String j2;
	private String j3;
	private String j4;
	private String j5;
	private int jiazhong;
	private RadioButton jiazhong2;
	private RadioButton jinbatian;
	private RadioButton jinhuodonghou;
	private String k1;
	private LinearLayout ksi;
	private String l1;
	private LinearLayout linearLayout_add_content;
	private LinearLayout linearLayout_ask_others;
	private LinearLayout linearLayout_cough;
	private LinearLayout linearLayout_dermatitis;
	private LinearLayout linearLayout_diarrhea;
	private LinearLayout linearLayout_submit;
	private LinearLayout linearLayout_vomit;
	private LinearLayout linear_fever;
	private String m1;
	private RadioButton meiniao;
	private String n1;
	private Button next;
	private LinearLayout otu_linear;
	private RadioButton ouke;
	private RadioButton penshexing;
	private RadioButton pinfanke;
	private TextView profile_success;
	private LinearLayout pyanshizhen_linear;
	private RadioButton qingliang;
	private LinearLayout qit_linear;
	private RadioButton quantian;
	private RadioButton quantian2;
	private String requese;
	private RadioButton rouduzi;
	private SeekBar seekbar1;
	private SeekBar seekbar2;
	private SeekBar seekbar3;
	private SeekBar seekbar4;
	private SeekBar seekbar5;
	private TextView seekbar_text;
	private TextView seekbar_text1;
	private TextView seekbar_text2;
	private String select_cough_layout;
	private String select_diarrhea_layout;
	private String select_eczema_layout;
	private String select_fever_layout;
	private String select_othersymptoms_layout;
	private String select_vomit_layout;
	private RadioButton shi;
	private RadioButton shi10;
	private RadioButton shi11;
	private RadioButton shi12;
	private RadioButton shi13;
	private RadioButton shi2;
	private RadioButton shi4;
	private RadioButton shi5;
	private RadioButton shi6;
	private RadioButton shi7;
	private RadioButton shi8;
	private RadioButton shi9;
	private int sjin1;
	private int sjin2;
	private int sjin3;
	private int sjin4;
	private SharedPreferences sp;
	private String string1;
	private String string2;
	private String string3;
	private String string4;
	private String string5;
	private String string6;
	private String string7;
	private String string8;
	private String string9;
	private RadioButton suanfu;
	private TextView tao_color;
	private TextView time;
	private RadioButton tong;
	private SeekBar vomit_seekbar;
	private SeekBar vomit_seekbar2;
	private RadioButton wu;
	private RadioButton wu5;
	private RadioButton wulei;
	private RadioButton wutengtong;
	private RadioButton wuzhengzhuang;
	private String x1;
	private RadioButton xihu;
	private RadioButton xihuanrouduzi;
	private RadioButton xishui;
	private String y1;
	private RadioButton yang;
	private RadioButton yetian;
	private RadioButton youhongsexue;
	private RadioButton youlei;
	private RadioButton younianye;
	private RadioButton younongye;
	private RadioButton youxianxue;
	private RadioButton yueshao;
	private String z1;
	private RadioButton zhenfatengtong;
	private RadioButton zhengchang;
	private RadioButton zhengchang2;
	private RadioButton zhengchangs;
	private RadioButton zhenke;
	private String str = "";
	private int MODE = 5;

	/**
	 * Order matters: setContentView must run before any findViewById call, and every flag must be
	 * defaulted before the branch tests compare it. The branches are independent ifs, not
	 * else-ifs, so one combination can enter several of them, and the last one that matches
	 * decides folg. When no flag is "1", no branch runs: folg stays 0, no section is made visible
	 * here and no setup method is called.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_fever);
		// This local Intent named i hides the String field i for the rest of onCreate; the field
		// itself is not touched.
		Intent i = getIntent();
		// 获取页面控制的变量
		select_fever_layout = i.getStringExtra("select_fever_layout");
		// StringUtils.isEmpty is true for both null and "", so a missing extra and an empty one
		// both fall back to "0", meaning not selected. After these six checks no select_ field is
		// null, so the equals calls below cannot throw.
		if(StringUtils.isEmpty(select_fever_layout)){
			select_fever_layout = "0";
		}
		select_cough_layout = i.getStringExtra("select_cough_layout");
		if(StringUtils.isEmpty(select_cough_layout)){
			select_cough_layout = "0";
		}
		select_vomit_layout = i.getStringExtra("select_vomit_layout");
		if(StringUtils.isEmpty(select_vomit_layout)){
			select_vomit_layout = "0";
		}
		select_diarrhea_layout = i.getStringExtra("select_diarrhea_layout");
		if(StringUtils.isEmpty(select_diarrhea_layout)){
			select_diarrhea_layout = "0";
		}
		select_eczema_layout = i.getStringExtra("select_eczema_layout");
		if(StringUtils.isEmpty(select_eczema_layout)){
			select_eczema_layout = "0";
		}
		select_othersymptoms_layout = i.getStringExtra("select_othersymptoms_layout");
		if(StringUtils.isEmpty(select_othersymptoms_layout)){
			select_othersymptoms_layout = "0";
		}
 
		// Looked up after setContentView, because before it the view tree is empty and
		// findViewById returns null. The tag is stored as a boxed Integer, so code that reads it
		// back must cast to Integer.
		next = (Button) this.findViewById(R.id.next);
		next.setTag(0);// 控制点击按钮变下一页问题
		next.setOnClickListener(this);
		profile_success = (TextView) this.findViewById(R.id.profile_success);
		profile_success.setOnClickListener(this);
		

		// All section layouts are looked up before the branch tests, so any branch can show any of
		// them. Nothing here hides a section, so the code only turns sections on and never off.
		linear_fever = (LinearLayout) this.findViewById(R.id.linear_fever);//发烧问题
		linearLayout_cough = (LinearLayout) this.findViewById(R.id.linearLayout_cough);//咳嗽症状与体征	
		linearLayout_vomit = (LinearLayout) this.findViewById(R.id.linearLayout_vomit);//恶心呕吐症状与体征	
		linearLayout_diarrhea = (LinearLayout) this.findViewById(R.id.linearLayout_diarrhea);//腹泻症状与体征	
		linearLayout_dermatitis = (LinearLayout) this.findViewById(R.id.linearLayout_dermatitis);//湿疹症状与体征	
		linearLayout_ask_others = (LinearLayout) this.findViewById(R.id.linearLayout_ask_others);//其他症状	
		linearLayout_add_content = (LinearLayout) this.findViewById(R.id.linearLayout_add_content);//补充内容	
		linearLayout_submit = (LinearLayout) this.findViewById(R.id.linearLayout_submit);//提交的按钮内容	

		// The six single-group tests need exactly one flag set to "1" and all the others equal to
		// "0". Because they compare with "0" rather than checking for anything other than "1", a
		// value such as "2" in any flag fails all six. Example: with only fever set to "1",
		// linear_fever is shown, folg becomes 1, and the fever and supplementary views are set up.
		if (select_fever_layout.equals("1")&& select_cough_layout.equals("0")&& select_vomit_layout.equals("0")
				&& select_diarrhea_layout.equals("0")&& select_eczema_layout.equals("0")
				&& select_othersymptoms_layout.equals("0")) {
			linear_fever.setVisibility(View.VISIBLE);
			folg = 1;

			// Each matching branch runs its group setup first and initViewBuchong last, so the
			// supplementary-content views are set up whatever the combination is.
			initViewfever();
			initViewBuchong();
		}
		// Cough alone shows the cough layout instead of the fever one and sets folg to 2.
		if (select_fever_layout.equals("0")&& select_cough_layout.equals("1")&& select_vomit_layout.equals("0")
				&& select_diarrhea_layout.equals("0")&& select_eczema_layout.equals("0")
				&& select_othersymptoms_layout.equals("0")) {
			linearLayout_cough.setVisibility(View.VISIBLE);
			folg = 2;

			initViewcough();
			initViewBuchong();
		}
		// Vomiting alone sets folg to 3; diarrhea, eczema and other symptoms below follow the same
		// pattern with 4, 5 and 6.
		if (select_fever_layout.equals("0")&& select_cough_layout.equals("0")&& select_vomit_layout.equals("1")
				&& select_diarrhea_layout.equals("0")&& select_eczema_layout.equals("0")
				&& select_othersymptoms_layout.equals("0")) {
			linearLayout_vomit.setVisibility(View.VISIBLE);
			folg = 3;

			initViewvomit();
			initViewBuchong();
		}
		if (select_fever_layout.equals("0")&& select_cough_layout.equals("0")&& select_vomit_layout.equals("0")
				&& select_diarrhea_layout.equals("1")&& select_eczema_layout.equals("0")
				&& select_othersymptoms_layout.equals("0")) {
			linearLayout_diarrhea.setVisibility(View.VISIBLE);
			folg = 4;

			initViewdiarrhea();
			initViewBuchong();
		}
		if (select_fever_layout.equals("0")&& select_cough_layout.equals("0")&& select_vomit_layout.equals("0")
				&& select_diarrhea_layout.equals("0")&& select_eczema_layout.equals("1")
				&& select_othersymptoms_layout.equals("0")) {
			linearLayout_dermatitis.setVisibility(View.VISIBLE);
			folg = 5;

			initVieweczema();
			initViewBuchong();
		}
		if (select_fever_layout.equals("0")&& select_cough_layout.equals("0")&& select_vomit_layout.equals("0")
				&& select_diarrhea_layout.equals("0")&& select_eczema_layout.equals("0")
				&& select_othersymptoms_layout.equals("1")) {
			linearLayout_ask_others.setVisibility(View.VISIBLE);
			folg = 6;

			initViewothersymptoms();
			initViewBuchong();
		}
		// Unlike the single-group tests, this pair test ignores the other four flags, so fever
		// plus cough plus anything else also enters here. Example: with fever, cough and vomit set
		// to "1", this block runs and then block 12 (cough and vomit) runs, leaving folg at 12.
		// That calls initViewfever once, initViewcough twice, initViewvomit once and
		// initViewBuchong twice, and both linear_fever and linearLayout_cough end up visible.
		if (select_fever_layout.equals("1")&& select_cough_layout.equals("1")) {
			linear_fever.setVisibility(View.VISIBLE);
			folg = 7;

			initViewfever();
			initViewcough();
			initViewBuchong();
		}
		// Fever plus vomiting is an exact test, so it does not fire when diarrhea is also "1";
		// that triple falls through to block 22.
		if (select_fever_layout.equals("1")&& select_cough_layout.equals("0")&& select_vomit_layout.equals("1")
				&& select_diarrhea_layout.equals("0")&& select_eczema_layout.equals("0")
				&& select_othersymptoms_layout.equals("0")) {
			linear_fever.setVisibility(View.VISIBLE);
			folg = 8;

			initViewfever();
			initViewvomit();
			initViewBuchong();
		}
		// Also exact, so fever plus diarrhea plus vomiting skips this block for the same reason
		// and reaches block 22.
		if (select_fever_layout.equals("1")&& select_cough_layout.equals("0")&& select_vomit_layout.equals("0")
				&& select_diarrhea_layout.equals("1")&& select_eczema_layout.equals("0")
				&& select_othersymptoms_layout.equals("0")) {
			linear_fever.setVisibility(View.VISIBLE);
			folg = 9;

			initViewfever();
			initViewdiarrhea();
			initViewBuchong();
		}
		// A loose pair test like block 7: any other flags set alongside fever and eczema do not
		// stop it.
		if (select_fever_layout.equals("1")&& select_eczema_layout.equals("1")) {
			linear_fever.setVisibility(View.VISIBLE);
			folg = 10;

			initViewfever();
			initVieweczema();
			initViewBuchong();
		}
		if (select_fever_layout.equals("1")&& select_othersymptoms_layout.equals("1")) {
			linear_fever.setVisibility(View.VISIBLE);
			folg = 11;

			initViewfever();
			initViewothersymptoms();
			initViewBuchong();
		}
		// When a branch covers two groups, only the layout of the earlier group in the order
		// fever, cough, vomit, diarrhea, eczema, others is made visible here, in this case cough.
		// The vomit views are still set up.
		if (select_cough_layout.equals("1")&& select_vomit_layout.equals("1")) {
			linearLayout_cough.setVisibility(View.VISIBLE);
			folg = 12;

			initViewcough();
			initViewvomit();
			initViewBuchong();
		}
		if (select_cough_layout.equals("1")&& select_diarrhea_layout.equals("1")) {
			linearLayout_cough.setVisibility(View.VISIBLE);
			folg = 13;

			initViewcough();
			initViewdiarrhea();
			initViewBuchong();
		}
		if (select_cough_layout.equals("1")&& select_eczema_layout.equals("1")) {
			linearLayout_cough.setVisibility(View.VISIBLE);
			folg = 14;

			initViewcough();
			initVieweczema();
			initViewBuchong();
		}
		if (select_cough_layout.equals("1")&& select_othersymptoms_layout.equals("1")) {
			linearLayout_cough.setVisibility(View.VISIBLE);
			folg = 15;

			initViewcough();
			initViewothersymptoms();
			initViewBuchong();
		}
		// Vomiting plus diarrhea requires fever to be "0", so when fever is also "1" this block is
		// skipped and block 22 takes over. Like blocks 8 and 9, it is exact about all six flags.
		if (select_fever_layout.equals("0")&& select_cough_layout.equals("0")&& select_vomit_layout.equals("1")
				&& select_diarrhea_layout.equals("1")&& select_eczema_layout.equals("0")
				&& select_othersymptoms_layout.equals("0")) {
			linearLayout_vomit.setVisibility(View.VISIBLE);
			folg = 16;

			initViewvomit();
			initViewdiarrhea();
			initViewBuchong();
		}
		// From here on, all pair tests are loose again and check only their two flags.
		if (select_vomit_layout.equals("1")&& select_eczema_layout.equals("1")) {
			linearLayout_vomit.setVisibility(View.VISIBLE);
			folg = 17;

			initViewvomit();
			initVieweczema();
			initViewBuchong();
		}
		if (select_vomit_layout.equals("1")&& select_othersymptoms_layout.equals("1")) {
			linearLayout_vomit.setVisibility(View.VISIBLE);
			folg = 18;

			initViewvomit();
			initViewothersymptoms();
			initViewBuchong();
		}
		// Diarrhea plus eczema shows the diarrhea layout, following the earlier-group rule.
		if (select_diarrhea_layout.equals("1")&& select_eczema_layout.equals("1")) {
			linearLayout_diarrhea.setVisibility(View.VISIBLE);
			folg = 19;

			initViewdiarrhea();
			initVieweczema();
			initViewBuchong();
		}	
		if (select_diarrhea_layout.equals("1")&& select_othersymptoms_layout.equals("1")) {
			linearLayout_diarrhea.setVisibility(View.VISIBLE);
			folg = 20;

			initViewdiarrhea();
			initViewothersymptoms();
			initViewBuchong();
		}	
		// Eczema plus other symptoms is the last pair tested, so if it matches, its folg 21
		// overwrites any earlier pair's value unless block 22 also matches.
		if (select_eczema_layout.equals("1")&& select_othersymptoms_layout.equals("1")) {
			linearLayout_dermatitis.setVisibility(View.VISIBLE);
			folg = 21;

			initVieweczema();
			initViewothersymptoms();
			initViewBuchong();
		}	
		// Tested last, so when it matches, its folg 22 overwrites anything set earlier. With
		// fever, vomit and diarrhea set to "1" and the rest "0", blocks 8, 9 and 16 each fail one
		// of their exact "0" checks and no loose pair matches. This is then the only branch that
		// runs, and each of the three setup methods is called once.
		if (select_fever_layout.equals("1")&& select_vomit_layout.equals("1")&& select_diarrhea_layout.equals("1")) {
			linear_fever.setVisibility(View.VISIBLE);
			folg = 22;

			initViewfever();
			initViewvomit();
			initViewdiarrhea();
			initViewBuchong();
		}	
 
	}
}

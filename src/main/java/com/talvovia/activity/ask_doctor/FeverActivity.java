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
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.FeverVo;
import com.talvovia.activity.vo.ImageStringVO;
import com.talvovia.activity.volle.VolleyHttpClient;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import com.talvovia.patient.R;

import org.apache.commons.lang.StringUtils;

/**
 * Registered as the click listener for its own views, so taps on next and profile_success are
 * delivered to this activity's onClick rather than to separate listener objects.
 */
public class FeverActivity extends Activity implements View.OnClickListener {
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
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
	private Bitmap bitmap = null;
	private Bitmap bitmap_eight = null;
	private Bitmap bitmap_five = null;
	private Bitmap bitmap_four = null;
	private Bitmap bitmap_night = null;
	private Bitmap bitmap_server = null;
	private Bitmap bitmap_six = null;
	private Bitmap bitmap_three = null;
	private Bitmap bitmap_two = null;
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
	private String description;
	private SeekBar diar_seekbar1;
	private SeekBar diar_seekbar2;
	private TextView diar_text1;
	private TextView diar_text2;
	private int doctid = 0;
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
	private int folg = 0;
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
	private String imageTitle;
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

	/**
	 * Looks up every summary view with findViewById on each call, then fills it. Temperature
	 * readings come from label text, and yes/no answers come from the int codes.
	 */
	private void initViewSubmit() {   // 发热
		fsao = (LinearLayout) findViewById(R.id.fsao);
		fsao.setVisibility(View.VISIBLE);
		Highest_temperature_text = (TextView) findViewById(R.id.Highest_temperature_text);
		Highest_temperature_text.setText(ferver_wendubianhua1.getText().toString());
		Fever_text = (TextView) findViewById(R.id.Fever_text);
		Fever_text.setText(ferver_wendubianhua2.getText().toString());
		iszhengchang_textview_text = (TextView) findViewById(R.id.iszhengchang_textview_text);
		// Codes 0 and 1 both read as normal, and any other value, not just 2, reads as abnormal;
		// for example 3 gives 不正常.
		if (isferver_zhengchnang == 0 || isferver_zhengchnang == 1) {
			iszhengchang_textview_text.setText("正常");
		} else {
			iszhengchang_textview_text.setText("不正常");
		}
		isTemperature_text = (TextView) findViewById(R.id.isTemperature_text);
		// Only 0, 1 and 2 are mapped (normal, low, high). For example 3 leaves isTemperature_text
		// with whatever text it already had. The same holds for isExtend_text below.
		if (isferver_tiwen_di == 0) {
			isTemperature_text.setText("正常");
		} else if (isferver_tiwen_di == 1) {
			isTemperature_text.setText("低");
		} else if (isferver_tiwen_di == 2) {
			isTemperature_text.setText("高");
		}
		Lowest_text = (TextView) findViewById(R.id.Lowest_text);
		Lowest_text.setText(ferver_wendubianhua3.getText().toString());
		Interval_time_text = (TextView) findViewById(R.id.Interval_time_text);
		Interval_time_text.setText(ferver_wendubianhua4.getText().toString());
		isExtend_text = (TextView) findViewById(R.id.isExtend_text);
		if (isferver_yanchang == 0) {
			isExtend_text.setText("正常");
		} else if (isferver_yanchang == 1) {
			isExtend_text.setText("延长");
		} else if (isferver_yanchang == 2) {
			isExtend_text.setText("缩短");
		}
		isChills_text = (TextView) findViewById(R.id.isChills_text);
		// 0 and 2 both mean absent and any other code means present, so 1 gives 有. Convulsions and
		// rash use the same split.
		if (isferver_shi == 0 || isferver_shi == 2) {
			isChills_text.setText("没有");
		} else {
			isChills_text.setText("有");
		}
		isConvulsions_text = (TextView) findViewById(R.id.isConvulsions_text);
		if (isferver_zhenshi == 0 || isferver_zhenshi == 2) {
			isConvulsions_text.setText("没有");
		} else {
			isConvulsions_text.setText("有");
		}
		isRash_text = (TextView) findViewById(R.id.isRash_text);
		if (isferver_pishi == 0 || isferver_pishi == 2) {
			isRash_text.setText("没有");
		} else {
			isRash_text.setText("有");
		}
	}

	// 补充提问
	private void initbuchong() {
		// The next button is hidden and the success label shown before the question is filled in,
		// so the screen switches even when the question is blank.
		next.setVisibility(View.GONE);
		profile_success.setVisibility(View.VISIBLE);
		Your_question_is = (TextView) findViewById(R.id.Your_question_is);
		// Both branches write the input's text, so an empty question leaves Your_question_is blank
		// rather than keeping earlier text.
		if (StringUtils.isEmpty(buchong_content.getText().toString()) == true) {
			Your_question_is.setText("");
		} else {
			Your_question_is.setText(buchong_content.getText().toString());
		}
	}

	/** 其他梳理 */
	private void initqit() {
		// Fills three free-text answers: symptoms from edtext_Symptom, duration from edtext_time
		// and the hoped-for outcome from edtext_Issue. Each is set to "" when its input is empty.
		qit_linear = (LinearLayout) findViewById(R.id.qit_linear);
		qit_linear.setVisibility(View.VISIBLE);
		Baby_symptoms = (TextView) findViewById(R.id.Baby_symptoms);
		if (StringUtils.isEmpty(edtext_Symptom.getText().toString()) == true) {
			Baby_symptoms.setText("");
		} else {
			Baby_symptoms.setText(edtext_Symptom.getText().toString());
		}
		Symptoms_lasted = (TextView) findViewById(R.id.Symptoms_lasted);
		if (StringUtils.isEmpty(edtext_time.getText().toString()) == true) {
			Symptoms_lasted.setText("");
		} else {
			Symptoms_lasted.setText(edtext_time.getText().toString());
		}
		We_hope_to_solve_the_problem_is = (TextView) findViewById(R.id.We_hope_to_solve_the_problem_is);
		if (StringUtils.isEmpty(edtext_Issue.getText().toString()) == true) {
			We_hope_to_solve_the_problem_is.setText("");
		} else {
			We_hope_to_solve_the_problem_is.setText(edtext_Issue.getText().toString());
		}
	}

	/** 皮肤症状 */
	private void initshizhen() {
		pyanshizhen_linear = (LinearLayout) findViewById(R.id.pyanshizhen_linear);
		pyanshizhen_linear.setVisibility(View.VISIBLE);
		Sites_of_the = (TextView) findViewById(R.id.Sites_of_the);
		// sits is used only for the emptiness test; the label then reads et1 again.
		String sits = et1.getText().toString();
		if (StringUtils.isEmpty(sits) == true) {
			Sites_of_the.setText("");
		} else {
			Sites_of_the.setText(et1.getText().toString());
		}
		Continued_article = (TextView) findViewById(R.id.Continued_article);
		// Duration is the seekbar's display label copied as text, not a numeric progress value.
		Continued_article.setText(seekbar_text.getText().toString());
		Symptoms_as = (TextView) findViewById(R.id.Symptoms_as);
		// 0 and 1 both give 无 (none), and 2 to 4 give itch, pain and swelling. A code above 4
		// leaves the previous text.
		if (isConscious == 0 || isConscious == 1) {
			Symptoms_as.setText("无");
		} else if (isConscious == 2) {
			Symptoms_as.setText("痒");
		} else if (isConscious == 3) {
			Symptoms_as.setText("痛");
		} else if (isConscious == 4) {
			Symptoms_as.setText("肿");
		}
		Past_drug_use_is = (TextView) findViewById(R.id.Past_drug_use_is);
		if (StringUtils.isEmpty(et2.getText().toString()) == true) {
			Past_drug_use_is.setText("");
		} else {
			Past_drug_use_is.setText(et2.getText().toString());
		}
		After_treatment = (TextView) findViewById(R.id.After_treatment);
		// 0 and 3 both give 无症状, 1 gives improved and 2 gives worse. Other codes leave the old
		// text.
		if (isImprove == 0 || isImprove == 3) {
			After_treatment.setText("无症状");
		} else if (isImprove == 1) {
			After_treatment.setText("好转");
		} else if (isImprove == 2) {
			After_treatment.setText("加重");
		}
	}

	/** 涉及腹泻 */
	private void initFie() {
		// The day and episode counts are taken from the diar_text1 and diar_text2 labels as
		// displayed.
		fxie_linear = (LinearLayout) findViewById(R.id.fxie_linear);
		fxie_linear.setVisibility(View.VISIBLE);
		How_many_days_of_diarrhea = (TextView) findViewById(R.id.How_many_days_of_diarrhea);
		How_many_days_of_diarrhea.setText(diar_text1.getText().toString());
		Diarrhea_several_times = (TextView) findViewById(R.id.Diarrhea_several_times);
		Diarrhea_several_times.setText(diar_text2.getText().toString());
		Stool_quality = (TextView) findViewById(R.id.Stool_quality);
		// Consistency has four codes, 0 to 3, each with its own label. Anything else leaves
		// Stool_quality unchanged.
		if (isDefecate == 0) {
			Stool_quality.setText("正常");
		} else if (isDefecate == 1) {
			Stool_quality.setText("稀湖");
		} else if (isDefecate == 2) {
			Stool_quality.setText("\u6d60\u6c34");
		} else if (isDefecate == 3) {
			Stool_quality.setText("蛋花汤样");
		}
		Stool_color = (TextView) findViewById(R.id.Stool_color);
		// Colour codes run 0 to 6 with one label each; for example 4 gives blood streaks on the
		// surface and 6 gives dark red blood.
		if (Defecatecolor == 0) {
			Stool_color.setText("正常");
		} else if (Defecatecolor == 1) {
			Stool_color.setText("黄色");
		} else if (Defecatecolor == 2) {
			Stool_color.setText("有粘液");
		} else if (Defecatecolor == 3) {
			Stool_color.setText("有脓液");
		} else if (Defecatecolor == 4) {
			Stool_color.setText("表面有血丝");
		} else if (Defecatecolor == 5) {
			Stool_color.setText("有鲜血");
		} else if (Defecatecolor == 6) {
			Stool_color.setText("有暗红色鲜血");
		}
		Stool_odor = (TextView) findViewById(R.id.Stool_odor);
		// 0 and 1 both read normal, 2 sour and 3 foul-smelling.
		if (DefecateOdor == 0 || DefecateOdor == 1) {
			Stool_odor.setText("正常");
		} else if (DefecateOdor == 2) {
			Stool_odor.setText("酸腐");
		} else if (DefecateOdor == 3) {
			Stool_odor.setText("恶臭");
		}
		isStomach_ache = (TextView) findViewById(R.id.isStomach_ache);
		// 0 and 3 both mean no pain, 1 intermittent and 2 constant. The rubbing answer below uses
		// the same 0/3 pairing.
		if (isStomach == 0 || isStomach == 3) {
			isStomach_ache.setText("无");
		} else if (isStomach == 1) {
			isStomach_ache.setText("阵发");
		} else if (isStomach == 2) {
			isStomach_ache.setText("持续");
		}
		Abdominal_pain_how_to_do = (TextView) findViewById(R.id.Abdominal_pain_how_to_do);
		if (Stomach == 0 || Stomach == 3) {
			Abdominal_pain_how_to_do.setText("无");
		} else if (Stomach == 1) {
			Abdominal_pain_how_to_do.setText("喜欢揉肚子");
		} else if (Stomach == 2) {
			Abdominal_pain_how_to_do.setText("拒绝揉肚子");
		}
		Urine_textView = (TextView) findViewById(R.id.Urine_textView);
		// 0 and 1 both read normal, 2 slightly less, and 3 no urine for over six hours.
		if (Urine == 0 || Urine == 1) {
			Urine_textView.setText("正常");
		} else if (Urine == 2) {
			Urine_textView.setText("略少");
		} else if (Urine == 3) {
			Urine_textView.setText("6小时以上没尿");
		}
		Cry_when_time = (TextView) findViewById(R.id.Cry_when_time);
		// Crying has no shared codes: 0 not crying, 1 with tears, 2 without tears.
		if (CryWhen == 0) {
			Cry_when_time.setText("不哭");
		} else if (CryWhen == 1) {
			Cry_when_time.setText("有泪");
		} else if (CryWhen == 2) {
			Cry_when_time.setText("无泪");
		}
	}

	/** 呕吐 */
	private void initotu() {
		// Vomiting frequency and daily count are copied from the seekbar_text1 and seekbar_text2
		// labels as displayed.
		otu_linear = (LinearLayout) findViewById(R.id.otu_linear);
		otu_linear.setVisibility(View.VISIBLE);
		The_frequency_of_vomiting = (TextView) findViewById(R.id.The_frequency_of_vomiting);
		The_frequency_of_vomiting.setText(seekbar_text1.getText().toString());
		Vomiting_every_day = (TextView) findViewById(R.id.Vomiting_every_day);
		Vomiting_every_day.setText(seekbar_text2.getText().toString());
		Appetite = (TextView) findViewById(R.id.Appetite);
		// A two-way split: 0 and 1 give normal appetite, and any other value gives poor.
		// Projectile vomiting below uses 0 and 2 as the "no" pair instead.
		if (isAppetite == 0 || isAppetite == 1) {
			Appetite.setText("正常");
		} else {
			Appetite.setText("差");
		}
		Vomiting_presentation = (TextView) findViewById(R.id.Vomiting_presentation);
		if (isAppear == 0 || isAppear == 2) {
			Vomiting_presentation.setText("非喷射性");
		} else {
			Vomiting_presentation.setText("喷射性");
		}
		Vomit_textView = (TextView) findViewById(R.id.Vomit_textView);
		// 0 and 1 both mean stomach contents. 2 to 5 give bile, fresh blood, coffee-coloured
		// matter and faeces-like matter, and higher codes leave the old text.
		if (isinfo == 0 || isinfo == 1) {
			Vomit_textView.setText("胃内容物");
		} else if (isinfo == 2) {
			Vomit_textView.setText("胆汁");
		} else if (isinfo == 3) {
			Vomit_textView.setText("鲜血");
		} else if (isinfo == 4) {
			Vomit_textView.setText("咖啡色物");
		} else if (isinfo == 5) {
			Vomit_textView.setText("粪样物");
		}
		Symptomatic_textView = (TextView) findViewById(R.id.Symptomatic_textView);
		// Accompanying symptoms map 0 to 4 one to one, with 0 meaning none.
		if (isSymptom == 0) {
			Symptomatic_textView.setText("没有");
		} else if (isSymptom == 1) {
			Symptomatic_textView.setText("恶心");
		} else if (isSymptom == 2) {
			Symptomatic_textView.setText("腹痛");
		} else if (isSymptom == 3) {
			Symptomatic_textView.setText("腹泻");
		} else if (isSymptom == 4) {
			Symptomatic_textView.setText("同食者发病");
		}
		There_columns_disease = (TextView) findViewById(R.id.There_columns_disease);
		// Unlike the symptoms above, two codes mean none here: 0 and 5. 1 to 4 name unclean food,
		// contact with a gastroenteritis patient, special medication and head injury.
		if (isColumn == 0 || isColumn == 5) {
			There_columns_disease.setText("没有");
		} else if (isColumn == 1) {
			There_columns_disease.setText("不洁饮食史");
		} else if (isColumn == 2) {
			There_columns_disease.setText("肠胃炎病人接触史");
		} else if (isColumn == 3) {
			There_columns_disease.setText("特殊药物服用史");
		} else if (isColumn == 4) {
			There_columns_disease.setText("头部外伤史");
		}
	}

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
				seekbar_text1.setText("第"+(jindu7+1)+"天");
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
				int jindu3 = seekBar.getProgress();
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
				int jindu5= seekBar.getProgress();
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
				int jindu7 = seekBar.getProgress();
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

	/**
	 * Handles every click with a single switch on the view id. Picker buttons start an activity,
	 * option buttons store a code, next advances the panel state machine, and submit hands off to
	 * getmPatientMyData.
	 */
	@Override
	public void onClick(View v) {
		// Each case label must be a distinct id; an id that matches no case reaches default and is
		// ignored.
		switch (v.getId()) {
		//图片
	     case R.id.image1:
	     Intent getAlbum1 = new Intent(Intent.ACTION_GET_CONTENT);
	     getAlbum1.setType("image/*");
	     //传0表示传第一张图片
	     startActivityForResult(getAlbum1, 0);
	    break;
	 
	     // Same pattern for the other slots, where only the request code changes: image2 is 1, up
	     // to image9 as 8. A new slot needs a code not already in use, or its result cannot be
	     // told apart from another slot's.
	     case R.id.image2:
	     Intent getAlbum2 = new Intent(Intent.ACTION_GET_CONTENT);
	     getAlbum2.setType("image/*");
	     //传1表示传第二张图片
	     startActivityForResult(getAlbum2, 1);
	 break;
	     case R.id.image3:
		     Intent getAlbum3 = new Intent(Intent.ACTION_GET_CONTENT);
		     getAlbum3.setType("image/*");
		     //传2表示传第三张图片
		     startActivityForResult(getAlbum3, 2);
		     break;
	     case R.id.image4:
		     Intent getAlbum4 = new Intent(Intent.ACTION_GET_CONTENT);
		     getAlbum4.setType("image/*");
		     //传3表示传第四张图片
		     startActivityForResult(getAlbum4, 3);
		     break;
	     case R.id.image5:
		     Intent getAlbum5 = new Intent(Intent.ACTION_GET_CONTENT);
		     getAlbum5.setType("image/*");
		     //传4表示传第五张图片
		     startActivityForResult(getAlbum5, 4);
		     break;
	     case R.id.image6:
		     Intent getAlbum6 = new Intent(Intent.ACTION_GET_CONTENT);
		     getAlbum6.setType("image/*");
		     //传5表示传第六张图片
		     startActivityForResult(getAlbum6, 5);
		     break;
	     case R.id.image7:
		     Intent getAlbum7 = new Intent(Intent.ACTION_GET_CONTENT);
		     getAlbum7.setType("image/*");
		     //传6表示传第七张图片
		     startActivityForResult(getAlbum7, 6);
		     break;	     
	     case R.id.image8:
		 Intent getAlbum8 = new Intent(Intent.ACTION_GET_CONTENT);
		 getAlbum8.setType("image/*");
		 //传7表示传第八张图片
		 startActivityForResult(getAlbum8, 7);
		     break;

	     case R.id.image9:
		 Intent getAlbum9 = new Intent(Intent.ACTION_GET_CONTENT);
		 getAlbum9.setType("image/*");
		 //传8表示传第九张图片
		 startActivityForResult(getAlbum9, 8);
		     break;		     
		   //提交按钮
	case R.id.profile_success:
	  // onClick makes no check here that any option was chosen, so every answer field still at 0
	  // is in that state when getmPatientMyData runs.
	  getmPatientMyData();	
	  break;
		//发热	面容
	   case R.id.ferver_zhengchnang:
			// The pairs from here down to ferver_zhenfou all follow the rule that the first button
			// writes 1 and the second writes 2. Tapping both leaves whichever came last.
			isferver_zhengchnang=1;
	     break;
	   case R.id.ferver_buzhengchnang:
		   isferver_zhengchnang=2;		
		     break;
	   //体温
	   case R.id.ferver_tiwen_di:
		    isferver_tiwen_di=1;		   
		     break;
	   case R.id.ferver_tiwen_gao:
		    isferver_tiwen_di=2;		   
		     break;
	   case R.id.ferver_yanchang:
		    isferver_yanchang=1;		   
		     break;
	   case R.id.ferver_souduan:
		    isferver_yanchang=2;		   
		     break;
	   case R.id.ferver_shi://有
		    isferver_shi=1;		   
		     break;
	   case R.id.ferver_fou:
		    isferver_shi=2;		   
		     break;
	   case R.id.ferver_pishi:
		    isferver_pishi=1;		   
		     break;
	   case R.id.ferver_pifou:
		    isferver_pishi=2;		   
		     break;
	   case R.id.ferver_zhenshi:
		    isferver_zhenshi=1;		   
		     break;
	   case R.id.ferver_zhenfou:
		    isferver_zhenshi=2;		   
		     break;
 
	       //下一页：按问题标号切换显示的页面
	   case R.id.next:
			// folg encodes which panels are on screen and which path the user is on. Each branch
			// hides the current panel or panels, shows the next one and moves folg to a follow-up
			// value. The states from 40 to 61 are final steps that gather answers and show the
			// submit panel. Example: at 7, one tap shows linearLayout_cough and sets 24. A second
			// tap shows linearLayout_add_content and sets 41. A third runs initViewSubmit,
			// initkisi and initbuchong, then shows linearLayout_submit.
			if (folg == 1) { 
				//右下角加补充内容
				linear_fever.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				// Jumping to 40 means the next tap takes the single-panel final branch for
				// linear_fever plus the supplementary content.
				folg = 40;
			}
			  //咳嗽
			else if (folg == 7) { 
				// States 7 to 11 each open a second panel after linear_fever and add 17 to folg,
				// so 7 becomes 24 and 11 becomes 28. That offset lines them up with the
				// add-content branches further down.
				linear_fever.setVisibility(View.GONE);
				linearLayout_cough.setVisibility(View.VISIBLE);
				folg = 24;
			}
			  //呕吐
			else if (folg == 8) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_vomit.setVisibility(View.VISIBLE);
				folg = 25;
			}
			  //腹泻
			else if (folg == 9) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.VISIBLE);
				folg = 26;
			}
		    //皮疹
			else if (folg == 10) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.VISIBLE);
				folg = 27;
			}
			  //其他症状
			else if (folg == 11) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.VISIBLE);
				folg = 28;
			}
			  //咳嗽+呕吐
			else if (folg == 12) { 
				// States 12 to 21 swap one symptom panel for a second one, again adding 17: 12
				// becomes 29 and 21 becomes 38.
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_vomit.setVisibility(View.VISIBLE);
				folg = 29;
			}
			  //咳嗽+腹泻
			else if (folg == 13) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.VISIBLE);
				folg = 30;
			}
			  //咳嗽+皮疹
			else if (folg == 14) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.VISIBLE);
				folg = 31;
			}
			  //咳嗽+其他
			else if (folg == 15) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.VISIBLE);
				folg = 32;
			}
			  //呕吐+腹泻
			else if (folg == 16) { 
				 linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.VISIBLE);
				folg = 33;
			}
			 //呕吐+皮疹
			else if (folg == 17) { 
				 linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.VISIBLE);
				folg = 34;
			}
			  //呕吐+其他
			else if (folg == 18) { 
				 linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.VISIBLE);
				folg = 35;
			}
			  //腹泻+皮疹
			else if (folg == 19) { 
				 linearLayout_diarrhea.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.VISIBLE);
				folg = 36;
			}
			  //腹泻+其他
			else if (folg == 20) { 
				 linearLayout_diarrhea.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.VISIBLE);
				folg = 37;
			}
			  //皮疹 + 其他
			else if (folg == 21) { 
				 linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.VISIBLE);
				folg = 38;
			}
			//发热 + 呕吐
			else if (folg == 22) { 
				// Because the branches form one else-if chain, setting folg to 23 here does not
				// also run the 23 branch in this click. The user must tap next again to reach the
				// third panel.
				linear_fever.setVisibility(View.GONE);
				linearLayout_vomit.setVisibility(View.VISIBLE);
				folg = 23;
			}
			  //发热 + 呕吐 + 腹泻
			else if (folg == 23) { 
				// This is the only three-panel path: 22 goes to 23, then 39, then 56, showing
				// vomit, then diarrhea, then the add-content page.
				linear_fever.setVisibility(View.GONE);
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.VISIBLE);
				folg = 39;
			}
			  //发热+咳嗽         补充内容
			else if (folg == 24) { 
				// States 24 to 38 are the add-content step of two-panel paths. Each hides the
				// symptom panels, shows linearLayout_add_content and adds 17 again, so 24 becomes
				// 41 and 38 becomes 55.
				linear_fever.setVisibility(View.GONE);
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 41;
			}
			  //发热+ 呕吐         补充内容
			else if (folg == 25) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 42;
			}
			  //发热+ 腹泻         补充内容
			else if (folg == 26) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 43;
			}
			  //发热+ 皮疹         补充内容
			else if (folg == 27) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 44;
			}
			  //发热+ 其他         补充内容
			else if (folg == 28) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 45;
			}
			  //咳嗽 + 呕吐        补充内容
			else if (folg == 29) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 46;
			}
			  //咳嗽 + 腹泻        补充内容
			else if (folg == 30) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 47;
			}
			  //咳嗽 + 皮疹        补充内容
			else if (folg == 31) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 48;
			}
			  //咳嗽 + 其他        补充内容
			else if (folg == 32) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 49;
			}
			  //呕吐 + 腹泻        补充内容
			else if (folg == 33) { 
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 50;
			}
			  //呕吐 + 皮疹          补充内容
			else if (folg == 34) { 
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 51;
			}
			  //呕吐 + 其他            补充内容
			else if (folg == 35) { 
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 52;
			}
			  //腹泻 + 皮疹            补充内容
			else if (folg == 36) { 
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 53;
			}
			  //腹泻 + 其他            补充内容
			else if (folg == 37) { 
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 54;
			}
			  //皮疹 + 其他            补充内容
			else if (folg == 38) { 
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 55;
			}
			  //发热 + 呕吐 + 腹泻            补充内容
				else if (folg == 39) { 
					// 39 plus 17 gives 56, the final branch that reads all three symptom panels.
					linear_fever.setVisibility(View.GONE);
					linearLayout_vomit.setVisibility(View.GONE);
					linearLayout_diarrhea.setVisibility(View.GONE);
					linearLayout_add_content.setVisibility(View.VISIBLE);
					folg = 56;
				}
			//发热    补充内容
			else if (folg == 40) { 
				
		 	// Final states run their init methods before the panels are hidden, and always finish
		 	// with initbuchong. These branches leave folg unchanged, so each further tap on next
		 	// repeats the same calls and visibility changes.
		 	initViewSubmit();
 			//补充内容
			 initbuchong();
 			
				
			linear_fever.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//发热 + 咳嗽    补充内容
			else if (folg == 41) { 
				
				 // For a two-panel path, the final branch calls one init method per panel visited,
				 // in the order the panels were shown, then initbuchong.
				 initViewSubmit();
		 		 //咳嗽
		 		 initkisi();
		 		//补充内容
			     initbuchong();
			   
				
			
			linear_fever.setVisibility(View.GONE);
			linearLayout_cough.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//发热 + 呕吐    补充内容
			else if (folg == 42) { 
				
				 // Same shape as state 41, with initotu standing in for initkisi.
				 initViewSubmit();
		 		 //呕吐
		 		 initotu();
		 		//补充内容
			     initbuchong();
			
			
			linear_fever.setVisibility(View.GONE);
			linearLayout_vomit.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//发热 + 腹泻    补充内容
			else if (folg == 43) { 
				
				 // initFie is called here for the diarrhea panel, before initbuchong.
				 initViewSubmit();
		 		 //腹泻
		 		 initFie();
		 		//补充内容
			     initbuchong();
			
			
			linear_fever.setVisibility(View.GONE);
			linearLayout_diarrhea.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//发热 + 皮疹    补充内容
			else if (folg == 44) { 
				
		        // initshizhen is called here for the dermatitis panel, before initbuchong.
		        initViewSubmit();
		 		 //皮疹
		 		 initshizhen();
		 		//补充内容
			     initbuchong();
			
			
			linear_fever.setVisibility(View.GONE);
			linearLayout_dermatitis.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//发热 + 其他    补充内容
			else if (folg == 45) { 
				
		        // initqit is called here for the others panel.
		        initViewSubmit();
		 		//其他
		 		 initqit();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_cough.setVisibility(View.GONE);
			linearLayout_vomit.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//咳嗽 + 呕吐 补充内容
			else if (folg == 46) { 
				
		         // From state 46 to 55, initViewSubmit is not called; only the two symptom init
		         // methods and initbuchong run before the submit panel appears.
		         initkisi();
		 		//呕吐
		 		 initotu();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_cough.setVisibility(View.GONE);
			linearLayout_diarrhea.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			else if (folg == 47) { 
				
	             // initkisi followed by initFie, then initbuchong.
	             initkisi();
		 		//腹泻
		 		 initFie();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_cough.setVisibility(View.GONE);
			linearLayout_dermatitis.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			else if (folg == 48) { 
				
	             // initkisi followed by initshizhen.
	             initkisi();
		 		//皮疹
		 		 initshizhen();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_cough.setVisibility(View.GONE);
			linearLayout_dermatitis.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			else if (folg == 49) { 
				
	             // initkisi followed by initqit.
	             initkisi();
		 		//其他
		 		 initqit();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_cough.setVisibility(View.GONE);
			linearLayout_ask_others.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			else if (folg == 50) { 
				
				 // initotu followed by initFie.
				 initotu();
		 		//腹泻
		 		 initFie();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_vomit.setVisibility(View.GONE);
			linearLayout_diarrhea.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			else if (folg == 51) { 
				
	             // initotu followed by initshizhen.
	             initotu();
		 		//皮疹
		 		 initshizhen();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_vomit.setVisibility(View.GONE);
			linearLayout_dermatitis.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			else if (folg == 52) { 
				
	             // initotu followed by initqit.
	             initotu();
		 		//其他
		 		 initqit();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_vomit.setVisibility(View.GONE);
			linearLayout_ask_others.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
				else if (folg == 53) { 
				
				 // initFie followed by initshizhen.
				 initFie();
		 		//皮疹
		 		 initshizhen();
		 		//补充内容
			     initbuchong();
			
			
			 linearLayout_diarrhea.setVisibility(View.GONE);
			linearLayout_dermatitis.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
				}
			else if (folg == 54) { 
				
					 // initFie followed by initqit.
					 initFie();
		 		//其他
		 		 initqit();
		 		//补充内容
			     initbuchong();
			
			
			 linearLayout_diarrhea.setVisibility(View.GONE);
			linearLayout_ask_others.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
				}
				else if (folg == 55) { 
					
					 // initshizhen followed by initqit, the last of the two-panel final states.
					 initshizhen();
			 		//其他
			 		 initqit();
			 		//补充内容
				     initbuchong();
				
				
				 linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.GONE);
				linearLayout_submit.setVisibility(View.VISIBLE);
					}
				else if (folg == 56) { 
		
		 // Calls initViewSubmit, initotu and initFie in the order their panels were shown, then
		 // initbuchong, and hides all three panels plus the add-content page.
		 initViewSubmit();
		 //呕吐
		 initotu();
		 //腹泻
		 initFie();
		 //补充内容
	    initbuchong();
	
	
	linear_fever.setVisibility(View.GONE);
	linearLayout_vomit.setVisibility(View.GONE);
	linearLayout_diarrhea.setVisibility(View.GONE);
	linearLayout_add_content.setVisibility(View.GONE);
	linearLayout_submit.setVisibility(View.VISIBLE);
		}
			//咳嗽    下一页
			else if (folg == 2) { 
				// States 2 to 6 are single-panel paths. They go straight to the add-content page
				// and add 55, so 2 becomes 57 and 6 becomes 61.
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 57;
			}
			  //呕吐
			else if (folg == 3) { 
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 58;
			}
			  //腹泻
			else if (folg == 4) { 
				linearLayout_diarrhea.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 59;
			}
			  //皮疹
			else if (folg == 5) { 
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 60;
			}
			  //其他症状
			else if (folg == 6) { 
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 61;
			}
			//咳嗽和补充内容
			else if (folg == 57) {
				  //咳嗽
				 initkisi();
		   //补充内容
	      initbuchong();
	      
	 // From here to 61, each final single-panel branch runs one symptom init method plus
	 // initbuchong, then shows linearLayout_submit.
	 linearLayout_ask_others.setVisibility(View.GONE);
	 linearLayout_add_content.setVisibility(View.GONE);
	 linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//呕吐和补充内容
			else if (folg == 58) {  
		         //呕吐
		         initotu();
		         //补充内容
               initbuchong();
     	// initotu alone, then initbuchong.
     	linearLayout_vomit.setVisibility(View.GONE);
		 linearLayout_add_content.setVisibility(View.GONE);
		 linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//腹泻和补充内容
			else if (folg == 59) {  
				   //腹泻
		           initFie();
		           //补充内容
		           initbuchong();
		 // initFie alone, then initbuchong.
		 linearLayout_diarrhea.setVisibility(View.GONE);
		 linearLayout_add_content.setVisibility(View.GONE);
		 linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//皮疹和补充内容
			else if (folg == 60) {  
	 	          //皮疹
		           initshizhen();
		           //补充内容
		           initbuchong();
		 // initshizhen alone, then initbuchong.
		 linearLayout_dermatitis.setVisibility(View.GONE);
		 linearLayout_add_content.setVisibility(View.GONE);
		 linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//其他和补充内容
			else if (folg == 61) {  
			      //其他
			      initqit();
			      
			      // initbuchong comes last here as in every final branch, after the symptom init
			      // method.
			      initbuchong();
			      
		 linearLayout_ask_others.setVisibility(View.GONE);
		 linearLayout_add_content.setVisibility(View.GONE);
		 linearLayout_submit.setVisibility(View.VISIBLE);
			}
			

			// A folg value that no branch matches, including the starting 0, makes next do
			// nothing.
			break;
		     //其他
		     case R.id.quantian:
		    	 // day takes 1 to 4 from quantian, jinbatian, quantian2 and jinhuodonghou.
		    	 day=1;
		      break;
		     case R.id.jinbatian :
		    	 day=2;
		      break;
		     case R.id.quantian2:
		    	 day=3;
			      break;
		     case R.id.jinhuodonghou:
		    	 day=4;
			      break;
		      
		     case R.id.baitian2: //白天多
		    	 // jiazhong codes 1 to 3 follow these three buttons in order.
		    	 jiazhong=1;
		 	           break;
		    case R.id.yetian://夜间多
		    	jiazhong=2;
			           break;  
			case R.id.huodonghou://活动后多 
			    jiazhong=3;
				       break; 
			case R.id.shi://是
			    isko=1;
				       break; 
			case R.id.fou://否
			    isko=2;
				       break; 
				   //咳嗽性质
    case R.id.danshengke:
    	// feature takes 1 to 4 from danshengke, zhenke, ouke and pinfanke.
    	feature=1;
        break;
   case R.id.zhenke:
	   feature=2;
          break;
    case R.id.ouke:
       feature=3;
          break;
   case R.id.pinfanke:
	   feature=4;
          break; 
       //是否有痰    
   case R.id.shi2:
	   // shi2 gives 1 and fou2 gives 2; these are separate ids from the shi and fou used for isko.
	   isSputum=1;
      break;
 case R.id.fou2:
	 isSputum=2;
        break;       
   //痰的颜色  
 case R.id.qingliang://清
	 // Sputumcolor codes are 1 to 3 in button order.
	 Sputumcolor=1;
        break;
   case R.id.bainian:
	   Sputumcolor=2;
        break;
	case R.id.huangnian:
	    Sputumcolor=3;
	       break;
		
			case R.id.shi4:
				// The shi4 to shi7 and fou4 to fou7 pairs below each write 1 or 2 into their own
				// field.
				isVomit=1;
				       break; 
			case R.id.fou4:
				isVomit=2;
				       break; 
			case R.id.shi5:
				isXiaogan=1;
				       break; 
			case R.id.fou5:
				isXiaogan=2;
				       break; 
				       //是否有湿疹
			case R.id.shi6:
				isEczema=1;
				       break; 
			case R.id.fou6:
				isEczema=2;
				       break; 
			case R.id.shi7:
				isconstitution=1;
				       break; 
			case R.id.fou7:
				isconstitution=2;
				       break; 
				       //有无咳嗽
			case R.id.shi8:
				// shi8 and fou8 give isCough 1 or 2.
				isCough=1;
				       break; 
			case R.id.fou8:
				isCough=2;
				       break; 
				       
			case R.id.shi9:
				isSnoring=1;
				       break; 
			case R.id.fou9:
				isSnoring=2;
				       break; 
			case R.id.shi10:
				isRunnyNose=1;
				       break; 
			case R.id.fou10:
				isRunnyNose=2;
				       break; 
			case R.id.shi11:
				isSpittle=1;
				       break; 
			case R.id.fou11:
				isSpittle=2;
				       break; 
				       
			case R.id.shi12:
				isChoking=1;
				       break; 
			case R.id.fou12:
				isChoking=2;
				       break; 
			case R.id.shi13:
				isSnoringtwo=1;
				       break; 
			case R.id.fou13:
				isSnoringtwo=2;
				       break; 
				       
			case R.id.wu5:
				// isConscious takes 1 to 3 from wu5, yang and tong.
				isConscious=1;
				       break; 
			case R.id.yang:
				isConscious=2;
				       break; 
			case R.id.tong:
				isConscious=3;
				       break; 
				       
				       /*****************************腹泻**********************************/
				       //是否有腹泻
				case R.id.xihu:
					// isDefecate takes 1 to 3 from xihu, xishui and danhuatongyang.
					isDefecate=1;
					       break; 
				case R.id.xishui:
					isDefecate=2;
					       break;
				case R.id.danhuatongyang:
					isDefecate=3;
					       break;
					       //大便颜色
				case R.id.huangse:
					// Defecatecolor has six codes in button order; huangse gives 1 and
					// youhongsexue gives 6.
					Defecatecolor=1;
					       break; 
				case R.id.younianye:
					Defecatecolor=2;
					       break;
			    case R.id.younongye:
			    	Defecatecolor=3;
			    	       break; 
			    case R.id.biaomianyouxue:
			    	Defecatecolor=4;
						       break;
				case R.id.youxianxue:
					Defecatecolor=5;
						       break; 
				case R.id.youhongsexue:
					Defecatecolor=6;
						       break;	   
						           
			     //大便气味	
				case R.id.zhengchang2://正常
					// DefecateOdor ranges 1 to 3 over zhengchang2, suanfu and echou.
					DefecateOdor=1;
				       break; 
			   case R.id.suanfu:
					DefecateOdor=2;
				       break; 
			   case R.id.echou:
					DefecateOdor=3;
				       break; 
			     
				case R.id.zhenfatengtong://阵发疼痛
					// isStomach ranges 1 to 3; Stomach is a separate field filled by the next
					// three buttons.
					isStomach=1;
				       break; 
				case R.id.chixutengtong:
					isStomach=2;
				       break; 
				case R.id.wutengtong:
					isStomach=3;
				       break; 
				case R.id.xihuanrouduzi:
					Stomach=1;
				       break; 
				case R.id.rouduzi:
					Stomach=2;
				       break; 
				case R.id.wu:
					Stomach=3;
				       break; 
				       //小便情况
				case R.id.zhengchangs:
					// Urine takes 1 to 3 from zhengchangs, yueshao and meiniao.
					Urine=1;
				       break; 
				case R.id.yueshao:
					Urine=2;
				       break; 
				case R.id.meiniao:
					Urine=3;
				       break; 
				       //哭泣情况
				case R.id.youlei:
					// CryWhen is 1 for youlei and 2 for wulei.
					CryWhen=1;
				       break; 
				case R.id.wulei:
					CryWhen=2;
				       break; 
			      /*******************************其他***********************************/
			        //精神改善情况
					case R.id.haozhuang://稍好
						// isImprove takes 1 to 3 from haozhuang, jiazhong2 and wuzhengzhuang.
						isImprove=1;
					       break; 
					case R.id.jiazhong2:
						isImprove=2;
					       break; 
					case R.id.wuzhengzhuang:
						isImprove=3;
					       break; 
					       
					       
						case R.id.zhengchang://食欲正常
							// zhengchang gives isAppetite 1 and chai gives 2; zhengchang2 is a
							// different id, used for DefecateOdor.
							isAppetite=1;
						       break; 
						case R.id.chai:
							isAppetite=2;
						       break; 
					case R.id.penshexing:
						// penshexing gives 1 and feipenshexing gives 2.
						isAppear=1;
						       break; 
					case R.id.feipenshexing:
						isAppear=2;
						       break; 
			
		case R.id.ask_tv_one:
				// The ask_tv_ ids feed three fields: ask_tv_one to ask_tv_five give isinfo 1 to 5.
				isinfo = 1;
				break;
		case R.id.ask_tv_two:
				isinfo = 2;
				break;
		case R.id.ask_tv_three:
				isinfo = 3;
				break;
		case R.id.ask_tv_four:
				isinfo = 4;
				break;
		case R.id.ask_tv_five:
				isinfo = 5;
				break;
		case R.id.ask_tv_sex:
				// ask_tv_sex to ask_tv_jiu give isSymptom 1 to 4.
				isSymptom = 1;
				break;
		case R.id.ask_tv_qi:
				isSymptom = 2;
				break;
		case R.id.ask_tv_ba:
				isSymptom = 3;
				break;
		case R.id.ask_tv_jiu:
				isSymptom = 4;
				break;
		case R.id.ask_tv_shi:
				// ask_tv_shi to ask_tv_shisi give isColumn 1 to 5.
				isColumn = 1;
				break;
		case R.id.ask_tv_shiyi:
				isColumn = 2;
				break;
		case R.id.ask_tv_shier:
				isColumn = 3;
				break;
		case R.id.ask_tv_shisan:
				isColumn = 4;
				break;
		case R.id.ask_tv_shisi:
				isColumn = 5;
				break;
		// Clicks from views with any other id leave all state unchanged.
		default:
				break;

	}}

	// folg selects which symptom sections (alone or combined) go into the question text.
	private void getmPatientMyData() {
		// Collects every POST field of the request. Keys are sent exactly as spelled, including
		// "user_Id" and "addtional_content", so renaming a key changes what the request carries.
		Map<String, String> params = new HashMap<String, String>();
		// The id is read as an int from the "users" preferences file, and appending an empty
		// string turns it into decimal text, e.g. 1024 becomes "1024".
		int userid = new SharePreferenceUtil(FeverActivity.this, "users")
				.getInt("userid");
		params.put("user_Id", userid + "");
		// folg 40 sends the fever section alone. Every check below uses commons-lang
		// StringUtils.isEmpty, which is true for both null and "", so a blank answer yields a
		// fixed fallback sentence and never an empty line.
		if (folg == 40) {
			if (StringUtils.isEmpty(Highest_temperature_text.getText()
					.toString())) {
				a = "最高体温是正常";
			} else {
				// A filled answer is appended straight after the fixed prefix with no separator,
				// e.g. "39.5℃" gives "最高体温是39.5℃". The view text must therefore read naturally
				// when it follows the prefix.
				a = "最高体温是"
						+ Highest_temperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Fever_text.getText().toString())) {
				// For an empty fever-duration view the sentence becomes a plain negative rather
				// than a prefix with nothing after it.
				b = "没有发烧";
			} else {
				// Prefix-plus-answer again, e.g. "2天" becomes "已发烧2天". A view holding only a
				// number would produce a sentence with no unit.
				b = "已发烧" + Fever_text.getText().toString();
			}
			if (StringUtils.isEmpty(iszhengchang_textview_text.getText()
					.toString())) {
				// An empty medicine-response view is reported with the same "normal" wording
				// pattern used by the temperature fragments.
				c = "口服退烧药正常";
			} else {
				c = "口服退烧药"
						+ iszhengchang_textview_text.getText().toString();
			}
			// d and e are built from two different views, isTemperature_text and Lowest_text, and
			// both can appear in the text with similar wording.
			if (StringUtils.isEmpty(isTemperature_text.getText().toString())) {
				d = "体温最低降到正常";
			} else {
				d = "体温最低降到"
						+ isTemperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Lowest_text.getText().toString())) {
				e = "体温最低正常";
			} else {
				e = "体温最低" + Lowest_text.getText().toString();
			}
			// f takes Interval_time_text and g takes isExtend_text. Both fall back to fixed
			// "normal" phrases when empty, so an untouched form still yields ten fever lines.
			if (StringUtils.isEmpty(Interval_time_text.getText().toString())) {
				f = "体温最高峰间隔正常";
			} else {
				f = "体温最高峰间隔"
						+ Interval_time_text.getText().toString();
			}
			if (StringUtils.isEmpty(isExtend_text.getText().toString())) {
				g = "发热间隔正常";
			} else {
				g = "发热间隔"
						+ isExtend_text.getText().toString();
			}
			if (StringUtils.isEmpty(isChills_text.getText().toString())) {
				h = "发热时没有颤抖";
			} else {
				// The answer sits between a fixed prefix and the suffix "颤抖", so the answer text
				// must fit between the two, e.g. "有" or "没有".
				h = "发热时"
						+ isChills_text.getText().toString() + "颤抖";
			}
			if (StringUtils.isEmpty(isRash_text.getText().toString())) {
				i = "没有皮疹";
			} else {
				// For rash and convulsions the answer comes first and a fixed noun follows, e.g.
				// "有" + "皮疹" gives "有皮疹". An empty view instead yields a complete negative
				// sentence.
				i = isRash_text.getText().toString() + "皮疹";
			}
			if (StringUtils.isEmpty(isConvulsions_text.getText().toString())) {
				j = "没有热性惊厥病史";
			} else {
				j = isConvulsions_text.getText().toString()
						+ "热性惊厥病史";
			}
			// The text is the header line followed by a to j, one per line, with no trailing
			// newline: eleven lines in total. The fragment order is fixed and matches every other
			// layout that contains fever.
			params.put("content", "发烧问题:\n" + a + "\n"
					+ b + "\n" + c + "\n"
					+ d + "\n" + e + "\n"
					+ f + "\n" + g + "\n"
					+ h + "\n" + i + "\n"
					+ j);
		} else if (folg == 57) {
			// folg 57 sends the cough section alone: seventeen fragments, a1 to n1 and then x1,
			// y1, z1.
			if (StringUtils.isEmpty(Cough_time.getText().toString())) {
				// Cough_time, Cough_occurs_when, iscough_textView and Cough_ship_features share
				// the same fallback phrase. An untouched form therefore repeats that phrase on
				// four lines of the cough section.
				a1 = "不咳嗽";
			} else {
				a1 = "咳嗽天数是" + Cough_time.getText().toString();
			}
			if (StringUtils.isEmpty(Cough_occurs_when.getText().toString())) {
				b1 = "不咳嗽";
			} else {
				b1 = "咳嗽发生在"
						+ Cough_occurs_when.getText().toString();
			}
			if (StringUtils.isEmpty(time.getText().toString())) {
				c1 = "不加重";
			} else {
				// The answer is wrapped between "在" and "加重", e.g. "夜间" gives "在夜间加重". An empty
				// view gives the fixed "does not worsen" phrase.
				c1 = "在" + time.getText().toString() + "加重";
			}
			if (StringUtils.isEmpty(iscough_textView.getText().toString())) {
				d1 = "不咳嗽";
			} else {
				// The answer is inserted mid-sentence between an eating prefix and the cough
				// suffix, e.g. "会" produces one sentence stating coughing while eating.
				d1 = "吃东西的时候"
						+ iscough_textView.getText().toString() + "咳嗽";
			}
			if (StringUtils.isEmpty(Cough_ship_features.getText().toString())) {
				e1 = "不咳嗽";
			} else {
				e1 = "咳嗽特点"
						+ Cough_ship_features.getText().toString();
			}
			if (StringUtils.isEmpty(cough_tao.getText().toString())) {
				f1 = "没有痰";
			} else {
				// Answer first, then the sputum noun, e.g. "有" + "痰". An empty view yields the
				// fixed "no sputum" sentence.
				f1 = cough_tao.getText().toString() + "痰";
			}
			if (StringUtils.isEmpty(tao_color.getText().toString())) {
				// An empty sputum-colour view does not produce a negative. It falls back to a
				// fixed colour phrase, so a colour is always reported even when none was chosen.
				g1 = "痰的颜色是清亮";
			} else {
				g1 = "痰的颜色是"
						+ tao_color.getText().toString();
			}
			if (StringUtils.isEmpty(iscough_Vomit.getText().toString())) {
				h1 = "咳后没有呕吐";
			} else {
				h1 = "咳后"
						+ iscough_Vomit.getText().toString() + "呕吐";
			}
			if (StringUtils.isEmpty(isno.getText().toString())) {
				i1 = "父母没有过敏体质";
			} else {
				// The parents' allergy answer from isno goes between "父母" and the allergy suffix,
				// e.g. "有" gives "父母有过敏体质".
				i1 = "父母"
						+ isno.getText().toString()
						+ "过敏体质";
			}
			if (StringUtils.isEmpty(isSevere_eczema.getText().toString())) {
				j1 = "宝宝婴儿时没有严重湿疹";
			} else {
				j1 = "宝宝婴儿时"
						+ isSevere_eczema.getText().toString() + "严重湿疹";
			}
			if (StringUtils.isEmpty(isAllergies_text.getText().toString())) {
				k1 = "没有过敏体质";
			} else {
				// k1 uses isAllergies_text, a different view from isno. The question can therefore
				// state the child's allergy status and the parents' separately.
				k1 = isAllergies_text.getText().toString()
						+ "过敏体质";
			}
			if (StringUtils.isEmpty(isRepeated_cough.getText().toString())) {
				l1 = "没有反复咳嗽";
			} else {
				l1 = isRepeated_cough.getText()
						.toString() + "反复咳嗽";
			}
			if (StringUtils.isEmpty(isSnoring_textview.getText().toString())) {
				m1 = "睡觉时没有打鼾";
			} else {
				m1 = "睡觉时"
						+ isSnoring_textview.getText().toString() + "打鼾";
			}
			if (StringUtils.isEmpty(isBlocked_nose.getText().toString())) {
				n1 = "没有鼻塞流涕";
			} else {
				n1 = isBlocked_nose.getText()
						.toString() + "鼻塞流涕";
			}
			if (StringUtils.isEmpty(isSpit.getText().toString())) {
				x1 = "不吐沫";
			} else {
				// x1, y1 and z1 follow n1 in the joined text even though their letters suggest a
				// different order. Any parser of the cough block should rely on position rather
				// than on these names.
				x1 = isSpit.getText().toString() + "吐沫";
			}
			if (StringUtils.isEmpty(isSpits_text.getText().toString())) {
				y1 = "不呛奶";
			} else {
				y1 = isSpits_text.getText().toString()
						+ "呛奶";
			}
			if (StringUtils.isEmpty(isPharyngeal_snoring.getText().toString())) {
				z1 = "不会咽中呼噜";
			} else {
				z1 = isPharyngeal_snoring.getText()
						.toString() + "咽中呼噜";
			}

			// Eighteen lines: the cough header plus the seventeen fragments. The same expression
			// is repeated in every cough layout, so the cough block reads identically across them.
			params.put("content", "咳嗽问题:\n" + a1 + "\n" + b1 + "\n"
					+ c1 + "\n" + d1 + "\n"
					+ e1 + "\n" + f1 + "\n" + g1
					+ "\n" + h1 + "\n" + i1
					+ "\n" + j1 + "\n" + k1 + "\n"
					+ l1 + "\n" + m1 + "\n"
					+ n1 + "\n" + x1 + "\n"
					+ y1 + "\n" + z1);
		} else if (folg == 58) {
			// folg 58 sends the vomiting section alone, with seven fragments a2 to g2.
			if (StringUtils.isEmpty(The_frequency_of_vomiting.getText()
					.toString())) {
				a2 = "不呕吐";
			} else {
				a2 = "呕吐天数是"
						+ The_frequency_of_vomiting.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_every_day.getText().toString())) {
				// b2 shares its empty-view fallback with a2, d2 and e2, so an empty vomiting form
				// repeats the same "no vomiting" phrase four times.
				b2 = "不呕吐";
			} else {
				b2 = "呕吐次数是"
						+ Vomiting_every_day.getText().toString();
			}
			if (StringUtils.isEmpty(Appetite.getText().toString())) {
				// An empty appetite view gives a fixed "normal appetite" sentence; a filled one
				// appends the answer directly after the appetite prefix.
				c2 = "食欲正常";
			} else {
				c2 = "食欲"
						+ Appetite.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_presentation.getText().toString())) {
				d2 = "不呕吐";
			} else {
				d2 = "呕吐呈现"
						+ Vomiting_presentation.getText().toString();
			}
			if (StringUtils.isEmpty(Vomit_textView.getText().toString())) {
				e2 = "不呕吐";
			} else {
				e2 = "呕吐物中有"
						+ Vomit_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Symptomatic_textView.getText().toString())) {
				// f2 and g2 append the answer to fixed "following symptoms" and "following
				// history" prefixes, and their negatives say none of them apply.
				f2 = "没有以下症状";
			} else {
				f2 = "以下症状"
						+ Symptomatic_textView.getText().toString();
			}
			if (StringUtils.isEmpty(There_columns_disease.getText().toString())) {
				g2 = "没有以下病史";
			} else {
				g2 = "以下病史"
						+ There_columns_disease.getText().toString();
			}
			// Eight lines: the vomiting header plus a2 to g2, with no trailing newline.
			params.put("content", "呕吐问题:\n" + a2 + "\n" + b2
					+ "\n" + c2 + "\n" + d2
					+ "\n" + e2 + "\n" + f2 + "\n"
					+ g2);
		} else if (folg == 59) {
			// folg 59 sends the diarrhea section alone, with nine fragments a3 to i3.
			if (StringUtils.isEmpty(How_many_days_of_diarrhea.getText()
					.toString())) {
				a3 = "不腹泻";
			} else {
				a3 = "腹泻天数是"
						+ How_many_days_of_diarrhea.getText().toString();
			}
			if (StringUtils.isEmpty(Diarrhea_several_times.getText().toString())) {
				// a3 and b3 share the same empty fallback. An empty form therefore reports "no
				// diarrhea" twice, once for the day count and once for the frequency.
				b3 = "不腹泻";
			} else {
				b3 = "腹泻次数是"
						+ Diarrhea_several_times.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_quality.getText().toString())) {
				c3 = "大便正常";
			} else {
				c3 = "大便的状况"
						+ Stool_quality.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_color.getText().toString())) {
				d3 = "大便颜色正常";
			} else {
				d3 = "大便颜色"
						+ Stool_color.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_odor.getText().toString())) {
				e3 = "大便气味正常";
			} else {
				e3 = "大便气味"
						+ Stool_odor.getText().toString();
			}
			// f3 and g3 come from two views, isStomach_ache and Abdominal_pain_how_to_do, but
			// share the "no abdominal pain" fallback.
			if (StringUtils.isEmpty(isStomach_ache.getText().toString())) {
				f3 = "没有腹痛";
			} else {
				f3 = "腹痛状况"
						+ isStomach_ache.getText().toString();
			}
			if (StringUtils.isEmpty(Abdominal_pain_how_to_do.getText()
					.toString())) {
				g3 = "没有腹痛";
			} else {
				g3 = "腹痛时"
						+ Abdominal_pain_how_to_do.getText().toString();
			}
			if (StringUtils.isEmpty(Urine_textView.getText().toString())) {
				h3 = "尿量正常";
			} else {
				h3 = "尿量"
						+ Urine_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Cry_when_time.getText().toString())) {
				i3 = "不哭";
			} else {
				// An empty crying view yields a fixed "does not cry" phrase rather than being left
				// out.
				i3 = "哭时"
						+ Cry_when_time.getText().toString();
			}
			// Ten lines: the diarrhea header plus a3 to i3.
			params.put("content", "腹泻问题:\n" + a3 + "\n" + b3
					+ "\n" + c3 + "\n" + d3 + "\n"
					+ e3 + "\n" + f3 + "\n"
					+ g3 + "\n" + h3 + "\n"
					+ i3);
		} else if (folg == 60) {
			// folg 60 sends the eczema section alone, with five fragments a4 to e4.
			if (StringUtils.isEmpty(Sites_of_the.getText().toString())) {
				// An empty site view produces a sentence that states the site is empty; nothing is
				// ever omitted from the eczema block.
				a4 = "发生部位为空";
			} else {
				a4 = "发生部位"
						+ Sites_of_the.getText().toString();
			}
			if (StringUtils.isEmpty(Continued_article.getText().toString())) {
				// An empty duration gives a zero-day sentence rather than a negative. A filled
				// answer is wrapped with "持续" and "天", so "3" gives "持续3天", while "3天" would end
				// with the unit twice.
				b4 = "持续0天";
			} else {
				b4 = "持续"
						+ Continued_article.getText().toString()
						+ "天";
			}
			if (StringUtils.isEmpty(Symptoms_as.getText().toString())) {
				c4 = "自觉症状没有";
			} else {
				// A colon is inserted after the prefix for c4, d4 and e4, unlike most other
				// sections, so these lines read as label and value.
				c4 = "自觉症状:"
						+ Symptoms_as.getText().toString();
			}
			if (StringUtils.isEmpty(Past_drug_use_is.getText().toString())) {
				d4 = "既往用药无";
			} else {
				d4 = "既往用药:"
						+ Past_drug_use_is.getText().toString();
			}
			if (StringUtils.isEmpty(After_treatment.getText().toString())) {
				// An empty after-treatment view gives the same fallback text as the empty a5 and
				// b5 answers in the other section.
				e4 = "无症状";
			} else {
				e4 = "是否好转:"
						+ After_treatment.getText().toString();
			}
			// Six lines: the eczema header plus a4 to e4.
			params.put("content", "湿疹问题:\n" + a4 + "\n" + b4 + "\n"
					+ c4 + "\n" + d4 + "\n"
					+ e4);
		} else if (folg == 61) {
			// folg 61 sends the other section alone, three fragments built from free-text answers
			// with colon-terminated labels.
			if (StringUtils.isEmpty(Baby_symptoms.getText().toString())) {
				a5 = "无症状";
			} else {
				a5 = "宝宝目前症状:"
						+ Baby_symptoms.getText().toString();
			}
			if (StringUtils.isEmpty(Symptoms_lasted.getText().toString())) {
				b5 = "无症状";
			} else {
				b5 = "症状持续时间:"
						+ Symptoms_lasted.getText().toString();
			}
			if (StringUtils.isEmpty(We_hope_to_solve_the_problem_is.getText()
					.toString())) {
				// An empty "problem to solve" view gives a fixed "no problem" phrase; a filled one
				// follows the colon label directly.
				c5 = "无问题";
			} else {
				c5 = "希望解决的问题是:"
						+ We_hope_to_solve_the_problem_is.getText().toString();
			}
			// Four lines: the other-section header plus a5, b5 and c5.
			params.put("content", "其他问题:\n" + a5 + "\n" + b5
					+ "\n" + c5);
		} else if (folg == 41) {
			// folg 41 combines fever and cough. The fever fragments are rebuilt with the same
			// rules as folg 40 and then the cough fragments with the rules of folg 57, so the
			// shared fields are fully refreshed for both sections.
			if (StringUtils.isEmpty(Highest_temperature_text.getText()
					.toString())) {
				a = "最高体温是正常";
			} else {
				a = "最高体温是"
						+ Highest_temperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Fever_text.getText().toString())) {
				b = "没有发烧";
			} else {
				b = "已发烧" + Fever_text.getText().toString();
			}
			if (StringUtils.isEmpty(iszhengchang_textview_text.getText()
					.toString())) {
				c = "口服退烧药正常";
			} else {
				c = "口服退烧药"
						+ iszhengchang_textview_text.getText().toString();
			}
			if (StringUtils.isEmpty(isTemperature_text.getText().toString())) {
				d = "体温最低降到正常";
			} else {
				d = "体温最低降到"
						+ isTemperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Lowest_text.getText().toString())) {
				e = "体温最低正常";
			} else {
				e = "体温最低" + Lowest_text.getText().toString();
			}
			if (StringUtils.isEmpty(Interval_time_text.getText().toString())) {
				f = "体温最高峰间隔正常";
			} else {
				f = "体温最高峰间隔"
						+ Interval_time_text.getText().toString();
			}
			if (StringUtils.isEmpty(isExtend_text.getText().toString())) {
				g = "发热间隔正常";
			} else {
				g = "发热间隔"
						+ isExtend_text.getText().toString();
			}
			if (StringUtils.isEmpty(isChills_text.getText().toString())) {
				h = "发热时没有颤抖";
			} else {
				h = "发热时"
						+ isChills_text.getText().toString() + "颤抖";
			}
			if (StringUtils.isEmpty(isRash_text.getText().toString())) {
				i = "没有皮疹";
			} else {
				i = isRash_text.getText().toString() + "皮疹";
			}
			if (StringUtils.isEmpty(isConvulsions_text.getText().toString())) {
				j = "没有热性惊厥病史";
			} else {
				j = isConvulsions_text.getText().toString()
						+ "热性惊厥病史";
			}
			// The cough part of folg 41 starts here and reads the same cough views as the
			// cough-only layout.
			if (StringUtils.isEmpty(Cough_time.getText().toString())) {
				a1 = "不咳嗽";
			} else {
				a1 = "咳嗽天数是" + Cough_time.getText().toString();
			}
			if (StringUtils.isEmpty(Cough_occurs_when.getText().toString())) {
				b1 = "不咳嗽";
			} else {
				b1 = "咳嗽发生在"
						+ Cough_occurs_when.getText().toString();
			}
			if (StringUtils.isEmpty(time.getText().toString())) {
				c1 = "不加重";
			} else {
				c1 = "在" + time.getText().toString() + "加重";
			}
			if (StringUtils.isEmpty(iscough_textView.getText().toString())) {
				d1 = "不咳嗽";
			} else {
				d1 = "吃东西的时候"
						+ iscough_textView.getText().toString() + "咳嗽";
			}
			if (StringUtils.isEmpty(Cough_ship_features.getText().toString())) {
				e1 = "不咳嗽";
			} else {
				e1 = "咳嗽特点"
						+ Cough_ship_features.getText().toString();
			}
			if (StringUtils.isEmpty(cough_tao.getText().toString())) {
				f1 = "没有痰";
			} else {
				f1 = cough_tao.getText().toString() + "痰";
			}
			if (StringUtils.isEmpty(tao_color.getText().toString())) {
				g1 = "痰的颜色是清亮";
			} else {
				g1 = "痰的颜色是"
						+ tao_color.getText().toString();
			}
			if (StringUtils.isEmpty(iscough_Vomit.getText().toString())) {
				h1 = "咳后没有呕吐";
			} else {
				h1 = "咳后"
						+ iscough_Vomit.getText().toString() + "呕吐";
			}
			if (StringUtils.isEmpty(isno.getText().toString())) {
				i1 = "父母没有过敏体质";
			} else {
				i1 = "父母"
						+ isno.getText().toString()
						+ "过敏体质";
			}
			if (StringUtils.isEmpty(isSevere_eczema.getText().toString())) {
				j1 = "宝宝婴儿时没有严重湿疹";
			} else {
				j1 = "宝宝婴儿时"
						+ isSevere_eczema.getText().toString() + "严重湿疹";
			}
			if (StringUtils.isEmpty(isAllergies_text.getText().toString())) {
				k1 = "没有过敏体质";
			} else {
				k1 = isAllergies_text.getText().toString()
						+ "过敏体质";
			}
			if (StringUtils.isEmpty(isRepeated_cough.getText().toString())) {
				l1 = "没有反复咳嗽";
			} else {
				l1 = isRepeated_cough.getText()
						.toString() + "反复咳嗽";
			}
			if (StringUtils.isEmpty(isSnoring_textview.getText().toString())) {
				m1 = "睡觉时没有打鼾";
			} else {
				m1 = "睡觉时"
						+ isSnoring_textview.getText().toString() + "打鼾";
			}
			if (StringUtils.isEmpty(isBlocked_nose.getText().toString())) {
				n1 = "没有鼻塞流涕";
			} else {
				n1 = isBlocked_nose.getText()
						.toString() + "鼻塞流涕";
			}
			if (StringUtils.isEmpty(isSpit.getText().toString())) {
				x1 = "不吐沫";
			} else {
				x1 = isSpit.getText().toString() + "吐沫";
			}
			if (StringUtils.isEmpty(isSpits_text.getText().toString())) {
				y1 = "不呛奶";
			} else {
				y1 = isSpits_text.getText().toString()
						+ "呛奶";
			}
			if (StringUtils.isEmpty(isPharyngeal_snoring.getText().toString())) {
				z1 = "不会咽中呼噜";
			} else {
				z1 = isPharyngeal_snoring.getText()
						.toString() + "咽中呼噜";
			}

			// Twenty-nine lines: the fever header and ten lines, then the cough header and
			// seventeen lines. The "\n" after j is what puts the second header on its own line.
			params.put("content", "发烧问题:\n" + a + "\n"
					+ b + "\n" + c + "\n"
					+ d + "\n" + e + "\n"
					+ f + "\n" + g + "\n"
					+ h + "\n" + i + "\n"
					+ j + "\n" + "咳嗽问题:\n" + a1 + "\n"
					+ b1 + "\n" + c1 + "\n"
					+ d1 + "\n" + e1 + "\n"
					+ f1 + "\n" + g1 + "\n"
					+ h1 + "\n" + i1 + "\n"
					+ j1 + "\n" + k1 + "\n"
					+ l1 + "\n" + m1 + "\n"
					+ n1 + "\n" + x1 + "\n"
					+ y1 + "\n" + z1);
		} else if (folg == 42) {
			// folg 42 combines fever and vomiting. The fever rules are identical to folg 40.
			if (StringUtils.isEmpty(Highest_temperature_text.getText()
					.toString())) {
				a = "最高体温是正常";
			} else {
				a = "最高体温是"
						+ Highest_temperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Fever_text.getText().toString())) {
				b = "没有发烧";
			} else {
				b = "已发烧" + Fever_text.getText().toString();
			}
			if (StringUtils.isEmpty(iszhengchang_textview_text.getText()
					.toString())) {
				c = "口服退烧药正常";
			} else {
				c = "口服退烧药"
						+ iszhengchang_textview_text.getText().toString();
			}
			if (StringUtils.isEmpty(isTemperature_text.getText().toString())) {
				d = "体温最低降到正常";
			} else {
				d = "体温最低降到"
						+ isTemperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Lowest_text.getText().toString())) {
				e = "体温最低正常";
			} else {
				e = "体温最低" + Lowest_text.getText().toString();
			}
			if (StringUtils.isEmpty(Interval_time_text.getText().toString())) {
				f = "体温最高峰间隔正常";
			} else {
				f = "体温最高峰间隔"
						+ Interval_time_text.getText().toString();
			}
			if (StringUtils.isEmpty(isExtend_text.getText().toString())) {
				g = "发热间隔正常";
			} else {
				g = "发热间隔"
						+ isExtend_text.getText().toString();
			}
			if (StringUtils.isEmpty(isChills_text.getText().toString())) {
				h = "发热时没有颤抖";
			} else {
				h = "发热时"
						+ isChills_text.getText().toString() + "颤抖";
			}
			if (StringUtils.isEmpty(isRash_text.getText().toString())) {
				i = "没有皮疹";
			} else {
				i = isRash_text.getText().toString() + "皮疹";
			}
			if (StringUtils.isEmpty(isConvulsions_text.getText().toString())) {
				j = "没有热性惊厥病史";
			} else {
				j = isConvulsions_text.getText().toString()
						+ "热性惊厥病史";
			}
			// The vomiting fragments follow, built exactly as in folg 58.
			if (StringUtils.isEmpty(The_frequency_of_vomiting.getText()
					.toString())) {
				a2 = "不呕吐";
			} else {
				a2 = "呕吐天数是"
						+ The_frequency_of_vomiting.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_every_day.getText().toString())) {
				b2 = "不呕吐";
			} else {
				b2 = "呕吐次数是"
						+ Vomiting_every_day.getText().toString();
			}
			if (StringUtils.isEmpty(Appetite.getText().toString())) {
				c2 = "食欲正常";
			} else {
				c2 = "食欲"
						+ Appetite.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_presentation.getText().toString())) {
				d2 = "不呕吐";
			} else {
				d2 = "呕吐呈现"
						+ Vomiting_presentation.getText().toString();
			}
			if (StringUtils.isEmpty(Vomit_textView.getText().toString())) {
				e2 = "不呕吐";
			} else {
				e2 = "呕吐物中有"
						+ Vomit_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Symptomatic_textView.getText().toString())) {
				f2 = "没有以下症状";
			} else {
				f2 = "以下症状"
						+ Symptomatic_textView.getText().toString();
			}
			if (StringUtils.isEmpty(There_columns_disease.getText().toString())) {
				g2 = "没有以下病史";
			} else {
				g2 = "以下病史"
						+ There_columns_disease.getText().toString();
			}
			// Nineteen lines: 1 + 10 for fever, then 1 + 7 for vomiting.
			params.put("content", "发烧问题:\n" + a + "\n"
					+ b + "\n" + c + "\n"
					+ d + "\n" + e + "\n"
					+ f + "\n" + g + "\n"
					+ h + "\n" + i + "\n"
					+ j + "\n" + "呕吐问题:\n" + a2 + "\n"
					+ b2 + "\n" + c2 + "\n"
					+ d2 + "\n" + e2 + "\n"
					+ f2 + "\n" + g2);
		} else if (folg == 43) {
			// folg 43 combines fever and diarrhea, in that order.
			if (StringUtils.isEmpty(Highest_temperature_text.getText()
					.toString())) {
				a = "最高体温是正常";
			} else {
				a = "最高体温是"
						+ Highest_temperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Fever_text.getText().toString())) {
				b = "没有发烧";
			} else {
				b = "已发烧" + Fever_text.getText().toString();
			}
			if (StringUtils.isEmpty(iszhengchang_textview_text.getText()
					.toString())) {
				c = "口服退烧药正常";
			} else {
				c = "口服退烧药"
						+ iszhengchang_textview_text.getText().toString();
			}
			if (StringUtils.isEmpty(isTemperature_text.getText().toString())) {
				d = "体温最低降到正常";
			} else {
				d = "体温最低降到"
						+ isTemperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Lowest_text.getText().toString())) {
				e = "体温最低正常";
			} else {
				e = "体温最低" + Lowest_text.getText().toString();
			}
			if (StringUtils.isEmpty(Interval_time_text.getText().toString())) {
				f = "体温最高峰间隔正常";
			} else {
				f = "体温最高峰间隔"
						+ Interval_time_text.getText().toString();
			}
			if (StringUtils.isEmpty(isExtend_text.getText().toString())) {
				g = "发热间隔正常";
			} else {
				g = "发热间隔"
						+ isExtend_text.getText().toString();
			}
			if (StringUtils.isEmpty(isChills_text.getText().toString())) {
				h = "发热时没有颤抖";
			} else {
				h = "发热时"
						+ isChills_text.getText().toString() + "颤抖";
			}
			if (StringUtils.isEmpty(isRash_text.getText().toString())) {
				i = "没有皮疹";
			} else {
				i = isRash_text.getText().toString() + "皮疹";
			}
			if (StringUtils.isEmpty(isConvulsions_text.getText().toString())) {
				j = "没有热性惊厥病史";
			} else {
				j = isConvulsions_text.getText().toString()
						+ "热性惊厥病史";
			}
			// The diarrhea fragments here use the same nine views and fallbacks as folg 59.
			if (StringUtils.isEmpty(How_many_days_of_diarrhea.getText()
					.toString())) {
				a3 = "不腹泻";
			} else {
				a3 = "腹泻天数是"
						+ How_many_days_of_diarrhea.getText().toString();
			}
			if (StringUtils.isEmpty(Diarrhea_several_times.getText().toString())) {
				b3 = "不腹泻";
			} else {
				b3 = "腹泻次数是"
						+ Diarrhea_several_times.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_quality.getText().toString())) {
				c3 = "大便正常";
			} else {
				c3 = "大便的状况"
						+ Stool_quality.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_color.getText().toString())) {
				d3 = "大便颜色正常";
			} else {
				d3 = "大便颜色"
						+ Stool_color.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_odor.getText().toString())) {
				e3 = "大便气味正常";
			} else {
				e3 = "大便气味"
						+ Stool_odor.getText().toString();
			}
			if (StringUtils.isEmpty(isStomach_ache.getText().toString())) {
				f3 = "没有腹痛";
			} else {
				f3 = "腹痛状况"
						+ isStomach_ache.getText().toString();
			}
			if (StringUtils.isEmpty(Abdominal_pain_how_to_do.getText()
					.toString())) {
				g3 = "没有腹痛";
			} else {
				g3 = "腹痛时"
						+ Abdominal_pain_how_to_do.getText().toString();
			}
			if (StringUtils.isEmpty(Urine_textView.getText().toString())) {
				h3 = "尿量正常";
			} else {
				h3 = "尿量"
						+ Urine_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Cry_when_time.getText().toString())) {
				i3 = "不哭";
			} else {
				i3 = "哭时"
						+ Cry_when_time.getText().toString();
			}
			// Twenty-one lines: 1 + 10 for fever, then 1 + 9 for diarrhea.
			params.put("content", "发烧问题:\n" + a + "\n"
					+ b + "\n" + c + "\n"
					+ d + "\n" + e + "\n"
					+ f + "\n" + g + "\n"
					+ h + "\n" + i + "\n"
					+ j + "\n" + "腹泻问题:\n" + a3 + "\n"
					+ b3 + "\n" + c3 + "\n"
					+ d3 + "\n" + e3 + "\n" + f3
					+ "\n" + g3 + "\n" + h3 + "\n"
					+ i3);
		} else if (folg == 44) {
			// folg 44 combines fever and eczema.
			if (StringUtils.isEmpty(Highest_temperature_text.getText()
					.toString())) {
				a = "最高体温是正常";
			} else {
				a = "最高体温是"
						+ Highest_temperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Fever_text.getText().toString())) {
				b = "没有发烧";
			} else {
				b = "已发烧" + Fever_text.getText().toString();
			}
			if (StringUtils.isEmpty(iszhengchang_textview_text.getText()
					.toString())) {
				c = "口服退烧药正常";
			} else {
				c = "口服退烧药"
						+ iszhengchang_textview_text.getText().toString();
			}
			if (StringUtils.isEmpty(isTemperature_text.getText().toString())) {
				d = "体温最低降到正常";
			} else {
				d = "体温最低降到"
						+ isTemperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Lowest_text.getText().toString())) {
				e = "体温最低正常";
			} else {
				e = "体温最低" + Lowest_text.getText().toString();
			}
			if (StringUtils.isEmpty(Interval_time_text.getText().toString())) {
				f = "体温最高峰间隔正常";
			} else {
				f = "体温最高峰间隔"
						+ Interval_time_text.getText().toString();
			}
			if (StringUtils.isEmpty(isExtend_text.getText().toString())) {
				g = "发热间隔正常";
			} else {
				g = "发热间隔"
						+ isExtend_text.getText().toString();
			}
			if (StringUtils.isEmpty(isChills_text.getText().toString())) {
				h = "发热时没有颤抖";
			} else {
				h = "发热时"
						+ isChills_text.getText().toString() + "颤抖";
			}
			if (StringUtils.isEmpty(isRash_text.getText().toString())) {
				i = "没有皮疹";
			} else {
				i = isRash_text.getText().toString() + "皮疹";
			}
			if (StringUtils.isEmpty(isConvulsions_text.getText().toString())) {
				j = "没有热性惊厥病史";
			} else {
				j = isConvulsions_text.getText().toString()
						+ "热性惊厥病史";
			}
			// The eczema fragments again fall back to a site-empty sentence and a zero-day
			// duration when their views are blank.
			if (StringUtils.isEmpty(Sites_of_the.getText().toString())) {
				a4 = "发生部位为空";
			} else {
				a4 = "发生部位"
						+ Sites_of_the.getText().toString();
			}
			if (StringUtils.isEmpty(Continued_article.getText().toString())) {
				b4 = "持续0天";
			} else {
				b4 = "持续"
						+ Continued_article.getText().toString()
						+ "天";
			}
			if (StringUtils.isEmpty(Symptoms_as.getText().toString())) {
				c4 = "自觉症状没有";
			} else {
				c4 = "自觉症状:"
						+ Symptoms_as.getText().toString();
			}
			if (StringUtils.isEmpty(Past_drug_use_is.getText().toString())) {
				d4 = "既往用药无";
			} else {
				d4 = "既往用药:"
						+ Past_drug_use_is.getText().toString();
			}
			if (StringUtils.isEmpty(After_treatment.getText().toString())) {
				e4 = "无症状";
			} else {
				e4 = "是否好转:"
						+ After_treatment.getText().toString();
			}
			// Seventeen lines: 1 + 10 for fever, then 1 + 5 for eczema.
			params.put("content", "发烧问题:\n" + a + "\n"
					+ b + "\n" + c + "\n"
					+ d + "\n" + e + "\n"
					+ f + "\n" + g + "\n"
					+ h + "\n" + i + "\n"
					+ j + "\n" + "湿疹问题:\n" + a4 + "\n"
					+ b4 + "\n" + c4 + "\n"
					+ d4 + "\n" + e4);
		} else if (folg == 45) {
			// folg 45 combines fever and the other section.
			if (StringUtils.isEmpty(Highest_temperature_text.getText()
					.toString())) {
				a = "最高体温是正常";
			} else {
				a = "最高体温是"
						+ Highest_temperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Fever_text.getText().toString())) {
				b = "没有发烧";
			} else {
				b = "已发烧" + Fever_text.getText().toString();
			}
			if (StringUtils.isEmpty(iszhengchang_textview_text.getText()
					.toString())) {
				c = "口服退烧药正常";
			} else {
				c = "口服退烧药"
						+ iszhengchang_textview_text.getText().toString();
			}
			if (StringUtils.isEmpty(isTemperature_text.getText().toString())) {
				d = "体温最低降到正常";
			} else {
				d = "体温最低降到"
						+ isTemperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Lowest_text.getText().toString())) {
				e = "体温最低正常";
			} else {
				e = "体温最低" + Lowest_text.getText().toString();
			}
			if (StringUtils.isEmpty(Interval_time_text.getText().toString())) {
				f = "体温最高峰间隔正常";
			} else {
				f = "体温最高峰间隔"
						+ Interval_time_text.getText().toString();
			}
			if (StringUtils.isEmpty(isExtend_text.getText().toString())) {
				g = "发热间隔正常";
			} else {
				g = "发热间隔"
						+ isExtend_text.getText().toString();
			}
			if (StringUtils.isEmpty(isChills_text.getText().toString())) {
				h = "发热时没有颤抖";
			} else {
				h = "发热时"
						+ isChills_text.getText().toString() + "颤抖";
			}
			if (StringUtils.isEmpty(isRash_text.getText().toString())) {
				i = "没有皮疹";
			} else {
				i = isRash_text.getText().toString() + "皮疹";
			}
			if (StringUtils.isEmpty(isConvulsions_text.getText().toString())) {
				j = "没有热性惊厥病史";
			} else {
				j = isConvulsions_text.getText().toString()
						+ "热性惊厥病史";
			}
			// The other-section fragments are rebuilt from Baby_symptoms, Symptoms_lasted and
			// We_hope_to_solve_the_problem_is.
			if (StringUtils.isEmpty(Baby_symptoms.getText().toString())) {
				a5 = "无症状";
			} else {
				a5 = "宝宝目前症状:"
						+ Baby_symptoms.getText().toString();
			}
			if (StringUtils.isEmpty(Symptoms_lasted.getText().toString())) {
				b5 = "无症状";
			} else {
				b5 = "症状持续时间:"
						+ Symptoms_lasted.getText().toString();
			}
			if (StringUtils.isEmpty(We_hope_to_solve_the_problem_is.getText()
					.toString())) {
				c5 = "无问题";
			} else {
				c5 = "希望解决的问题是:"
						+ We_hope_to_solve_the_problem_is.getText().toString();
			}

			// Fifteen lines: 1 + 10 for fever, then 1 + 3 for the other section.
			params.put("content", "发烧问题:\n" + a + "\n"
					+ b + "\n" + c + "\n"
					+ d + "\n" + e + "\n"
					+ f + "\n" + g + "\n"
					+ h + "\n" + i + "\n"
					+ j + "\n" + "其他问题:\n" + a5 + "\n"
					+ b5 + "\n" + c5);
		} else if (folg == 46) {
			// folg 46 combines cough and vomiting; the cough rules are unchanged from folg 57.
			if (StringUtils.isEmpty(Cough_time.getText().toString())) {
				a1 = "不咳嗽";
			} else {
				a1 = "咳嗽天数是" + Cough_time.getText().toString();
			}
			if (StringUtils.isEmpty(Cough_occurs_when.getText().toString())) {
				b1 = "不咳嗽";
			} else {
				b1 = "咳嗽发生在"
						+ Cough_occurs_when.getText().toString();
			}
			if (StringUtils.isEmpty(time.getText().toString())) {
				c1 = "不加重";
			} else {
				c1 = "在" + time.getText().toString() + "加重";
			}
			if (StringUtils.isEmpty(iscough_textView.getText().toString())) {
				d1 = "不咳嗽";
			} else {
				d1 = "吃东西的时候"
						+ iscough_textView.getText().toString() + "咳嗽";
			}
			if (StringUtils.isEmpty(Cough_ship_features.getText().toString())) {
				e1 = "不咳嗽";
			} else {
				e1 = "咳嗽特点"
						+ Cough_ship_features.getText().toString();
			}
			if (StringUtils.isEmpty(cough_tao.getText().toString())) {
				f1 = "没有痰";
			} else {
				f1 = cough_tao.getText().toString() + "痰";
			}
			if (StringUtils.isEmpty(tao_color.getText().toString())) {
				g1 = "痰的颜色是清亮";
			} else {
				g1 = "痰的颜色是"
						+ tao_color.getText().toString();
			}
			if (StringUtils.isEmpty(iscough_Vomit.getText().toString())) {
				h1 = "咳后没有呕吐";
			} else {
				h1 = "咳后"
						+ iscough_Vomit.getText().toString() + "呕吐";
			}
			if (StringUtils.isEmpty(isno.getText().toString())) {
				i1 = "父母没有过敏体质";
			} else {
				i1 = "父母"
						+ isno.getText().toString()
						+ "过敏体质";
			}
			if (StringUtils.isEmpty(isSevere_eczema.getText().toString())) {
				j1 = "宝宝婴儿时没有严重湿疹";
			} else {
				j1 = "宝宝婴儿时"
						+ isSevere_eczema.getText().toString() + "严重湿疹";
			}
			if (StringUtils.isEmpty(isAllergies_text.getText().toString())) {
				k1 = "没有过敏体质";
			} else {
				k1 = isAllergies_text.getText().toString()
						+ "过敏体质";
			}
			if (StringUtils.isEmpty(isRepeated_cough.getText().toString())) {
				l1 = "没有反复咳嗽";
			} else {
				l1 = isRepeated_cough.getText()
						.toString() + "反复咳嗽";
			}
			if (StringUtils.isEmpty(isSnoring_textview.getText().toString())) {
				m1 = "睡觉时没有打鼾";
			} else {
				m1 = "睡觉时"
						+ isSnoring_textview.getText().toString() + "打鼾";
			}
			if (StringUtils.isEmpty(isBlocked_nose.getText().toString())) {
				n1 = "没有鼻塞流涕";
			} else {
				n1 = isBlocked_nose.getText()
						.toString() + "鼻塞流涕";
			}
			if (StringUtils.isEmpty(isSpit.getText().toString())) {
				x1 = "不吐沫";
			} else {
				x1 = isSpit.getText().toString() + "吐沫";
			}
			if (StringUtils.isEmpty(isSpits_text.getText().toString())) {
				y1 = "不呛奶";
			} else {
				y1 = isSpits_text.getText().toString()
						+ "呛奶";
			}
			if (StringUtils.isEmpty(isPharyngeal_snoring.getText().toString())) {
				z1 = "不会咽中呼噜";
			} else {
				z1 = isPharyngeal_snoring.getText()
						.toString() + "咽中呼噜";
			}
			// The vomiting part of folg 46 starts here, with the same prefixes and fallbacks as
			// folg 58.
			if (StringUtils.isEmpty(The_frequency_of_vomiting.getText()
					.toString())) {
				a2 = "不呕吐";
			} else {
				a2 = "呕吐天数是"
						+ The_frequency_of_vomiting.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_every_day.getText().toString())) {
				b2 = "不呕吐";
			} else {
				b2 = "呕吐次数是"
						+ Vomiting_every_day.getText().toString();
			}
			if (StringUtils.isEmpty(Appetite.getText().toString())) {
				c2 = "食欲正常";
			} else {
				c2 =  "食欲"
						+ Appetite.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_presentation.getText().toString())) {
				d2 = "不呕吐";
			} else {
				d2 = "呕吐呈现"
						+ Vomiting_presentation.getText().toString();
			}
			if (StringUtils.isEmpty(Vomit_textView.getText().toString())) {
				e2 = "不呕吐";
			} else {
				e2 = "呕吐物中有"
						+ Vomit_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Symptomatic_textView.getText().toString())) {
				f2 = "没有以下症状";
			} else {
				f2 = "以下症状"
						+ Symptomatic_textView.getText().toString();
			}
			if (StringUtils.isEmpty(There_columns_disease.getText().toString())) {
				g2 = "没有以下病史";
			} else {
				g2 = "以下病史"
						+ There_columns_disease.getText().toString();
			}
			// Twenty-six lines: 1 + 17 for cough, then 1 + 7 for vomiting. The "\n" after z1
			// separates the two blocks.
			params.put("content", "咳嗽问题:\n" + a1 + "\n" + b1 + "\n"
					+ c1 + "\n" + d1 + "\n"
					+ e1 + "\n" + f1 + "\n" + g1
					+ "\n" + h1 + "\n" + i1
					+ "\n" + j1 + "\n" + k1 + "\n"
					+ l1 + "\n" + m1 + "\n"
					+ n1 + "\n" + x1 + "\n"
					+ y1 + "\n" + z1 + "\n"
					+ "呕吐问题:\n" + a2 + "\n" + b2 + "\n"
					+ c2 + "\n" + d2 + "\n"
					+ e2 + "\n" + f2 + "\n"
					+ g2);
		} else if (folg == 47) {
			// folg 47 combines cough and diarrhea.
			if (StringUtils.isEmpty(Cough_time.getText().toString())) {
				a1 = "不咳嗽";
			} else {
				a1 = "咳嗽天数是" + Cough_time.getText().toString();
			}
			if (StringUtils.isEmpty(Cough_occurs_when.getText().toString())) {
				b1 = "不咳嗽";
			} else {
				b1 = "咳嗽发生在"
						+ Cough_occurs_when.getText().toString();
			}
			if (StringUtils.isEmpty(time.getText().toString())) {
				c1 = "不加重";
			} else {
				c1 ="在" + time.getText().toString() + "加重";
			}
			if (StringUtils.isEmpty(iscough_textView.getText().toString())) {
				d1 = "不咳嗽";
			} else {
				d1 = "吃东西的时候"
						+ iscough_textView.getText().toString() + "咳嗽";
			}
			if (StringUtils.isEmpty(Cough_ship_features.getText().toString())) {
				e1 = "不咳嗽";
			} else {
				e1 = "咳嗽特点"
						+ Cough_ship_features.getText().toString();
			}
			if (StringUtils.isEmpty(cough_tao.getText().toString())) {
				f1 = "没有痰";
			} else {
				f1= cough_tao.getText().toString() + "痰";
			}
			if (StringUtils.isEmpty(tao_color.getText().toString())) {
				g1 = "痰的颜色是清亮";
			} else {
				g1 = "痰的颜色是"
						+ tao_color.getText().toString();
			}
			if (StringUtils.isEmpty(iscough_Vomit.getText().toString())) {
				h1 = "咳后没有呕吐";
			} else {
				h1 = "咳后"
						+ iscough_Vomit.getText().toString() + "呕吐";
			}
			if (StringUtils.isEmpty(isno.getText().toString())) {
				i1 = "父母没有过敏体质";
			} else {
				i1 ="父母" + isno.getText().toString()
						+ "过敏体质";
			}
			if (StringUtils.isEmpty(isSevere_eczema.getText().toString())) {
				j1 = "宝宝婴儿时没有严重湿疹";
			} else {
				j1 =  "宝宝婴儿时"
						+ isSevere_eczema.getText().toString() + "严重湿疹";
			}
			if (StringUtils.isEmpty(isAllergies_text.getText().toString())) {
				k1 = "没有过敏体质";
			} else {
				k1 = isAllergies_text.getText().toString()
						+ "过敏体质";
			}
			if (StringUtils.isEmpty(isRepeated_cough.getText().toString())) {
				l1 = "没有反复咳嗽";
			} else {
				l1 = isRepeated_cough.getText()
						.toString() + "反复咳嗽";
			}
			if (StringUtils.isEmpty(isSnoring_textview.getText().toString())) {
				m1 = "睡觉时没有打鼾";
			} else {
				m1 = "睡觉时"
						+ isSnoring_textview.getText().toString() + "打鼾";
			}
			if (StringUtils.isEmpty(isBlocked_nose.getText().toString())) {
				n1 = "没有鼻塞流涕";
			} else {
				n1 = isBlocked_nose.getText()
						.toString() + "鼻塞流涕";
			}
			if (StringUtils.isEmpty(isSpit.getText().toString())) {
				x1 = "不吐沫";
			} else {
				x1 = isSpit.getText().toString() + "吐沫";
			}
			if (StringUtils.isEmpty(isSpits_text.getText().toString())) {
				y1 = "不呛奶";
			} else {
				y1 = isSpits_text.getText().toString()
						+ "呛奶";
			}
			if (StringUtils.isEmpty(isPharyngeal_snoring.getText().toString())) {
				z1 = "不会咽中呼噜";
			} else {
				z1 = isPharyngeal_snoring.getText()
						.toString() + "咽中呼噜";
			}
			// The diarrhea fragments follow the cough block with the same rules as folg 59.
			if (StringUtils.isEmpty(How_many_days_of_diarrhea.getText()
					.toString())) {
				a3 = "不腹泻";
			} else {
				a3 = "腹泻天数是"
						+ How_many_days_of_diarrhea.getText().toString();
			}
			if (StringUtils.isEmpty(Diarrhea_several_times.getText().toString())) {
				b3 = "不腹泻";
			} else {
				b3 = "腹泻次数是"
						+ Diarrhea_several_times.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_quality.getText().toString())) {
				c3 = "大便正常";
			} else {
				c3 = "大便的状况"
						+ Stool_quality.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_color.getText().toString())) {
				d3 = "大便颜色正常";
			} else {
				d3 = "大便颜色"
						+ Stool_color.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_odor.getText().toString())) {
				e3 = "大便气味正常";
			} else {
				e3 ="大便气味"
						+ Stool_odor.getText().toString();
			}
			if (StringUtils.isEmpty(isStomach_ache.getText().toString())) {
				f3 = "没有腹痛";
			} else {
				f3 = "腹痛状况"
						+ isStomach_ache.getText().toString();
			}
			if (StringUtils.isEmpty(Abdominal_pain_how_to_do.getText()
					.toString())) {
				g3 = "没有腹痛";
			} else {
				g3 ="腹痛时" + Abdominal_pain_how_to_do.getText().toString();
			}
			if (StringUtils.isEmpty(Urine_textView.getText().toString())) {
				h3 = "尿量正常";
			} else {
				h3 = "尿量"
						+ Urine_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Cry_when_time.getText().toString())) {
				i3 = "不哭";
			} else {
				i3 = "哭时"
						+ Cry_when_time.getText().toString();
			}
			// Twenty-eight lines: 1 + 17 for cough, then 1 + 9 for diarrhea.
			params.put("content", "咳嗽问题:\n" + a1 + "\n" + b1 + "\n"
					+ c1 + "\n" + d1 + "\n"
					+ e1 + "\n" + f1 + "\n" + g1
					+ "\n" + h1 + "\n" + i1
					+ "\n" + j1 + "\n" + k1 + "\n"
					+ l1 + "\n" + m1 + "\n"
					+ n1 + "\n" + x1 + "\n"
					+ y1 + "\n" + z1 + "\n"
					+ "腹泻问题:\n" + a3 + "\n" + b3 + "\n"
					+ c3 + "\n" + d3 + "\n" + e3
					+ "\n" + f3 + "\n" + g3
					+ "\n" + h3 + "\n" + i3);
		} else if (folg == 48) {
			// folg 48 combines cough and eczema.
			if (StringUtils.isEmpty(Cough_time.getText().toString())) {
				a1 = "不咳嗽";
			} else {
				a1 = "咳嗽天数是" + Cough_time.getText().toString();
			}
			if (StringUtils.isEmpty(Cough_occurs_when.getText().toString())) {
				b1 = "不咳嗽";
			} else {
				b1 = "咳嗽发生在"
						+ Cough_occurs_when.getText().toString();
			}
			if (StringUtils.isEmpty(time.getText().toString())) {
				c1 = "不加重";
			} else {
				c1 ="在" + time.getText().toString() + "加重";
			}
			if (StringUtils.isEmpty(iscough_textView.getText().toString())) {
				d1 = "不咳嗽";
			} else {
				d1 = "吃东西的时候"
						+ iscough_textView.getText().toString() + "咳嗽";
			}
			if (StringUtils.isEmpty(Cough_ship_features.getText().toString())) {
				e1 = "不咳嗽";
			} else {
				e1 = "咳嗽特点"
						+ Cough_ship_features.getText().toString();
			}
			if (StringUtils.isEmpty(cough_tao.getText().toString())) {
				f1 = "没有痰";
			} else {
				f1 = cough_tao.getText().toString() + "痰";
			}
			if (StringUtils.isEmpty(tao_color.getText().toString())) {
				g1 = "痰的颜色是清亮";
			} else {
				g1 = "痰的颜色是"
						+ tao_color.getText().toString();
			}
			if (StringUtils.isEmpty(iscough_Vomit.getText().toString())) {
				h1 = "咳后没有呕吐";
			} else {
				h1 = "咳后"
						+ iscough_Vomit.getText().toString() + "呕吐";
			}
			if (StringUtils.isEmpty(isno.getText().toString())) {
				i1 = "父母没有过敏体质";
			} else {
				i1 = "父母"
						+ isno.getText().toString()
						+ "过敏体质";
			}
			if (StringUtils.isEmpty(isSevere_eczema.getText().toString())) {
				j1 = "宝宝婴儿时没有严重湿疹";
			} else {
				j1 = "宝宝婴儿时"
						+ isSevere_eczema.getText().toString() + "严重湿疹";
			}
			if (StringUtils.isEmpty(isAllergies_text.getText().toString())) {
				k1 = "没有过敏体质";
			} else {
				k1 = isAllergies_text.getText().toString()
						+ "过敏体质";
			}
			if (StringUtils.isEmpty(isRepeated_cough.getText().toString())) {
				l1 = "没有反复咳嗽";
			} else {
				l1 = isRepeated_cough.getText()
						.toString() + "反复咳嗽";
			}
			if (StringUtils.isEmpty(isSnoring_textview.getText().toString())) {
				m1 = "睡觉时没有打鼾";
			} else {
				m1 = "睡觉时"
						+ isSnoring_textview.getText().toString() + "打鼾";
			}
			if (StringUtils.isEmpty(isBlocked_nose.getText().toString())) {
				n1 = "没有鼻塞流涕";
			} else {
				n1 = isBlocked_nose.getText()
						.toString() + "鼻塞流涕";
			}
			if (StringUtils.isEmpty(isSpit.getText().toString())) {
				x1 = "不吐沫";
			} else {
				x1 = isSpit.getText().toString() + "吐沫";
			}
			if (StringUtils.isEmpty(isSpits_text.getText().toString())) {
				y1 = "不呛奶";
			} else {
				y1 = isSpits_text.getText().toString()
						+ "呛奶";
			}
			if (StringUtils.isEmpty(isPharyngeal_snoring.getText().toString())) {
				z1 = "不会咽中呼噜";
			} else {
				z1 = isPharyngeal_snoring.getText()
						.toString() + "咽中呼噜";
			}
			// The eczema part of folg 48 starts here; an empty duration still becomes the zero-day
			// sentence.
			if (StringUtils.isEmpty(Sites_of_the.getText().toString())) {
				a4 = "发生部位为空";
			} else {
				a4 = "发生部位"
						+ Sites_of_the.getText().toString();
			}
			if (StringUtils.isEmpty(Continued_article.getText().toString())) {
				b4 = "持续0天";
			} else {
				b4 = "持续"
						+ Continued_article.getText().toString()
						+ "天";
			}
			if (StringUtils.isEmpty(Symptoms_as.getText().toString())) {
				c4 = "自觉症状没有";
			} else {
				c4 = "自觉症状:"
						+ Symptoms_as.getText().toString();
			}
			if (StringUtils.isEmpty(Past_drug_use_is.getText().toString())) {
				d4 = "既往用药无";
			} else {
				d4 = "既往用药:"
						+ Past_drug_use_is.getText().toString();
			}
			if (StringUtils.isEmpty(After_treatment.getText().toString())) {
				e4 = "无症状";
			} else {
				e4 = "是否好转:"
						+ After_treatment.getText().toString();
			}
			// Twenty-four lines: 1 + 17 for cough, then 1 + 5 for eczema.
			params.put("content", "咳嗽问题:\n" + a1 + "\n" + b1 + "\n"
					+ c1 + "\n" + d1 + "\n"
					+ e1 + "\n" + f1 + "\n" + g1
					+ "\n" + h1 + "\n" + i1
					+ "\n" + j1 + "\n" + k1 + "\n"
					+ l1 + "\n" + m1 + "\n"
					+ n1 + "\n" + x1 + "\n"
					+ y1 + "\n" + z1 + "\n"
					+ "湿疹问题:\n" + a4 + "\n" + b4 + "\n"
					+ c4 + "\n" + d4 + "\n"
					+ e4);
		} else if (folg == 49) {
			// folg 49 combines cough and the other section.
			if (StringUtils.isEmpty(Cough_time.getText().toString())) {
				a1 = "不咳嗽";
			} else {
				a1 = "咳嗽天数是" + Cough_time.getText().toString();
			}
			if (StringUtils.isEmpty(Cough_occurs_when.getText().toString())) {
				b1 = "不咳嗽";
			} else {
				b1 = "咳嗽发生在"
						+ Cough_occurs_when.getText().toString();
			}
			if (StringUtils.isEmpty(time.getText().toString())) {
				c1 = "不加重";
			} else {
				c1 ="在" + time.getText().toString() + "加重";
			}
			if (StringUtils.isEmpty(iscough_textView.getText().toString())) {
				d1 = "不咳嗽";
			} else {
				d1 ="吃东西的时候"
						+ iscough_textView.getText().toString() + "咳嗽";
			}
			if (StringUtils.isEmpty(Cough_ship_features.getText().toString())) {
				e1 = "不咳嗽";
			} else {
				e1 = "咳嗽特点"
						+ Cough_ship_features.getText().toString();
			}
			if (StringUtils.isEmpty(cough_tao.getText().toString())) {
				f1 = "没有痰";
			} else {
				f1 =  cough_tao.getText().toString() + "痰";
			}
			if (StringUtils.isEmpty(tao_color.getText().toString())) {
				g1 = "痰的颜色是清亮";
			} else {
				g1 = "痰的颜色是"
						+ tao_color.getText().toString();
			}
			if (StringUtils.isEmpty(iscough_Vomit.getText().toString())) {
				h1 = "咳后没有呕吐";
			} else {
				h1 = "咳后" + iscough_Vomit.getText().toString()
						+ "呕吐";
			}
			if (StringUtils.isEmpty(isno.getText().toString())) {
				i1 = "父母没有过敏体质";
			} else {
				i1 = "父母" + isno.getText().toString()
						+ "过敏体质";
			}
			if (StringUtils.isEmpty(isSevere_eczema.getText().toString())) {
				j1 = "宝宝婴儿时没有严重湿疹";
			} else {
				j1 = "宝宝婴儿时"
						+ isSevere_eczema.getText().toString()
						+ "严重湿疹";
			}
			if (StringUtils.isEmpty(isAllergies_text.getText().toString())) {
				k1 = "没有过敏体质";
			} else {
				k1 =  isAllergies_text.getText()
						.toString() + "过敏体质";
			}
			if (StringUtils.isEmpty(isRepeated_cough.getText().toString())) {
				l1 = "没有反复咳嗽";
			} else {
				l1 =
						isRepeated_cough.getText().toString() + "反复咳嗽";
			}
			if (StringUtils.isEmpty(isSnoring_textview.getText().toString())) {
				m1 = "睡觉时没有打鼾";
			} else {
				m1 = "睡觉时"
						+ isSnoring_textview.getText().toString() + "打鼾";
			}
			if (StringUtils.isEmpty(isBlocked_nose.getText().toString())) {
				n1 = "没有鼻塞流涕";
			} else {
				n1 =
						isBlocked_nose.getText().toString() + "鼻塞流涕";
			}
			if (StringUtils.isEmpty(isSpit.getText().toString())) {
				x1 = "不吐沫";
			} else {
				x1 =  isSpit.getText().toString() + "吐沫";
			}
			if (StringUtils.isEmpty(isSpits_text.getText().toString())) {
				y1 = "不呛奶";
			} else {
				y1 = isSpits_text.getText().toString()
						+ "呛奶";
			}
			if (StringUtils.isEmpty(isPharyngeal_snoring.getText().toString())) {
				z1 = "不会咽中呼噜";
			} else {
				z1 = isPharyngeal_snoring.getText()
						.toString() + "咽中呼噜";
			}
			// The other-section fragments for folg 49, built as in folg 61.
			if (StringUtils.isEmpty(Baby_symptoms.getText().toString())) {
				a5 = "无症状";
			} else {
				a5 =  "宝宝目前症状:"
						+ Baby_symptoms.getText().toString();
			}
			if (StringUtils.isEmpty(Symptoms_lasted.getText().toString())) {
				b5 = "无症状";
			} else {
				b5 =  "症状持续时间:"
						+ Symptoms_lasted.getText().toString();
			}
			if (StringUtils.isEmpty(We_hope_to_solve_the_problem_is.getText()
					.toString())) {
				c5 = "无问题";
			} else {
				c5 = "希望解决的问题是:"
						+ We_hope_to_solve_the_problem_is.getText().toString();
			}
			// Twenty-two lines: 1 + 17 for cough, then 1 + 3 for the other section.
			params.put("content", "咳嗽问题:\n" + a1 + "\n" + b1 + "\n"
					+ c1 + "\n" + d1 + "\n"
					+ e1 + "\n" + f1 + "\n" + g1
					+ "\n" + h1 + "\n" + i1
					+ "\n" + j1 + "\n" + k1 + "\n"
					+ l1 + "\n" + m1 + "\n"
					+ n1 + "\n" + x1 + "\n"
					+ y1 + "\n" + z1 + "\n"
					+ "其他问题:\n" + a5 + "\n" + b5 + "\n"
					+ c5);
		} else if (folg == 50) {
			// folg 50 combines vomiting and diarrhea, the first layout without fever or cough.
			if (StringUtils.isEmpty(The_frequency_of_vomiting.getText()
					.toString())) {
				a2 = "不呕吐";
			} else {
				a2 = "呕吐天数是"
						+ The_frequency_of_vomiting.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_every_day.getText().toString())) {
				b2 = "不呕吐";
			} else {
				b2 ="呕吐次数是"
						+ Vomiting_every_day.getText().toString();
			}
			if (StringUtils.isEmpty(Appetite.getText().toString())) {
				c2 = "食欲正常";
			} else {
				c2 ="食欲"
						+ Appetite.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_presentation.getText().toString())) {
				d2 = "不呕吐";
			} else {
				d2 ="呕吐呈现"
						+ Vomiting_presentation.getText().toString();
			}
			if (StringUtils.isEmpty(Vomit_textView.getText().toString())) {
				e2 = "不呕吐";
			} else {
				e2 = "呕吐物中有"
						+ Vomit_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Symptomatic_textView.getText().toString())) {
				f2 = "没有以下症状";
			} else {
				f2 = "以下症状"
						+ Symptomatic_textView.getText().toString();
			}
			if (StringUtils.isEmpty(There_columns_disease.getText().toString())) {
				g2 = "没有以下病史";
			} else {
				g2 ="以下病史" + There_columns_disease.getText().toString();
			}
			// The diarrhea part of folg 50 starts here, after the seven vomiting fragments.
			if (StringUtils.isEmpty(How_many_days_of_diarrhea.getText()
					.toString())) {
				a3 = "不腹泻";
			} else {
				a3 = "腹泻天数是"
						+ How_many_days_of_diarrhea.getText().toString();
			}
			if (StringUtils.isEmpty(Diarrhea_several_times.getText().toString())) {
				b3 = "不腹泻";
			} else {
				b3 = "腹泻次数是"
						+ Diarrhea_several_times.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_quality.getText().toString())) {
				c3 = "大便正常";
			} else {
				c3 ="大便的状况" + Stool_quality.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_color.getText().toString())) {
				d3 = "大便颜色正常";
			} else {
				d3 = "大便颜色"
						+ Stool_color.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_odor.getText().toString())) {
				e3 = "大便气味正常";
			} else {
				e3 ="大便气味" + Stool_odor.getText().toString();
			}
			if (StringUtils.isEmpty(isStomach_ache.getText().toString())) {
				f3 = "没有腹痛";
			} else {
				f3 = "腹痛状况"
						+ isStomach_ache.getText().toString();
			}
			if (StringUtils.isEmpty(Abdominal_pain_how_to_do.getText()
					.toString())) {
				g3 = "没有腹痛";
			} else {
				g3 = "腹痛时"
						+ Abdominal_pain_how_to_do.getText().toString();
			}
			if (StringUtils.isEmpty(Urine_textView.getText().toString())) {
				h3 = "尿量正常";
			} else {
				h3 ="尿量" + Urine_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Cry_when_time.getText().toString())) {
				i3 = "不哭";
			} else {
				i3 =  "哭时" + Cry_when_time.getText().toString();
			}
			// Eighteen lines: 1 + 7 for vomiting, then 1 + 9 for diarrhea.
			params.put("content", "呕吐问题:\n" + a2 + "\n" + b2 + "\n"
					+ c2 + "\n" + d2 + "\n"
					+ e2 + "\n" + f2 + "\n"
					+ g2 + "\n" + "腹泻问题:\n" + a3 + "\n"
					+ b3 + "\n" + c3 + "\n"
					+ d3 + "\n" + e3 + "\n" + f3
					+ "\n" + g3 + "\n" + h3 + "\n"
					+ i3);
		} else if (folg == 51) {
			// folg 51 combines vomiting and eczema.
			if (StringUtils.isEmpty(The_frequency_of_vomiting.getText()
					.toString())) {
				a2 = "不呕吐";
			} else {
				a2 ="呕吐天数是"
						+ The_frequency_of_vomiting.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_every_day.getText().toString())) {
				b2 = "不呕吐";
			} else {
				b2 ="呕吐次数是" + Vomiting_every_day.getText().toString();
			}
			if (StringUtils.isEmpty(Appetite.getText().toString())) {
				c2 = "食欲正常";
			} else {
				c2 =  "食欲" + Appetite.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_presentation.getText().toString())) {
				d2 = "不呕吐";
			} else {
				d2 = "呕吐呈现"
						+ Vomiting_presentation.getText().toString();
			}
			if (StringUtils.isEmpty(Vomit_textView.getText().toString())) {
				e2 = "不呕吐";
			} else {
				e2 = "呕吐物中有"
						+ Vomit_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Symptomatic_textView.getText().toString())) {
				f2 = "没有以下症状";
			} else {
				f2 = "以下症状" + Symptomatic_textView.getText().toString();
			}
			if (StringUtils.isEmpty(There_columns_disease.getText().toString())) {
				g2 = "没有以下病史";
			} else {
				g2 = "以下病史"
						+ There_columns_disease.getText().toString();
			}
			// The eczema fragments for folg 51 follow the vomiting fragments.
			if (StringUtils.isEmpty(Sites_of_the.getText().toString())) {
				a4 = "发生部位为空";
			} else {
				a4 ="发生部位" + Sites_of_the.getText().toString();
			}
			if (StringUtils.isEmpty(Continued_article.getText().toString())) {
				b4 = "持续0天";
			} else {
				b4 ="持续" + Continued_article.getText().toString()
						+ "天";
			}
			if (StringUtils.isEmpty(Symptoms_as.getText().toString())) {
				c4 = "自觉症状没有";
			} else {
				c4 = "自觉症状:"
						+ Symptoms_as.getText().toString();
			}
			if (StringUtils.isEmpty(Past_drug_use_is.getText().toString())) {
				d4 = "既往用药无";
			} else {
				d4 ="既往用药:" + Past_drug_use_is.getText().toString();
			}
			if (StringUtils.isEmpty(After_treatment.getText().toString())) {
				e4 = "无症状";
			} else {
				e4 = "是否好转:"
						+ After_treatment.getText().toString();
			}
			// Fourteen lines: 1 + 7 for vomiting, then 1 + 5 for eczema.
			params.put("content", "呕吐问题:\n" + a2 + "\n"
					+ b2 + "\n" + c2 + "\n"
					+ d2 + "\n" + e2 + "\n"
					+ f2 + "\n" + g2 + "\n" + "湿疹问题:\n"
					+ a4 + "\n" + b4 + "\n"
					+ c4 + "\n" + d4 + "\n"
					+ e4);
		} else if (folg == 52) {
			// folg 52 combines vomiting and the other section.
			if (StringUtils.isEmpty(The_frequency_of_vomiting.getText()
					.toString())) {
				a2 = "不呕吐";
			} else {
				a2 ="呕吐天数是" + The_frequency_of_vomiting.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_every_day.getText().toString())) {
				b2 = "不呕吐";
			} else {
				b2 ="呕吐次数是" + Vomiting_every_day.getText().toString();
			}
			if (StringUtils.isEmpty(Appetite.getText().toString())) {
				c2 = "食欲正常";
			} else {
				c2 =  "食欲" + Appetite.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_presentation.getText().toString())) {
				d2 = "不呕吐";
			} else {
				d2 = "呕吐呈现"
						+ Vomiting_presentation.getText().toString();
			}
			if (StringUtils.isEmpty(Vomit_textView.getText().toString())) {
				e2 = "不呕吐";
			} else {
				e2 = "呕吐物中有"
						+ Vomit_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Symptomatic_textView.getText().toString())) {
				f2 = "没有以下症状";
			} else {
				f2 ="以下症状" + Symptomatic_textView.getText().toString();
			}
			if (StringUtils.isEmpty(There_columns_disease.getText().toString())) {
				g2 = "没有以下病史";
			} else {
				g2 ="以下病史" + There_columns_disease.getText().toString();
			}
			// The other-section fragments for folg 52.
			if (StringUtils.isEmpty(Baby_symptoms.getText().toString())) {
				a5 = "无症状";
			} else {
				a5 ="宝宝目前症状:" + Baby_symptoms.getText().toString();
			}
			if (StringUtils.isEmpty(Symptoms_lasted.getText().toString())) {
				b5 = "无症状";
			} else {
				b5 ="症状持续时间:"
						+ Symptoms_lasted.getText().toString();
			}
			if (StringUtils.isEmpty(We_hope_to_solve_the_problem_is.getText()
					.toString())) {
				c5 = "无问题";
			} else {
				c5 = "希望解决的问题是:"
						+ We_hope_to_solve_the_problem_is.getText().toString();
			}
			// Twelve lines: 1 + 7 for vomiting, then 1 + 3 for the other section.
			params.put("content", "呕吐问题:\n" + a2 + "\n"
					+ b2 + "\n" + c2 + "\n"
					+ d2 + "\n" + e2 + "\n"
					+ f2 + "\n" + g2 + "\n" + "其他问题:\n"
					+ a5 + "\n" + b5 + "\n"
					+ c5);

		} else if (folg == 53) {
			// folg 53 combines diarrhea and eczema.
			if (StringUtils.isEmpty(How_many_days_of_diarrhea.getText()
					.toString())) {
				a3 = "不腹泻";
			} else {
				a3 ="腹泻天数是"
						+ How_many_days_of_diarrhea.getText().toString();
			}
			if (StringUtils.isEmpty(Diarrhea_several_times.getText().toString())) {
				b3 = "不腹泻";
			} else {
				b3 = "腹泻次数是"
						+ Diarrhea_several_times.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_quality.getText().toString())) {
				c3 = "大便正常";
			} else {
				c3 ="大便的状况" + Stool_quality.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_color.getText().toString())) {
				d3 = "大便颜色正常";
			} else {
				d3 ="大便颜色" + Stool_color.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_odor.getText().toString())) {
				e3 = "大便气味正常";
			} else {
				e3 = "大便气味"
						+ Stool_odor.getText().toString();
			}
			if (StringUtils.isEmpty(isStomach_ache.getText().toString())) {
				f3 = "没有腹痛";
			} else {
				f3 ="腹痛状况" + isStomach_ache.getText().toString();
			}
			if (StringUtils.isEmpty(Abdominal_pain_how_to_do.getText()
					.toString())) {
				g3 = "没有腹痛";
			} else {
				g3 = "腹痛时"
						+ Abdominal_pain_how_to_do.getText().toString();
			}
			if (StringUtils.isEmpty(Urine_textView.getText().toString())) {
				h3 = "尿量正常";
			} else {
				h3 = "尿量"
						+ Urine_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Cry_when_time.getText().toString())) {
				i3 = "不哭";
			} else {
				i3 = "哭时"
						+ Cry_when_time.getText().toString();
			}
			// The eczema fragments for folg 53 follow the nine diarrhea fragments.
			if (StringUtils.isEmpty(Sites_of_the.getText().toString())) {
				a4 = "发生部位为空";
			} else {
				a4 = "发生部位"
						+ Sites_of_the.getText().toString();
			}
			if (StringUtils.isEmpty(Continued_article.getText().toString())) {
				b4 = "持续0天";
			} else {
				b4 = "持续"
						+ Continued_article.getText().toString()
						+ "天";
			}
			if (StringUtils.isEmpty(Symptoms_as.getText().toString())) {
				c4 = "自觉症状没有";
			} else {
				c4 = "自觉症状:"
						+ Symptoms_as.getText().toString();
			}
			if (StringUtils.isEmpty(Past_drug_use_is.getText().toString())) {
				d4 = "既往用药无";
			} else {
				d4 = "既往用药:"
						+ Past_drug_use_is.getText().toString();
			}
			if (StringUtils.isEmpty(After_treatment.getText().toString())) {
				e4 = "无症状";
			} else {
				e4 = "是否好转:"
						+ After_treatment.getText().toString();
			}
			// Sixteen lines: 1 + 9 for diarrhea, then 1 + 5 for eczema.
			params.put("content", "腹泻问题:\n" + a3 + "\n" + b3
					+ "\n" + c3 + "\n" + d3 + "\n"
					+ e3 + "\n" + f3 + "\n"
					+ g3 + "\n" + h3 + "\n"
					+ i3 + "\n" + "湿疹问题:\n" + a4
					+ "\n" + b4 + "\n" + c4
					+ "\n" + d4 + "\n" + e4);
		} else if (folg == 54) {
			// folg 54 combines diarrhea and the other section.
			if (StringUtils.isEmpty(How_many_days_of_diarrhea.getText()
					.toString())) {
				a3 = "不腹泻";
			} else {
				a3 ="腹泻天数是" + How_many_days_of_diarrhea.getText().toString();
			}
			if (StringUtils.isEmpty(Diarrhea_several_times.getText().toString())) {
				b3 = "不腹泻";
			} else {
				b3 ="腹泻次数是"
						+ Diarrhea_several_times.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_quality.getText().toString())) {
				c3 = "大便正常";
			} else {
				c3 = "大便的状况"
						+ Stool_quality.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_color.getText().toString())) {
				d3 = "大便颜色正常";
			} else {
				d3 ="大便颜色" + Stool_color.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_odor.getText().toString())) {
				e3 = "大便气味正常";
			} else {
				e3 = "大便气味"
						+ Stool_odor.getText().toString();
			}
			if (StringUtils.isEmpty(isStomach_ache.getText().toString())) {
				f3 = "没有腹痛";
			} else {
				f3 ="腹痛状况" + isStomach_ache.getText().toString();
			}
			if (StringUtils.isEmpty(Abdominal_pain_how_to_do.getText()
					.toString())) {
				g3 = "没有腹痛";
			} else {
				g3 ="腹痛时"
						+ Abdominal_pain_how_to_do.getText().toString();
			}
			if (StringUtils.isEmpty(Urine_textView.getText().toString())) {
				h3 = "尿量正常";
			} else {
				h3 = "尿量"
						+ Urine_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Cry_when_time.getText().toString())) {
				i3 = "不哭";
			} else {
				i3 = "哭时"
						+ Cry_when_time.getText().toString();
			}
			// The other-section fragments for folg 54.
			if (StringUtils.isEmpty(Baby_symptoms.getText().toString())) {
				a5 = "无症状";
			} else {
				a5 = "宝宝目前症状:"
						+ Baby_symptoms.getText().toString();
			}
			if (StringUtils.isEmpty(Symptoms_lasted.getText().toString())) {
				b5 = "无症状";
			} else {
				b5 = "症状持续时间:"
						+ Symptoms_lasted.getText().toString();
			}
			if (StringUtils.isEmpty(We_hope_to_solve_the_problem_is.getText()
					.toString())) {
				c5 = "无问题";
			} else {
				c5 = "希望解决的问题是:"
						+ We_hope_to_solve_the_problem_is.getText().toString();
			}
			// Fourteen lines: 1 + 9 for diarrhea, then 1 + 3 for the other section.
			params.put("content", "腹泻问题:\n" + a3 + "\n" + b3
					+ "\n" + c3 + "\n" + d3 + "\n"
					+ e3 + "\n" + f3 + "\n"
					+ g3 + "\n" + h3 + "\n"
					+ i3 + "\n" + "其他问题:\n" + a5 + "\n"
					+ b5 + "\n" + c5);
		} else if (folg == 55) {
			// folg 55 combines eczema and the other section. Here e4 and an empty a5 or b5 can all
			// carry the same fallback text.
			if (StringUtils.isEmpty(Sites_of_the.getText().toString())) {
				a4 = "发生部位为空";
			} else {
				a4 ="发生部位" + Sites_of_the.getText().toString();
			}
			if (StringUtils.isEmpty(Continued_article.getText().toString())) {
				b4 = "持续0天";
			} else {
				b4 ="持续" + Continued_article.getText().toString()
						+ "天";
			}
			if (StringUtils.isEmpty(Symptoms_as.getText().toString())) {
				c4 = "自觉症状没有";
			} else {
				c4 ="自觉症状:" + Symptoms_as.getText().toString();
			}
			if (StringUtils.isEmpty(Past_drug_use_is.getText().toString())) {
				d4 = "既往用药无";
			} else {
				d4 = "既往用药:"
						+ Past_drug_use_is.getText().toString();
			}
			if (StringUtils.isEmpty(After_treatment.getText().toString())) {
				e4 = "无症状";
			} else {
				e4 = "是否好转:"
						+ After_treatment.getText().toString();
			}
			// The other-section fragments follow the five eczema fragments.
			if (StringUtils.isEmpty(Baby_symptoms.getText().toString())) {
				a5 = "无症状";
			} else {
				a5 ="宝宝目前症状:" + Baby_symptoms.getText().toString();
			}
			if (StringUtils.isEmpty(Symptoms_lasted.getText().toString())) {
				b5 = "无症状";
			} else {
				b5 = "症状持续时间:"
						+ Symptoms_lasted.getText().toString();
			}
			if (StringUtils.isEmpty(We_hope_to_solve_the_problem_is.getText()
					.toString())) {
				c5 = "无问题";
			} else {
				c5 = "希望解决的问题是:"
						+ We_hope_to_solve_the_problem_is.getText().toString();
			}
			// Ten lines: 1 + 5 for eczema, then 1 + 3 for the other section.
			params.put("content", "湿疹问题:\n" + a4 + "\n"
					+ b4 + "\n" + c4 + "\n"
					+ d4 + "\n" + e4 + "\n"
					+ "其他问题:\n" + a5 + "\n" + b5 + "\n"
					+ c5);
		} else if (folg == 56) {
			// folg 56 is the only three-section layout: fever, vomiting and diarrhea, built in
			// that order with the same rules as their single-section branches.
			if (StringUtils.isEmpty(Highest_temperature_text.getText()
					.toString())) {
				a = "最高体温是正常";
			} else {
				a ="最高体温是"
						+ Highest_temperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Fever_text.getText().toString())) {
				b = "没有发烧";
			} else {
				b =  "已发烧" + Fever_text.getText().toString();
			}
			if (StringUtils.isEmpty(iszhengchang_textview_text.getText()
					.toString())) {
				c = "口服退烧药正常";
			} else {
				c = "口服退烧药"
						+ iszhengchang_textview_text.getText().toString();
			}
			if (StringUtils.isEmpty(isTemperature_text.getText().toString())) {
				d = "体温最低降到正常";
			} else {
				d = "体温最低降到"
						+ isTemperature_text.getText().toString();
			}
			if (StringUtils.isEmpty(Lowest_text.getText().toString())) {
				e = "体温最低正常";
			} else {
				e ="体温最低" + Lowest_text.getText().toString();
			}
			if (StringUtils.isEmpty(Interval_time_text.getText().toString())) {
				f = "体温最高峰间隔正常";
			} else {
				f = "体温最高峰间隔"
						+ Interval_time_text.getText().toString();
			}
			if (StringUtils.isEmpty(isExtend_text.getText().toString())) {
				g = "发热间隔正常";
			} else {
				g ="发热间隔" + isExtend_text.getText().toString();
			}
			if (StringUtils.isEmpty(isChills_text.getText().toString())) {
				h = "发热时没有颤抖";
			} else {
				h = "发热时"
						+ isChills_text.getText().toString() + "颤抖";
			}
			if (StringUtils.isEmpty(isRash_text.getText().toString())) {
				i = "没有皮疹";
			} else {
				i = isRash_text.getText().toString() + "皮疹";
			}
			if (StringUtils.isEmpty(isConvulsions_text.getText().toString())) {
				j = "没有热性惊厥病史";
			} else {
				j = isConvulsions_text.getText().toString()
						+ "热性惊厥病史";
			}
			// The vomiting part of folg 56 starts here, after the ten fever fragments.
			if (StringUtils.isEmpty(The_frequency_of_vomiting.getText()
					.toString())) {
				a2 = "不呕吐";
			} else {
				a2 = "呕吐天数是"
						+ The_frequency_of_vomiting.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_every_day.getText().toString())) {
				b2 = "不呕吐";
			} else {
				b2 = "呕吐次数是"
						+ Vomiting_every_day.getText().toString();
			}
			if (StringUtils.isEmpty(Appetite.getText().toString())) {
				c2 = "食欲正常";
			} else {
				c2 =  "食欲" + Appetite.getText().toString();
			}
			if (StringUtils.isEmpty(Vomiting_presentation.getText().toString())) {
				d2 = "不呕吐";
			} else {
				d2 = "呕吐呈现"
						+ Vomiting_presentation.getText().toString();
			}
			if (StringUtils.isEmpty(Vomit_textView.getText().toString())) {
				e2 = "不呕吐";
			} else {
				e2 ="呕吐物中有" + Vomit_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Symptomatic_textView.getText().toString())) {
				f2 = "没有以下症状";
			} else {
				f2 ="以下症状" + Symptomatic_textView.getText().toString();
			}
			if (StringUtils.isEmpty(There_columns_disease.getText().toString())) {
				g2 = "没有以下病史";
			} else {
				g2 ="以下病史" + There_columns_disease.getText().toString();
			}
			// The diarrhea part of folg 56 starts here, after the seven vomiting fragments.
			if (StringUtils.isEmpty(How_many_days_of_diarrhea.getText()
					.toString())) {
				a3 = "不腹泻";
			} else {
				a3 ="腹泻天数是" + How_many_days_of_diarrhea.getText().toString();
			}
			if (StringUtils.isEmpty(Diarrhea_several_times.getText().toString())) {
				b3 = "不腹泻";
			} else {
				b3 = "腹泻次数是"
						+ Diarrhea_several_times.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_quality.getText().toString())) {
				c3 = "大便正常";
			} else {
				c3 = "大便的状况"
						+ Stool_quality.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_color.getText().toString())) {
				d3 = "大便颜色正常";
			} else {
				d3 =  "大便颜色" + Stool_color.getText().toString();
			}
			if (StringUtils.isEmpty(Stool_odor.getText().toString())) {
				e3 = "大便气味正常";
			} else {
				e3 = "大便气味"
						+ Stool_odor.getText().toString();
			}
			if (StringUtils.isEmpty(isStomach_ache.getText().toString())) {
				f3 = "没有腹痛";
			} else {
				f3 = "腹痛状况"
						+ isStomach_ache.getText().toString();
			}
			if (StringUtils.isEmpty(Abdominal_pain_how_to_do.getText()
					.toString())) {
				g3 = "没有腹痛";
			} else {
				g3 = "腹痛时"
						+ Abdominal_pain_how_to_do.getText().toString();
			}
			if (StringUtils.isEmpty(Urine_textView.getText().toString())) {
				h3 = "尿量正常";
			} else {
				h3 = "尿量"
						+ Urine_textView.getText().toString();
			}
			if (StringUtils.isEmpty(Cry_when_time.getText().toString())) {
				i3 = "不哭";
			} else {
				i3 = "哭时"
						+ Cry_when_time.getText().toString();
			}
			// Twenty-nine lines: 1 + 10 for fever, 1 + 7 for vomiting and 1 + 9 for diarrhea, with
			// each header preceded by the "\n" that ends the previous block.
			params.put("content", "发烧问题:\n" + a + "\n"
					+ b + "\n" + c + "\n"
					+ d + "\n" + e + "\n"
					+ f + "\n" + g + "\n"
					+ h + "\n" + i + "\n"
					+ j + "\n" + "呕吐问题:\n" + a2 + "\n"
					+ b2 + "\n" + c2 + "\n"
					+ d2 + "\n" + e2 + "\n"
					+ f2 + "\n" + g2 + "\n" + "腹泻问题:\n"
					+ a3 + "\n" + b3 + "\n"
					+ c3 + "\n" + d3 + "\n" + e3
					+ "\n" + f3 + "\n" + g3
					+ "\n" + h3 + "\n" + i3);
		}
		// Sent for every folg value, including values outside 40 to 61. An empty question view
		// sends an empty string under this key.
		params.put("addtional_content", Your_question_is.getText().toString());
		// A fixed apiPassword parameter is attached to every request made by this method.
		params.put("apiPassword", "YOUR_API_PASSWORD");
		// The dialog is shown before the request starts and is dismissed by both listeners. Its
		// showing state also gates whether the success reply is processed.
		final ProgressDialog progressDialog = ProgressDialog.show(
				FeverActivity.this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		// The shared client is obtained with the activity as context, and post sends params as the
		// form body. Volley delivers both callbacks on the main thread, so they can touch the
		// dialog, the fields and toasts directly.
		VolleyHttpClient
				.getInstance(FeverActivity.this)
				.post("https://app.clinic.example/service//AskDoctor/AskDoctor.asmx/Askdoctor", params, null,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String arg0) {
								// The reply is handled only while the dialog is still showing. A
								// reply arriving after the dialog was dismissed by other means is
								// dropped with no toast and no parsing.
								if (progressDialog.isShowing()
										&& progressDialog != null) {
									// Dismissing first means the dialog is gone whichever branch
									// follows, success call or failure toast.
									progressDialog.dismiss();
									try {
										// Each char of the body is turned back into one byte with
										// ISO-8859-1 and the bytes are decoded as UTF-8. This
										// recovers Chinese text when a UTF-8 body was turned into
										// a String as Latin-1: a three-byte UTF-8 character read
										// as three Latin-1 chars returns to those three bytes and
										// decodes to one char again.
										requese = new String(arg0
												.getBytes("iso-8859-1"), "utf-8");
									} catch (UnsupportedEncodingException e) {
										// The exception is checked, so it must be caught. Both
										// charset names are ones every Java platform is required
										// to support, so this branch is not expected to run.
										e.printStackTrace();
									}
									// fastjson maps the JSON reply onto FeverVo. Only its status
									// and AskDoctorId values are read here.
									FeverVo mPatientMyDataSearchVo = JSONObject
											.parseObject(requese, FeverVo.class);
									// Status 1 is the only value treated as success. Any other
									// status shows a short failure toast and leaves doctid
									// unchanged.
									if (mPatientMyDataSearchVo.getStatus() == 1) {
										// The id is stored in a field before the next call, so it
										// is already set when PostmPatientMyDataInfoImage runs.
										doctid = mPatientMyDataSearchVo
												.getAskDoctorId();
										// The second submission step is chained so that it runs
										// only after the question text has been accepted with
										// status 1.
										PostmPatientMyDataInfoImage();
									} else {
										// A short toast is shown on failure; nothing is retried
										// and the form views keep their text, so the user can
										// submit again.
										ToastUtil
												.showSortToast(
														FeverActivity.this,
														"提交失败");
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError arg0) {
								// On a network or server error the VolleyError message is shown in
								// a long toast. Nothing is parsed and doctid is unchanged.
								ToastUtil.showLongToast(FeverActivity.this,
										arg0.getMessage());
								// The dialog is dismissed here without checking whether it is
								// still showing, unlike the success path.
								progressDialog.dismiss();
							}
						});
	}

	// Request codes 0..8 correspond to the nine image slots; each picked image is
	// shown and kept as a Base64-encoded PNG for upload.
	@Override
   	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
   		// A cancelled or failed pick leaves the slot's earlier image and string untouched.
   		if (resultCode==RESULT_OK) {
			ContentResolver resolver=getContentResolver();
			if (requestCode==0) {
				// The returned Intent carries the content URI of the chosen image.
				Uri originalUri=data.getData();
				try {
					bitmap=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					// The whole full-size bitmap is encoded, so the string grows with the image's
					// resolution.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					// Base64.DEFAULT inserts line breaks, so the server receives multi-line text.
					string1=Base64.encodeToString(bb, Base64.DEFAULT);
					image1.setImageBitmap(bitmap);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
				catch(IOException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
			}
			
			if (requestCode==1) {
				Uri originalUri=data.getData();
				try {
					bitmap_two=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_two.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string2=Base64.encodeToString(bb, Base64.DEFAULT);
					image2.setImageBitmap(bitmap_two);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
				catch(IOException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
			}
			
			if (requestCode==2) {
				Uri originalUri=data.getData();
				try {
					bitmap_three=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_three.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string3=Base64.encodeToString(bb, Base64.DEFAULT);
					image3.setImageBitmap(bitmap_three);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
				catch(IOException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
			}
			
			if (requestCode==3) {
				Uri originalUri=data.getData();
				try {
					bitmap_four=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_four.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string4=Base64.encodeToString(bb, Base64.DEFAULT);
					image4.setImageBitmap(bitmap_four);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
				catch(IOException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
			}
			
			if (requestCode==4) {
				Uri originalUri=data.getData();
				try {
					bitmap_five=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_five.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string5=Base64.encodeToString(bb, Base64.DEFAULT);
					image5.setImageBitmap(bitmap_five);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
				catch(IOException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
			}
			
			if (requestCode==5) {
				Uri originalUri=data.getData();
				try {
					bitmap_six=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_six.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string6=Base64.encodeToString(bb, Base64.DEFAULT);
					image6.setImageBitmap(bitmap_six);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
				catch(IOException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
			}
			
			if (requestCode==6) {
				Uri originalUri=data.getData();
				try {
					// Slot 6 stores into bitmap_server, string7 and image7, matching the upload's
					// imageString7 key.
					bitmap_server=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_server.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string7=Base64.encodeToString(bb, Base64.DEFAULT);
					image7.setImageBitmap(bitmap_server);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
				catch(IOException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
			}
			
			if (requestCode==7) {
				Uri originalUri=data.getData();
				try {
					bitmap_eight=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_eight.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string8=Base64.encodeToString(bb, Base64.DEFAULT);
					image8.setImageBitmap(bitmap_eight);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
				catch(IOException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
			}
			
			if (requestCode==8) {
				Uri originalUri=data.getData();
				try {
					bitmap_night=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_night.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string9=Base64.encodeToString(bb, Base64.DEFAULT);
					image9.setImageBitmap(bitmap_night);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
				catch(IOException e){
					e.printStackTrace();
					ToastUtil.showSortToast(FeverActivity.this, "图片读取失败");
				}
			}
		}
   	}

    /**
     * Builds the form map for all nine slots and posts it. The listener cleans up slot state only
     * on status 1, so slots stay filled for another try after a failure.
     */
    private void PostmPatientMyDataInfoImage(){
    	Map<String, String> map=new HashMap<String, String>();
    	SharePreferenceUtil util=new SharePreferenceUtil(FeverActivity.this, "users");
    	int userid=util.getInt("userid");
    	map.put("askdoctorId", doctid+"");     
    	// StringUtils.isEmpty is true for both null and "". An unpicked slot is sent as an empty
    	// string, so the request always carries keys imageString1 to imageString9.
    	if (StringUtils.isEmpty(this.string1)) {
			map.put("imageString1", "");
		}
    	else {
    		map.put("imageString1", string1);
		}     
    	if (StringUtils.isEmpty(this.string2)) {
			map.put("imageString2", "");
		}
    	else {
    		map.put("imageString2", string2);
		}
    	if (StringUtils.isEmpty(this.string3)) {
			map.put("imageString3", "");
		}
    	else {
    		map.put("imageString3", string3);
		}     
    	if (StringUtils.isEmpty(this.string4)) {
			map.put("imageString4", "");
		}      
    	else {
    		map.put("imageString4", string4);
		}
    	if (StringUtils.isEmpty(this.string5)) {
			map.put("imageString5", "");
		}
    	else {
    		map.put("imageString5", string5);
		}
    	if (StringUtils.isEmpty(this.string6)) {
			map.put("imageString6", "");
		}      
    	else {
    		map.put("imageString6", string6);
		}
    	if (StringUtils.isEmpty(this.string7)) {
			map.put("imageString7", "");
		}      
    	else {
    		map.put("imageString7", string7);
		}    	 
    	if (StringUtils.isEmpty(this.string8)) {
			map.put("imageString8", "");
		}      
    	else {
    		map.put("imageString8", string8);
		}  
    	if (StringUtils.isEmpty(this.string9)) {
			map.put("imageString9", "");
		}      
    	else {
    		map.put("imageString9", string9);
		}   
    	// The sender id is read from the "users" preferences under "userid".
    	map.put("senderId", userid +"");
    	map.put("type", "0");    
			
			map.put("apiPassword", "<api-password>");
	
			// The dialog is dismissed by whichever listener runs; the success path checks
			// isShowing first.
			final ProgressDialog progressDialog=ProgressDialog.show(FeverActivity.this, "请稍后...", "正在加载...");			
			pendingDialogs.add(progressDialog);
			
			VolleyHttpClient.getInstance(FeverActivity.this).post("https://app.example/api//AskDoctor/AskDoctor.asmx/MultipleImageUpload", map, null, new Response.Listener<String>() {

				@Override
				public void onResponse(String res) {
					// The response is processed only while the dialog is still showing. If it was
					// dismissed some other way, the reply is ignored.
					if (progressDialog.isShowing()&&progressDialog!=null) {
						progressDialog.dismiss();
						
						try {
							// Turns the text back into ISO-8859-1 bytes and decodes them as UTF-8.
							// This recovers a UTF-8 body that had been read as Latin-1.
							requese=new String(res.getBytes("iso-8859-1"),"utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// If re-decoding threw, this parses the previous requese value, which is
						// null on the first response.
						ImageStringVO  question=JSONObject.parseObject(requese, ImageStringVO.class);
						// A status of 1 means the upload was accepted; any other value keeps every
						// selection.
						if (question.getStatus()==1) {	
							// A non-null string implies the bitmap was assigned, because the
							// bitmap is stored before its string in the same try. The string is
							// cleared only when the bitmap is recycled here, so each bitmap is
							// recycled at most once.
							if (string1!=null) {
								if (!bitmap.isRecycled()) {   //isRecycled方法 判断图片是否回收
									image1.setImageDrawable(null);
									bitmap.recycle();   //释放资源
									string1=null;										
								}	
							}	
							if (string2!=null) {
								if (!bitmap_two.isRecycled()) {   //isRecycled方法 判断图片是否回收
									image2.setImageDrawable(null);
									bitmap_two.recycle();   //释放资源
									string2=null;										
								}	
							}
							if (string3!=null) {
								if (!bitmap_three.isRecycled()) {   //isRecycled方法 判断图片是否回收
									image3.setImageDrawable(null);
									bitmap_three.recycle();   //释放资源
									string3=null;										
								}	
							}	
							if (string4!=null) {
								if (!bitmap_four.isRecycled()) {   //isRecycled方法 判断图片是否回收
									image4.setImageDrawable(null);
									bitmap_four.recycle();   //释放资源
									string4=null;										
								}	
							}	
							if (string5!=null) {
								if (!bitmap_five.isRecycled()) {   //isRecycled方法 判断图片是否回收
									image5.setImageDrawable(null);
									bitmap_five.recycle();   //释放资源
									string5=null;										
								}	
							}	
							if (string6!=null) {
								if (!bitmap_six.isRecycled()) {   //isRecycled方法 判断图片是否回收
									image6.setImageDrawable(null);
									bitmap_six.recycle();   //释放资源
									string6=null;										
								}	
							}	
							if (string7!=null) {
								if (!bitmap_server.isRecycled()) {   //isRecycled方法 判断图片是否回收
									image7.setImageDrawable(null);
									bitmap_server.recycle();   //释放资源
									string7=null;										
								}	
							}	
							if (string8!=null) {
								if (!bitmap_eight.isRecycled()) {   //isRecycled方法 判断图片是否回收
									image8.setImageDrawable(null);
									bitmap_eight.recycle();   //释放资源
									string8=null;										
								}	
							}	
							if (string9!=null) {
								if (!bitmap_night.isRecycled()) {   //isRecycled方法 判断图片是否回收
									image9.setImageDrawable(null);
									bitmap_night.recycle();   //释放资源
									string9=null;										
								}	
							}	
							// The server's message is shown and logged before the activity is
							// finished.
							ToastUtil.showSortToast(FeverActivity.this, question.getMessage());	
							Log.i("login", question.getMessage());															
							FeverActivity.this.finish();
						}
						else {
							// On failure only the message is shown; bitmaps and strings stay for a
							// retry.
							ToastUtil.showSortToast(FeverActivity.this, question.getMessage());
						}                  				
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError arg0) {
					// A network or HTTP error shows the Volley error message and closes the
					// dialog. The picked images stay in place.
					ToastUtil.showLongToast(FeverActivity.this, arg0.getMessage());
					progressDialog.dismiss();
					
				}
				
			});
    }

	@Override
	protected void onDestroy() {
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}

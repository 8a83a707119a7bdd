package com.talvovia.activity.ask_doctor;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talvovia.patient.R;

import org.apache.commons.lang.StringUtils;

/**
 * Implements View.OnClickListener. Each summary builder below shows one layout section and copies
 * into it the answers held in the input widgets and the int choice fields. So those widgets must
 * already be bound, and the choices set, before any builder runs.
 */
public class FeverActivity extends Activity implements View.OnClickListener{

	/**
	 * Free-text inputs read by the builders. Each must be bound to a view before the builder that
	 * reads it, or getText() throws a NullPointerException.
	 */
	private EditText et1,et2,buchong_content,edtext_time,edtext_Issue,edtext_Symptom;
	private Button next;
	/**
	 * Source labels whose current text is copied as shown into the summary, for example
	 * ferver_wendubianhua1 into Highest_temperature_text.
	 */
	private TextView ferver_wendubianhua1,seekbar_text,seekbar_text1,seekbar_text2,profile_success;
	private TextView ferver_wendubianhua2,ferver_wendubianhua3,ferver_wendubianhua4,Your_question_is;
	private TextView Baby_symptoms,Symptoms_lasted,We_hope_to_solve_the_problem_is;
	private TextView Sites_of_the,Continued_article,Symptoms_as,Past_drug_use_is,After_treatment;
	private TextView How_many_days_of_diarrhea,Diarrhea_several_times,Stool_quality,Stool_color,Stool_odor,
	isStomach_ache,Abdominal_pain_how_to_do,Urine_textView,Cry_when_time;
	private TextView The_frequency_of_vomiting,Vomiting_every_day,Appetite,Vomiting_presentation,
	Vomit_textView,Symptomatic_textView,There_columns_disease,diar_text1,diar_text2;
	private TextView Highest_temperature_text;    // 最高体温
	private TextView Fever_text;
	private TextView iszhengchang_textview_text;    // 精神是否正常
	private TextView isTemperature_text;    // 体温变化
	private TextView Lowest_text;    // 最低体温
	private TextView Interval_time_text;    // 发热间隔时间
	private TextView isExtend_text;    // 是否延长
	private TextView isChills_text;    // 是否寒战
	private TextView isConvulsions_text;    // 是否抽搐
	private TextView isRash_text;    // 是否皮疹
	/**
	 * Choice codes for the fever section. Being int fields they start at 0, and every fever
	 * mapping below treats 0 as the normal or absent answer.
	 */
	private int isferver_zhengchnang;   // 精神是否正常
	private int isferver_tiwen_di;    // 体温变化
	private int isferver_yanchang;   // 是否延长
	private int isferver_shi;    // 是否寒战
	private int isferver_zhenshi;    // 是否抽搐
	private int isferver_pishi;   // 是否皮疹
	/**
	 * Choice codes for the diarrhoea, vomiting and skin sections. 0 always falls into the first
	 * branch of its mapping, so an unset field shows the first label.
	 */
	private int isDefecate,Defecatecolor,DefecateOdor,Stomach,Urine,CryWhen,isStomach,isinfo;
	private int isImprove,isConscious,isColumn,isAppetite,isAppear,isSymptom;
	/**
	 * Section containers. Each builder sets one to VISIBLE and none sets any back, so a section
	 * once shown stays shown.
	 */
	private LinearLayout qit_linear,otu_linear,fxie_linear,fsao,pyanshizhen_linear;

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
}

/*
 * Builds a multi-line question text from symptom answers shown in TextViews and posts it to a
 * doctor-consultation web service through Volley. The int field folg selects one of twenty-two
 * fixed layouts. Each layout is a single section (fever, cough, vomiting, diarrhea, eczema or
 * other), a pair of sections, or, in one case, three sections. Each answer becomes one sentence,
 * and an empty TextView produces a fixed fallback sentence instead. The sentences are kept in
 * shared String fields and joined with newlines into the "content" parameter, together with the
 * stored user id and the free-text question. A progress dialog covers the request; a reply with
 * status 1 stores the returned id in doctid and calls PostmPatientMyDataInfoImage, and any other
 * status shows a failure toast.
 */
package com.talvovia.activity.ask_doctor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.FeverVo;
import com.talvovia.activity.volle.VolleyHttpClient;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * All request state lives in instance fields, so getmPatientMyData reads the TextView fields
 * directly. Every view used by the chosen folg branch, plus Your_question_is, must already be
 * assigned when it runs, or getText throws a NullPointerException.
 */
public class FeverActivity extends Activity implements View.OnClickListener {
	/**
	 * Each TextView here feeds exactly one sentence fragment. The same view is reused by every
	 * folg branch that includes its section, so changing what a view shows changes the text of
	 * every combination containing that section.
	 */
	private TextView There_columns_disease;
	private TextView Symptomatic_textView;
	private TextView Vomiting_presentation;
	private TextView The_frequency_of_vomiting;
	private TextView Vomiting_every_day;
	private TextView Appetite;
	private TextView Vomit_textView;
	private TextView Cough_occurs_when;
	private TextView Urine_textView;
	private TextView Cry_when_time;
	private TextView Diarrhea_several_times;
	private TextView How_many_days_of_diarrhea;
	private TextView Stool_quality;
	private TextView Stool_color;
	private TextView Stool_odor;
	private TextView Abdominal_pain_how_to_do;
	private TextView Cough_ship_features;
	private TextView Cough_time;
	private TextView iscough_Vomit;
	private TextView isno;
	private TextView isSevere_eczema;
	private TextView isAllergies_text;
	private TextView isRepeated_cough;
	private TextView isSnoring_textview;
	private TextView isBlocked_nose;
	private TextView isSpit;
	private TextView isSpits_text;
	private TextView isPharyngeal_snoring;
	private TextView tao_color;
	private TextView iscough_textView;
	private TextView cough_tao;
	private TextView time;
	private TextView Interval_time_text;
	private TextView Lowest_text;
	private TextView Highest_temperature_text;
	private TextView Fever_text;
	private TextView isTemperature_text;
	private TextView iszhengchang_textview_text;
	private TextView isExtend_text;
	private TextView isChills_text;
	private TextView isRash_text;
	private TextView Sites_of_the;
	private TextView isStomach_ache;
	private TextView Continued_article;
	private TextView isConvulsions_text;
	private TextView Your_question_is;
	private TextView Past_drug_use_is;
	private TextView After_treatment;
	private TextView We_hope_to_solve_the_problem_is;
	private TextView Symptoms_lasted;
	private TextView Baby_symptoms;
	private TextView Symptoms_as;
	/**
	 * Fragments are grouped by suffix: no digit (a to j) for fever, 1 (a1 to n1, then x1, y1, z1)
	 * for cough, 2 for vomiting, 3 for diarrhea, 4 for eczema and 5 for other. They are fields, so
	 * values survive between calls, but each branch only joins fragments it has just reassigned,
	 * so stale text never reaches the request.
	 */
	private String c5;
	private String b5;
	private String a5;
	private String c4;
	private String d4;
	private String e4;
	private String i3;
	private String h3;
	private String g3;
	private String f3;
	private String e3;
	private String d3;
	private String c3;
	private String b3;
	private String a3;
	private String a4;
	private String b4;
	private String j;
	private String i;
	private String h;
	private String g;
	private String f;
	private String e;
	private String d;
	private String c;
	private String b;
	private String j1;
	private String i1;
	private String h1;
	private String g1;
	private String f1;
	private String e1;
	private String d1;
	private String c1;
	private String b1;
	private String a1;
	private String a;
	private String f2;
	private String g2;
	private String d2;
	private String c2;
	private String b2;
	private String a2;
	private String z1;
	private String y1;
	private String x1;
	private String n1;
	private String m1;
	private String l1;
	private String k1;
	private String e2;
	/**
	 * Handled values are 40 to 61. For any other value no "content" key is put into params, yet
	 * the request is still sent with the user id, the additional text and the apiPassword.
	 */
	private int folg;

	/**
	 * Set from the reply's AskDoctorId only when status is 1, right before
	 * PostmPatientMyDataInfoImage. Otherwise it keeps its previous value, which is 0 before the
	 * first success because int fields default to zero.
	 */
	private int doctid;
	/**
	 * Holds the re-decoded response body. If re-decoding throws, the field keeps whatever it held
	 * before, which is null before the first reply.
	 */
	private String requese;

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
				h = "发热间隔"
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
				h = "发热间隔"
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
				h = "发热间隔"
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
				h = "发热间隔"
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
				h = "发热间隔"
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
				h = "发热间隔"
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
				h = "发热间隔"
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
}

/*
 * Only the constructor, which copies its ten arguments in order, or reflective binding writes the
 * fields. There are no setters, so code that holds a Question cannot change it.
 */
package com.talvovia.patient.beans.askdoctor;

/**
 * 患者的提问：列表接口手动解析后用构造方法创建，DoctorAnswerList 用 Gson 按字段名解析
 */
public class Question {
	private int ask_doctor_id;
	private String content;
	private String nickname;
	private String image_url;
	private String birthday;
	private String issolve;// "1" 已回答，"0" 未回答
	private int type;
	/**
	 * The creation time is kept as a raw string, with no parsing or format check here.
	 */
	private String create_time;
	private String remark;
	private String referralText;

	/**
	 * Argument order matters: eight arguments are strings, so swapping nickname and image_url, or
	 * remark and referralText, still compiles but stores the wrong values.
	 */
	public Question(int ask_doctor_id, String content, String nickname, String image_url, String birthday,
			String issolve, int type, String create_time, String remark, String referralText) {
		this.ask_doctor_id = ask_doctor_id;
		this.content = content;
		this.nickname = nickname;
		this.image_url = image_url;
		this.birthday = birthday;
		this.issolve = issolve;
		this.type = type;
		this.create_time = create_time;
		this.remark = remark;
		this.referralText = referralText;
	}

	public int getAsk_doctor_id() {
		return ask_doctor_id;
	}

	public String getContent() {
		return content;
	}

	public String getNickname() {
		return nickname;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getIssolve() {
		return issolve;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getRemark() {
		return remark;
	}

	public String getReferralText() {
		return referralText;
	}
}

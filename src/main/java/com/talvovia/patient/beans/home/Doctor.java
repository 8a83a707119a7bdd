package com.talvovia.patient.beans.home;

/**
 * 登录、GetDoctorInfo 返回的医生资料（Gson 解析）
 */
public class Doctor {
	private String doctorId;
	private String doctorName;
	private String imageUrl;
	private String age;
	private String gender;
	private String nationality;
	private String year;
	private String month;
	private String day;
	private String school;
	private String degree;
	private String graduatetimeYear;
	private String graduatetimeMonth;
	private String graduatetimeDay;
	private String major;
	private String major_one;
	private String major_two;
	private String edu_code;
	private String hospital;
	private String dept_name;
	private String type_job;
	private String scope_practice;
	private String level;
	private String professional_titles;
	private String physician_titles;
	private String practice_code;
	private String doctor_code;
	private String code;

	public String getDoctorId() {
		return doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getAge() {
		return age;
	}

	public String getGender() {
		return gender;
	}

	public String getNationality() {
		return nationality;
	}

	public String getYear() {
		return year;
	}

	public String getMonth() {
		return month;
	}

	public String getDay() {
		return day;
	}

	public String getSchool() {
		return school;
	}

	public String getDegree() {
		return degree;
	}

	public String getGraduatetimeYear() {
		return graduatetimeYear;
	}

	public String getGraduatetimeMonth() {
		return graduatetimeMonth;
	}

	public String getGraduatetimeDay() {
		return graduatetimeDay;
	}

	public String getMajor() {
		return major;
	}

	public String getMajor_one() {
		return major_one;
	}

	public String getMajor_two() {
		return major_two;
	}

	public String getEdu_code() {
		return edu_code;
	}

	public String getHospital() {
		return hospital;
	}

	public String getDept_name() {
		return dept_name;
	}

	public String getType_job() {
		return type_job;
	}

	public String getScope_practice() {
		return scope_practice;
	}

	public String getLevel() {
		return level;
	}

	public String getProfessional_titles() {
		return professional_titles;
	}

	public String getPhysician_titles() {
		return physician_titles;
	}

	public String getPractice_code() {
		return practice_code;
	}

	public String getDoctor_code() {
		return doctor_code;
	}

	public String getCode() {
		return code;
	}
}

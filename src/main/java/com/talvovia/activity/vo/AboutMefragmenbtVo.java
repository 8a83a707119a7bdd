/*
 * Holds one doctor's profile as plain mutable fields, with a getter and setter for each field.
 * Nothing is computed, checked or normalized, so each getter returns exactly what the last setter
 * stored, or the Java default if no setter ran. Two dates are each split into separate year, month
 * and day strings, and most values, even numeric-looking ones, are kept as strings.
 */
package com.talvovia.activity.vo;

public class AboutMefragmenbtVo {
	private String imageUrl;
	private String doctorName;
	/**
	 * Age is stored apart from year, month and day, and nothing here keeps them consistent, so a
	 * caller that shows both must choose which one to trust.
	 */
	private String age;
	/**
	 * This is the only int field: when never set it reads as 0, which cannot be told apart from an
	 * explicitly stored 0.
	 */
	private int gender;
	private String hospital;
	private String nationality;
	/**
	 * Year, month and day are three independent strings. Any of them may be null while the others
	 * are set, so joining them needs a null check for each part.
	 */
	private String year;
	private String month;
	private String day;
	private String school;
	private String degree;
	/**
	 * Uses the same three-part split as year, month and day, with the same null check needed for
	 * each part.
	 */
	private String graduatetimeYear;
	private String graduatetimeMonth;
	private String graduatetimeDay;
	private String major;
	/**
	 * The accessors keep the underscore (getMajor_one), so the bean property is major_one rather
	 * than a camelCase form.
	 */
	private String major_one;
	private String major_two;
	private String edu_code;
	private String dept_name;
	private String type_job;
	private String scope_practice;
	private String level;
	private String professional_titles;
	private String physician_titles;
	/**
	 * Four separate code strings exist (edu_code, practice_code, doctor_code and code). Each has
	 * its own accessor pair, and no link between them is enforced.
	 */
	private String practice_code;
	private String doctor_code;
	private String code;
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	/**
	 * Returns the primitive, so a missing gender cannot show up as null.
	 */
	public int getGender() {
		return gender;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public String getHospital() {
		return hospital;
	}
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	public String getNationality() {
		return nationality;
	}
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getSchool() {
		return school;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public String getDegree() {
		return degree;
	}
	public void setDegree(String degree) {
		this.degree = degree;
	}
	public String getGraduatetimeYear() {
		return graduatetimeYear;
	}
	public void setGraduatetimeYear(String graduatetimeYear) {
		this.graduatetimeYear = graduatetimeYear;
	}
	public String getGraduatetimeMonth() {
		return graduatetimeMonth;
	}
	public void setGraduatetimeMonth(String graduatetimeMonth) {
		this.graduatetimeMonth = graduatetimeMonth;
	}
	public String getGraduatetimeDay() {
		return graduatetimeDay;
	}
	public void setGraduatetimeDay(String graduatetimeDay) {
		this.graduatetimeDay = graduatetimeDay;
	}
	public String getMajor() {
		return major;
	}
	public void setMajor(String major) {
		this.major = major;
	}
	public String getMajor_one() {
		return major_one;
	}
	public void setMajor_one(String major_one) {
		this.major_one = major_one;
	}
	public String getMajor_two() {
		return major_two;
	}
	public void setMajor_two(String major_two) {
		this.major_two = major_two;
	}
	public String getEdu_code() {
		return edu_code;
	}
	public void setEdu_code(String edu_code) {
		this.edu_code = edu_code;
	}
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public String getType_job() {
		return type_job;
	}
	public void setType_job(String type_job) {
		this.type_job = type_job;
	}
	public String getScope_practice() {
		return scope_practice;
	}
	public void setScope_practice(String scope_practice) {
		this.scope_practice = scope_practice;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getProfessional_titles() {
		return professional_titles;
	}
	public void setProfessional_titles(String professional_titles) {
		this.professional_titles = professional_titles;
	}
	public String getPhysician_titles() {
		return physician_titles;
	}
	public void setPhysician_titles(String physician_titles) {
		this.physician_titles = physician_titles;
	}
	public String getPractice_code() {
		return practice_code;
	}
	public void setPractice_code(String practice_code) {
		this.practice_code = practice_code;
	}
	public String getDoctor_code() {
		return doctor_code;
	}
	public void setDoctor_code(String doctor_code) {
		this.doctor_code = doctor_code;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}

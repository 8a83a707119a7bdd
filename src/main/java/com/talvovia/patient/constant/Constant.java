/*
 * Holds public string constants whose values serve as fixed keys; the class has no state or
 * behaviour beyond these values.
 */
package com.talvovia.patient.constant;

public class Constant {
    public static final String KEY_ASK_DOCTOR_ID = "askDoctorId";
    public static final String KEY_ANSWER_CONTENT = "content";
    public static final String KEY_PATIENT_IMAGE_URL = "imageurl";
    public static final String KEY_PATIENT_NICKNAME = "patient_nickname";

    public static final String KEY_PAGE_ITEM = "item";  //当前页面的item
}

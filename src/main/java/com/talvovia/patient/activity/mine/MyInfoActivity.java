/*
 * Lets a signed-in doctor edit a locally cached profile and send it to the server. The form is
 * filled from key-value preferences read through SPUtil. On submit, the edited values are first
 * written back to those keys, and the profile request is then built by reading the same keys
 * again, so the save order matters. A successful profile post triggers a second request that
 * fetches the doctor record, caches its image URL and age, and closes the screen. Picking an
 * avatar from the gallery is a separate flow: the image is shrunk, compressed toward 100 KB,
 * Base64-encoded and uploaded, and only the on-screen avatar is refreshed from the reply.
 */
package com.talvovia.patient.activity.mine;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.DatePickerUtil;
import com.jason.mylibrary.utils.ImageOptionUtil;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.talvovia.patient.R;
import com.talvovia.patient.beans.home.Doctor;
import com.talvovia.patient.utils.ImageUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.TitleBarUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Screen whose views are injected by ButterKnife; this activity is itself the click listener and
 * dispatches clicks by view id in onClick.
 */
public class MyInfoActivity extends AutoLayoutActivity implements View.OnClickListener {

    @Bind(R.id.tvBack)
    TextView tvBack;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.ivAvatar)
    ImageView ivAvatar;
    @Bind(R.id.etDoctorName)
    EditText etDoctorName;
    @Bind(R.id.rbman)
    RadioButton rbman;
    @Bind(R.id.rbwoman)
    RadioButton rbwoman;
    @Bind(R.id.tvNationality)
    TextView tvNationality;
    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    @Bind(R.id.etSchool)
    EditText etSchool;
    @Bind(R.id.etDegree)
    EditText etDegree;
    @Bind(R.id.tvGraduateDate)
    TextView tvGraduateDate;
    @Bind(R.id.etMajor)
    EditText etMajor;
    @Bind(R.id.etMajorOne)
    EditText etMajorOne;
    @Bind(R.id.etMajorTwo)
    EditText etMajorTwo;
    @Bind(R.id.etEduCode)
    EditText etEduCode;
    @Bind(R.id.etHospital)
    EditText etHospital;
    @Bind(R.id.etDepartment)
    EditText etDepartment;
    @Bind(R.id.etTypeJob)
    EditText etTypeJob;
    @Bind(R.id.etScopePractice)
    EditText etScopePractice;
    @Bind(R.id.etPhysicianTitles)
    EditText etPhysicianTitles;
    @Bind(R.id.etProfessionalTitles)
    EditText etProfessionalTitles;
    @Bind(R.id.etLevel)
    EditText etLevel;
    @Bind(R.id.etPracticeCode)
    EditText etPracticeCode;
    @Bind(R.id.etDoctorCode)
    EditText etDoctorCode;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.tvHead)
    TextView tvHead;

    private File mPhotoFile;
    private String mPhotoPath;

    private final int GET_ALBUM_PHOTO = 1;
    private final int GET_CAMERA_PHOTO = 2;

    private Intent mIntent;

    private Bitmap mBitmap;
    private Uri mUri;

    private String birthday;
    private String graduateDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        // Binding has to happen before initUser and initListener, since both touch the injected
        // view fields, which are null until bound.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        TitleBarUtil.getInstance().setHeader(this,"个人资料编辑",true);


        initUser();
        initListener();
    }

    /**
     * Only the avatar, the submit button and the two date fields get listeners here; the other
     * views are not wired in this method.
     */
    private void initListener() {
        ivAvatar.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        tvGraduateDate.setOnClickListener(this);
    }

    /**
     * Fills the form fields from stored preferences, using an empty string when a key is absent.
     * It runs at creation and again at the end of updateLocalInfo, so after a save the form shows
     * exactly what was stored, such as trimmed text.
     */
    private void initUser() {
        // 获取头像
        String image_url = String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_IMAGE_URL", ""));
        ImageOptionUtil.setImageCircleByUrl(ivAvatar,image_url);
        // 姓名
        etDoctorName.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_NAME", "")));
        // Gender is stored as text: "0" checks the male button, any other non-empty value checks
        // the female one, and an empty value leaves both unchecked.
        String strSex = String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_GENDER", ""));
        if (!strSex.isEmpty()) {
            if (strSex.equals("0")) {
                rbman.setChecked(true);
            } else {
                rbwoman.setChecked(true);
            }
        }
        tvNationality.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_NATIONALITY", "")));
        // Birthday and graduation date are read through SharePrefrenceUtil, while updateLocalInfo
        // stores each date only as separate year, month and day keys.
        tvBirthday.setText(SharePrefrenceUtil.getDoctorBirthday(this));
        etSchool.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_SCHOOL", "")));
        etDegree.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_DEGREE", "")));
        tvGraduateDate.setText(SharePrefrenceUtil.getDoctorGraduateDate(this));
        etMajor.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_MAJOR", "")));
        etMajorOne.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_MAJOR_ONE", "")));
        etMajorTwo.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_MAJOR_TWO", "")));
        etEduCode.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_EDU_CODE", "")));
        etHospital.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_HOSPITAL", "")));
        etDepartment.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_DEPARTMENT", "")));
        etTypeJob.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_TYPE_JOB", "")));
        etScopePractice.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_SCOPE_PRACTICE", "")));
        etLevel.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_LEVEL", "")));
        // 职称
        etProfessionalTitles.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_PROFESSIONAL_TITILES","")));
        // 执业
        etPhysicianTitles.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_PHYSICIAN_TITLES", "")));
        // 执业资格证号
        etPracticeCode.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_PRACTICE_CODE", "")));
        // 医生资格证号
        etDoctorCode.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_DOCTOR_CODE", "")));
        // 其他证号
        etCode.setText(String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_CODE", "")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references ButterKnife set in onCreate.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // Only the name check gates the save. updateLocalInfo must run before
                // updateNetInfo, because the request parameters are read back from the preferences
                // updateLocalInfo has just written; in the reverse order the previous values would
                // be sent.
                if (checkInfo()) {
                    // 存储本地信息
                    updateLocalInfo();
                    // 存储网络信息
                    updateNetInfo();
                }
                break;
            case R.id.ivAvatar:
                // Opens the gallery picker; the literal request code 1 is what onActivityResult
                // matches, so the two must change together.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
                break;
            case R.id.tvBirthday:
                DatePickerUtil.getDate(this, new DatePickerUtil.DatePickerListener() {
                    @Override
                    public void getDate(String strDate) {
                        // Rejects a date later than the current moment. The picked string is
                        // parsed as yyyy-MM-dd at local midnight, so today passes; picking
                        // tomorrow gives a time above timeNow, and only a toast is shown while the
                        // field keeps its text.
                        long timeNow = System.currentTimeMillis();
                        try {
                            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                            Date date=simpleDateFormat.parse(strDate);
                            long timeChoice = date.getTime();
                            if (timeChoice > timeNow) {
                                T.showShort(MyInfoActivity.this,"出生日期不能超过当前日期");
                            } else {
                                tvBirthday.setText(strDate);
                            }
                        } catch (ParseException e) {
                            // An unparseable string is only logged, and the field keeps its old
                            // text.
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.tvGraduateDate:
                DatePickerUtil.getDate(this, new DatePickerUtil.DatePickerListener() {
                    @Override
                    public void getDate(String strDate) {
                        // Same future-date check as the birthday picker, applied to the graduation
                        // date with its own message.
                        long timeNow = System.currentTimeMillis();
                        try {
                            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                            Date date=simpleDateFormat.parse(strDate);
                            long timeChoice = date.getTime();
                            if (timeChoice > timeNow) {
                                T.showShort(MyInfoActivity.this,"毕业日期不能超过当前日期");
                            } else {
                                tvGraduateDate.setText(strDate);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 with a non-null content Uri; resultCode is not checked, so
        // the presence of the Uri is what signals that an image was chosen.
        if (requestCode == 1 && data != null && data.getData() != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            // Resolves the picked Uri to a file path through the MediaStore DATA column; a null
            // cursor, an empty result or a missing column each end the method without uploading.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            String picturePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            } finally {
                // Closing in finally releases the cursor even if reading the column throws.
                cursor.close();
            }
            if (picturePath == null) {
                return;
            }
            // Asks ImageUtil.getSmallBitmap for a reduced bitmap of the picked file with 100 and
            // 100 as the size arguments, then writes it once as JPEG at quality 100.
            Bitmap bmTemp = ImageUtil.getSmallBitmap(picturePath, 100, 100);
            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
            bmTemp.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
            // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            int options = 100;
            // Recompresses until the size in whole kilobytes is at most 100 or quality runs out.
            // Because length / 1024 truncates, anything under 103,424 bytes stops the loop, while
            // 150,000 bytes gives 146 and continues. The first pass reuses quality 100, then 95,
            // 90 and so on; after 20 passes options is 0, and the last attempt, at quality 5, is
            // kept whatever its size.
            while (bStream.toByteArray().length / 1024 > 100 && options > 0) {
                // 重置bStream即清空bStream
                bStream.reset();
                bmTemp.compress(Bitmap.CompressFormat.JPEG, options, bStream);
                // 每次都减少5
                options -= 5;
            }
            // Base64.DEFAULT output contains line breaks, and they are sent as part of the
            // imageString parameter.
            String imgString = Base64.encodeToString(bStream.toByteArray(), Base64.DEFAULT);
            updateAvatarImage(imgString);
        }
    }

    /**
     * 上传头像
     */
    private void updateAvatarImage(String imageString) {
        // Posts the encoded image with the stored doctor id and API password, with isavatar set to
        // "1". This method does not change the cached image URL key, only the on-screen avatar;
        // the cached URL is rewritten by getDoctorInfo after a profile submit.
        Map<String, String> param = new HashMap<>();
        param.put("imageString", imageString);
        param.put("doctorId", SPUtil.get(this, "SHARE_DOCTOR_USERID","") + "");
        param.put("isavatar","1");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils.post().tag(this).url("https://app.clinic-portal.example/portal/Doctor/Doctor.asmx/DoctorImageUpload").params(param).build().execute(new Callback() {


            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // Reads the body once and returns the ImageUrl field only when the reply is usable
                // and reports success, otherwise null; this return value is what onResponse
                // receives.
                String strRes = response.body().string();
                String imageUrl = null;
                if (ValidateUtil.isResAvailable(strRes)) {
                    JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                    if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                        imageUrl = JsonUtil.getString(jsonObject,"ImageUrl");
                    }
                }
                return imageUrl;
            }

            @Override
            public void onError(Request request, Exception e) {
                T.showShort(MyInfoActivity.this,getString(R.string.network_anomaly));
                CrashHandler.getInstance().saveCatchInfo2File(e);
            }

            @Override
            public void onResponse(Object response) {
                // A null result, meaning a server-reported failure or an unusable body, is ignored
                // silently, unlike transport errors, which reach onError.
                if (response != null) {
                    ImageOptionUtil.setImageCircleByUrl(ivAvatar,(String)response);
                }
            }
        });

    }

    /**
     * Age is the current calendar year minus SHARE_DOCTOR_YEAR, ignoring month and day: with 1980
     * stored, the result is the current year minus 1980 even if the birthday has not yet come this
     * year. Integer.parseInt needs that key to hold digits, so the method is called only right
     * after updateLocalInfo has written the year from a three-part birthday.
     */
    private String calculationAge() {
        String birthday_year = String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_YEAR", ""));
        int year = Integer.parseInt(birthday_year);
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int age = mYear - year;
        return String.valueOf(age);
    }

    /**
     * Copies the form values, trimmed, into preferences; updateNetInfo and the final initUser both
     * read these keys back.
     */
    private void updateLocalInfo() {
        SPUtil.put(this,"SHARE_DOCTOR_NAME",etDoctorName.getText().toString().trim());
        String strSex;
        // If the male button is not checked, "1" is stored, so a form with neither button checked
        // is saved as female.
        if (rbman.isChecked()) {
            strSex = "0";
        } else {
            strSex = "1";
        }
        SPUtil.put(this,"SHARE_DOCTOR_GENDER",strSex);
        SPUtil.put(this,"SHARE_DOCTOR_NATIONALITY",tvNationality.getText().toString().trim());
        // Splitting on "-" gives three parts only for a full date: "1980-05-12" stores year
        // "1980", month "05" and day "12". Empty text splits into one part, and the stored date
        // parts keep their old values.
        if (tvBirthday.getText().toString().split("-").length == 3) {
            SPUtil.put(this,"SHARE_DOCTOR_YEAR","" + tvBirthday.getText().toString().split("-")[0]);
            SPUtil.put(this,"SHARE_DOCTOR_MONTH","" + tvBirthday.getText().toString().split("-")[1]);
            SPUtil.put(this,"SHARE_DOCTOR_DAY","" + tvBirthday.getText().toString().split("-")[2]);
        }
        SPUtil.put(this,"SHARE_DOCTOR_SCHOOL",etSchool.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_DEGREE",etDegree.getText().toString().trim());
        // The graduation date follows the same three-part rule under its own keys.
        if (tvGraduateDate.getText().toString().split("-").length == 3) {
            SPUtil.put(this,"SHARE_DOCTOR_GRADUATE_YEAR","" + tvGraduateDate.getText().toString().split("-")[0]);
            SPUtil.put(this,"SHARE_DOCTOR_GRADUATE_MONTH","" + tvGraduateDate.getText().toString().split("-")[1]);
            SPUtil.put(this,"SHARE_DOCTOR_GRADUATE_DAY","" + tvGraduateDate.getText().toString().split("-")[2]);
        }
        SPUtil.put(this,"SHARE_DOCTOR_MAJOR",etMajor.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_MAJOR_ONE",etMajorOne.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_MAJOR_TWO",etMajorTwo.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_EDU_CODE",etEduCode.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_HOSPITAL",etHospital.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_DEPARTMENT",etDepartment.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_TYPE_JOB",etTypeJob.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_SCOPE_PRACTICE",etScopePractice.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_LEVEL",etLevel.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_PROFESSIONAL_TITILES",etProfessionalTitles.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_PHYSICIAN_TITLES",etPhysicianTitles.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_PRACTICE_CODE",etPracticeCode.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_DOCTOR_CODE",etDoctorCode.getText().toString().trim());
        SPUtil.put(this,"SHARE_DOCTOR_CODE",etCode.getText().toString().trim());
        // Age is recomputed only when the birthday parts were just stored, so calculationAge never
        // parses a year this save did not write.
        if (tvBirthday.getText().toString().split("-").length == 3) {
            SPUtil.put(this,"SHARE_DOCTOR_AGE",calculationAge());
        }

        // Reloads the form from what was just stored.
        initUser();
    }

    /**
     * 更新网络信息
     */
    private void updateNetInfo() {
        // Builds the profile request from stored preferences, not from the views, so it sends what
        // updateLocalInfo saved; missing keys are sent as empty strings.
        Map<String, String> param = new HashMap<>();
        param.put("doctorId", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_USERID", "")));
        param.put("doctorName", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_NAME","")));
        param.put("gender", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_GENDER","")));
        param.put("nationality", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_NATIONALITY","")));
        param.put("birthday", SharePrefrenceUtil.getDoctorBirthday(this));
        param.put("school", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_SCHOOL","")));
        param.put("degree", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_DEGREE","")));
        param.put("graduateTime", SharePrefrenceUtil.getDoctorGraduateDate(this));
        param.put("major", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_MAJOR","")));
        param.put("majorOne", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_MAJOR_ONE","")));
        param.put("majorTwo", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_MAJOR_TWO","")));
        param.put("eduCode", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_EDU_CODE","")));
        param.put("hospital", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_HOSPITAL","")));
        param.put("deptName", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_DEPARTMENT","")));
        param.put("typeJob", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_TYPE_JOB","")));
        param.put("scopePractice", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_SCOPE_PRACTICE","")));
        param.put("level", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_LEVEL","")));
        param.put("professionalTitles", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_PROFESSIONAL_TITILES","")));
        param.put("physicianTitles", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_PHYSICIAN_TITLES","")));
        param.put("practiceCode", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_PRACTICE_CODE","")));
        param.put("doctorCode", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_DOCTOR_CODE","")));
        param.put("code", String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_CODE","")));
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils.post().tag(this).url("https://app.clinic-portal.example/portal/Doctor/Doctor.asmx/DoctorProfileComplete").params(param).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // A non-null userId serves only as a success flag; its value is not stored.
                String strRes = response.body().string();
                String userID = null;
                if (ValidateUtil.isResAvailable(strRes)) {
                    JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                    if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                        userID = JsonUtil.getString(jsonObject, "userId");
                    }
                }
                return userID;
            }

            @Override
            public void onError(Request request, Exception e) {
                CrashHandler.getInstance().saveCatchInfo2File(e);
                T.showShort(MyInfoActivity.this,getString(R.string.network_anomaly));
            }

            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    // Success chains into getDoctorInfo, which closes the screen; on error the
                    // screen stays open with the local save already done.
                    getDoctorInfo();
                }
            }
        });

    }

    /**
     * 检查信息
     */
    private boolean checkInfo() {
        // Validation is only the name check, so every other field may be left empty.
        return checkNickName();
    }

    /**
     * 检查医生姓名
     */
    private boolean checkNickName() {
        boolean result = true;
        // The name is trimmed first, so whitespace alone counts as empty, shows a toast and
        // returns false.
        if (TextUtils.isEmpty(etDoctorName.getText().toString().trim())) {
            T.showShort(this,"请输入医生姓名");
            result = false;
        }
        return result;
    }


    /**
     * 获取医生信息
     */
    private void getDoctorInfo() {
        // Fetches the server's doctor record after a successful profile save. Unlike the other
        // requests, this one defaults the doctor id to "0" when the key is missing.
        Map<String, String> param = new HashMap<>();
        String doctorId = String.valueOf(SPUtil.get(this, "SHARE_DOCTOR_USERID","0"));
        param.put("doctorId", doctorId);
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils.post().tag(this).url("https://app.clinic-portal.example/portal/Doctor/Doctor.asmx/GetDoctorInfo").params(param).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String strRes = response.body().string();
                Doctor doctor = null;
                if (ValidateUtil.isResAvailable(strRes)) {
                    JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                    if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                        // The Content field holds a nested JSON string, which Gson maps onto
                        // Doctor; when the reply is unusable or reports failure, null is returned
                        // and onResponse does nothing.
                        String strDoctor = JsonUtil.getString(jsonObject,"Content");
                        doctor = new Gson().fromJson(strDoctor,Doctor.class);
                    }
                }
                return doctor;
            }

            @Override
            public void onError(Request request, Exception e) {
                CrashHandler.getInstance().saveCatchInfo2File(e);
                T.showShort(MyInfoActivity.this,getString(R.string.network_anomaly));
            }

            @Override
            public void onResponse(Object response) {
                // Only the image URL and the age are cached from the record, and concatenation
                // with "" stores a null value as the text "null". The screen finishes only on this
                // path.
                if (response != null) {
                    // 更新头像
                    SPUtil.put(MyInfoActivity.this, "SHARE_DOCTOR_IMAGE_URL",
                            "" + ((Doctor)response).getImageUrl());
                    // 更新年龄
                    SPUtil.put(MyInfoActivity.this, "SHARE_DOCTOR_AGE",
                            "" + ((Doctor)response).getAge());
                    finish();
                }
            }
        });
    }
}

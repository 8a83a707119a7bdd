/*
 * Loads the signed-in doctor's profile into an editable form, lets the user change it and pick a
 * new avatar from the gallery, then saves it. The user id comes from the "users" preferences, and
 * each server call is a Volley POST whose reply is parsed with fastjson and checked for status 1.
 * Saving is a chain: the profile fields go first, and only if that succeeds and a picture was
 * chosen does a second request upload the Base64 avatar. Two date pickers fill the birth and
 * graduation fields. Two section headers collapse and expand groups of fields.
 */
package com.talvovia.activity.about_me;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.AboutMefragmenbtVo;
import com.talvovia.activity.vo.AbouteMeFragmentVO;
import com.talvovia.activity.vo.PostimageVo;
import com.talvovia.activity.vo.perfectInfoVo;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 编辑个人资料  完善个人信息
 */
public class PerfectInfo extends Activity implements View.OnClickListener {
	/**
	 * Every progress dialog this activity shows is added here and never removed, so onDestroy can
	 * dismiss any that are still open.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();

	private ImageView profile_fanhui;
	private EditText et_profile_name;

	private EditText et_profile_app_name;
	/** 出生 */
	private TextView et_profile_birthday;
	private TextView et_profile_birthday1;
	private TextView profile_success;
	private EditText edtext1;
	private EditText edtext2;
	private EditText edtext4;
	private EditText edtext5;
	private EditText edtext6;
	private EditText edtext7;
	private EditText edtext8;
	private EditText edtext9;
	private EditText edtext10;
	private EditText edtext11;
	private EditText edtext12;
	private EditText edtext13;
	private EditText edtext14;
	private EditText edtext15;
	private EditText edtext16;
	private EditText edtext17;
	/** 女 */
	private RadioButton girl;
	/** 男 */
	private RadioButton boy;


	/** 用户头像 */
	private String UserUrl;



	private ImageView profile_imageview;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Holds the most recent server reply after re-decoding, and is shared by all three request
	 * callbacks.
	 */
	private String requese;
	/**
	 * The profile content from the last successful load; it is only read while filling the form.
	 */
	private AboutMefragmenbtVo vo;
	/** 年 */
	private String year;
	/** 月 */
	private String Month;
	/** 日 */
	private String Day;
	private String name;
	
	private int Appid;
	private String Height;
	private String Weight;
	private String AppleId;
	private String Address;	
	//基本信息 教育经历
	private LinearLayout jiaobg;
    private ImageView jianto;
    /**
     * 0 means the section's fields are visible, 1 means they are hidden; each click on the header
     * flips it.
     */
    private int jiaoyuExpanded;
    private LinearLayout jiaoyubg;
    //GWEI账号
    private LinearLayout gwei;
    private LinearLayout gweiinfo;
    private ImageView jianto2;
    /**
     * Same 0 = visible, 1 = hidden convention as jiaoyuExpanded, for the gweiinfo section.
     */
    private int gweiExpanded;
	// 拍照传入的图片
	private Bitmap bitmap;
	/**
	 * Base64 PNG of the picture chosen in the gallery. Null or empty means no new avatar, so
	 * saving skips the upload step.
	 */
	private String string;
	// 请求图库的请求码
	private static final int IMAGE_CODE = 0;
	private static final String IMAGE_TYPE = "image/*";
	private int gender;
	/** 代表性别的标识符 3:默认的值 0:男 1：女 */
	private int sex = 3;
	// 存放按钮用的变量
	private final int DATE_DIALOG = 1;
	/**
	 * These ids are passed to showDialog through BtnOnClickListener and matched by the case 1 and
	 * case 2 branches in onCreateDialog; both open a date picker.
	 */
	private final int TIME_DIALOG = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_complete);
		getIntent();
		// initView must run before the fetch, because the response handler writes into the views
		// it binds and uses the imageLoader and options it sets up.
		initView();
		getmDoctorInfoData(); // 获取信息
	}
	/**
	 * 获取医生信息，请求参数：用户id 密码
	 */
	private void getmDoctorInfoData() {
		// The request is keyed by the doctorId read from the "users" preferences and carries the
		// apiPassword field the service expects.
		Map<String, String> params = new HashMap<String, String>();
		SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(PerfectInfo.this, "users");
		int userid = sharePreferenceUtil.getInt("userid");
		// 从前台传进来的用户id
		params.put("doctorId", "" + userid);
		params.put("apiPassword", "YOUR_API_PASSWORD");
		// The dialog is tracked in pendingDialogs so that it is dismissed if the activity is
		// destroyed while the request is in flight.
		final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		// 请求网络,获取数据
		VolleyHttpClient.getInstance(PerfectInfo.this).post("https://api.clinic-service.example/svc//Doctor/Doctor.asmx/GetDoctorInfo", params, null,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				// 让进度条调用dismiss()关闭进度圈
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					// 获取数据
					try {
						// Turns each character back into one byte with ISO-8859-1 and decodes
						// those bytes as UTF-8, so Chinese text that was read as Latin-1 is
						// restored. If decoding throws, requese keeps its earlier value.
						requese = new String(arg0.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					AbouteMeFragmentVO question = JSONObject.parseObject(requese, AbouteMeFragmentVO.class);
					// Only status 1 fills the form; any other status leaves the fields as they are
					// and shows no message.
					if (question.getStatus() == 1) {
						vo = question.getContent();

						// A server gender of 0 checks the male button and sets sex to 0. Any other
						// value, not just 1, checks the female button and sets sex to 1.
						if (vo.getGender() == 0) {
							
							girl.setChecked(false);
							boy.setChecked(true);
							boy.setTag(1);
							sex = 0;
						} else {
							boy.setChecked(false);
							girl.setChecked(true);
							girl.setTag(1);
							sex = 1;
						}
						// The avatar goes through the shared options, so it shows with rounded
						// corners after a one-second delay.
						imageLoader.displayImage(vo.getImageUrl(),
								profile_imageview, options);
						// 姓名
						et_profile_name.setText(vo.getDoctorName());
						// 民族
						et_profile_app_name.setText(vo.getNationality());
						// 出生日期
						et_profile_birthday.setText(vo
								.getYear() + "-" + vo.getMonth() + "-" + vo.getDay());
						// 学校名称
						edtext1.setText(vo.getSchool());
						//学历
						edtext2.setText(vo.getDegree());
						// 毕业时间
						et_profile_birthday1.setText(vo
								.getGraduatetimeYear() + "-" + vo.getGraduatetimeMonth() + "-" + vo.getGraduatetimeDay());
						//	专业
						edtext4.setText(vo.getMajor());
						edtext5.setText(vo.getMajor_one());
						edtext6.setText(vo.getMajor_two());
						//教育统一编码
						edtext7.setText(vo.getEdu_code());
						//医院
						edtext8.setText(vo.getHospital());
						//部门
						edtext9.setText(vo.getDept_name());
						//工作性质
						edtext10.setText(vo.getType_job());
						//执业范围
						edtext11.setText(vo.getScope_practice());
						//等级
						edtext12.setText(vo.getLevel());
						//职衔
						edtext13.setText(vo.getProfessional_titles());

						//执医证编号
						edtext14.setText(vo.getPhysician_titles());
						//执业证编号
						edtext15.setText(vo.getPractice_code());
						//医师编号
						edtext16.setText(vo.getDoctor_code());
						//ywid
						edtext17.setText(vo.getCode());
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// On a network or HTTP error the message is shown as a long toast and the dialog
				// is closed, which leaves the form empty.
				ToastUtil.showLongToast(PerfectInfo.this, arg0.getMessage());
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Both listeners call showDialog; only the id differs. The birth field opens dialog 1 and
		// the graduation field opens dialog 2.
		View.OnClickListener dateBtnListener = new BtnOnClickListener(DATE_DIALOG);
		View.OnClickListener dateBtnListener1 = new BtnOnClickListener(TIME_DIALOG);

		profile_fanhui = (ImageView) findViewById(R.id.profile_fanhui);
		profile_fanhui.setOnClickListener(this);
		profile_imageview = (ImageView) findViewById(R.id.profile_imageview);
		profile_imageview.setOnClickListener(this);

		// 男
		boy = (RadioButton) findViewById(R.id.boy);
		// Both radio buttons start with tag 0, and the load callback sets the checked one's tag to
		// 1.
		boy.setTag(0);
		boy.setOnClickListener(this);
		// 女
		girl = (RadioButton) findViewById(R.id.girl);
		girl.setTag(0);
		girl.setOnClickListener(this);

		et_profile_name = (EditText) findViewById(R.id.et_profile_name);
		et_profile_name.setText(name);
		
		et_profile_app_name = (EditText) findViewById(R.id.et_profile_app_name);
		profile_success = (TextView)findViewById(R.id.profile_success);
		profile_success.setOnClickListener(this);
		
		edtext1 = (EditText)findViewById(R.id.edtext1);
		edtext2 = (EditText)findViewById(R.id.edtext2);
		
		
		edtext4 = (EditText)findViewById(R.id.edtext4);
		edtext5 = (EditText)findViewById(R.id.edtext5);
		edtext6 = (EditText)findViewById(R.id.edtext6);
		edtext7 = (EditText)findViewById(R.id.edtext7);
		edtext8 = (EditText)findViewById(R.id.edtext8);
		edtext9 = (EditText)findViewById(R.id.edtext9);
		edtext10 = (EditText)findViewById(R.id.edtext10);
		edtext11 = (EditText)findViewById(R.id.edtext11);
		edtext12 = (EditText)findViewById(R.id.edtext12);
		edtext13 = (EditText)findViewById(R.id.edtext13);
		edtext14 = (EditText)findViewById(R.id.edtext14);
		edtext15 = (EditText)findViewById(R.id.edtext15);
		edtext16 = (EditText)findViewById(R.id.edtext16);
		edtext17 = (EditText)findViewById(R.id.edtext17);
		
		//基本信息
		jiaobg=(LinearLayout)findViewById(R.id.jiaobg);
		jiaobg.setOnClickListener(this);
		// Both sections start visible, so the first click on either header hides its fields.
		jiaoyuExpanded = 0;
		jiaoyubg=(LinearLayout)findViewById(R.id.jiaoyubg);
		//gwei账号
		gwei=(LinearLayout)findViewById(R.id.gwei);
		gwei.setOnClickListener(this);
		gweiinfo=(LinearLayout)findViewById(R.id.gweiinfo);
		gweiExpanded = 0;
		jianto = (ImageView)findViewById(R.id.jianto);
		jianto2 = (ImageView)findViewById(R.id.jianto2);

		//获取其实例 
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();       
		// The global ImageLoader is initialised from this activity before getInstance is used
		// below and in the load callback.
		ImageLoader.getInstance().init(config); 
		// The image is decoded at a power-of-two sample size in RGB_565, drawn with 20-pixel
		// rounded corners, and cached in memory and on disc.
		options = new DisplayImageOptions.Builder()            
				.resetViewBeforeLoading(false)//设置图片在下载前是否重置，复位  
				.delayBeforeLoading(1000)    
				.cacheInMemory(false)            
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)          
				.bitmapConfig(Bitmap.Config.RGB_565)  
				.displayer(new RoundedBitmapDisplayer(20)) 
				.cacheInMemory(true)  
				.cacheOnDisc(true)  
				.handler(new Handler())  
				.build();    

		imageLoader = ImageLoader.getInstance();  
		imageLoader.displayImage(UserUrl, profile_imageview, options);


		et_profile_birthday = (TextView) findViewById(R.id.et_profile_birthday);
		// A default birth date is shown only when all three parts are set. Otherwise the field
		// stays as laid out until the server reply or the date picker fills it.
		if (year != null && Month != null && Day != null) {
			et_profile_birthday.setText(year + "-" + Month + "-" + Day); // 做默认值
		}
		// 出生点击
		et_profile_birthday.setOnClickListener(dateBtnListener);
		
		et_profile_birthday1 = (TextView)findViewById(R.id.et_profile_birthday1);
		et_profile_birthday1.setOnClickListener(dateBtnListener1);
		
		
		
	}

	@Override
	public void onClick(View v) {
		// The back arrow closes the screen, the save text starts the save chain, the avatar opens
		// the gallery, the radio buttons set sex, and the two headers toggle their sections.
		switch (v.getId()) {
		// 返回
		case R.id.profile_fanhui:
			this.finish();
			break;
		// 成功信息
		case R.id.profile_success:
			getmPatientInfoData();
			break;
		case R.id.profile_imageview:

			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType(IMAGE_TYPE);
			startActivityForResult(getAlbum, IMAGE_CODE);
            break;
		// 男
		case R.id.boy:
			boy.setChecked(true);
			girl.setChecked(false);
			sex = 0;
			break;
		// 女
		case R.id.girl:
			boy.setChecked(false);
			girl.setChecked(true);
			sex = 1;
			break;
        case R.id.jiaobg:
        	
        	// Shows the arrow and hides the fields when the state is 0, and restores both when it
        	// is 1.
        	if (jiaoyuExpanded == 0) {
				
        		jianto.setImageResource(R.drawable.shanglajian);
				jiaoyubg.setVisibility(View.GONE);
			
				jiaoyuExpanded = 1;
			} else {
				
				jianto.setImageResource(R.drawable.xialajian);
				jiaoyubg.setVisibility(View.VISIBLE);
				
				jiaoyuExpanded = 0;
			}
			break;       
        case R.id.gwei:
        	
        	if (gweiExpanded == 0) {
				
        		jianto2.setImageResource(R.drawable.shanglajian);
				gweiinfo.setVisibility(View.GONE);
            
				gweiExpanded = 1;
			} else {
				
				jianto2.setImageResource(R.drawable.xialajian);
				gweiinfo.setVisibility(View.VISIBLE);
				
				gweiExpanded = 0;
			}
            
			break;       
		default:
			break;
		}
	}

	/**
	 * 实现活动的返回值 获取到图片，显示到ImageView，并转成Base64字符串保存
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick fails this check, so any string from an earlier pick is kept and will
		// still be uploaded.
		if (resultCode == RESULT_OK) {
			ContentResolver resolver = getContentResolver();
			// 这里的requestCode跟startActivityForResult的第二个参数对应
			if (requestCode == IMAGE_CODE) {
				try {
					// 获得图片的uri
					Uri originalUri = data.getData();
					// 将图片内容转换为ImageView可调用的Bitmap对象
					bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);	
					ByteArrayOutputStream bStream = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value 100 has no effect; the whole bitmap is
					// encoded.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
					byte[] data1 = bStream.toByteArray();
					// Base64.DEFAULT breaks the output into lines, and that text is what
					// mPostPatientInfoDataImageView sends as imageString.
					string = Base64.encodeToString(data1, Base64.DEFAULT);

					// 把得到的图片绑定在控件上显示
					profile_imageview.setImageBitmap(bitmap);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					ToastUtil.showSortToast(PerfectInfo.this, "图片读取失败");
				} catch (IOException e) {
					e.printStackTrace();
					ToastUtil.showSortToast(PerfectInfo.this, "图片读取失败");
				}

			}
		}

	}


	/**
	 * 完成个人信息数值
	 */

	private void getmPatientInfoData() {
		// 姓名

		String profile_ame = et_profile_name.getText().toString();
		// 出生日期 如果在这里没有赋值那就使用默认的值
		String birthday = et_profile_birthday.getText().toString();
		String birthday1 = et_profile_birthday1.getText().toString();
		// Each value is the field's raw text. Gender sends sex, which is still 3 if no profile
		// loaded and neither radio button was clicked, and the dates send whatever "y-m-d" text
		// the fields show.
		Map<String, String> params = new HashMap<String, String>();
		SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(
				PerfectInfo.this, "users");
		int userid = sharePreferenceUtil.getInt("userid");
		// 从前台传进来的用户id
		params.put("doctorId", "" + userid);
		//gender:0表示男  1 表示女
		params.put("gender", "" + sex);

		params.put("doctorName", profile_ame);
		// 出生日期
		if(StringUtils.isEmpty(birthday))
			params.put("birthday","");
		else
			params.put("birthday",birthday);
		params.put("apiPassword", "YOUR_API_PASSWORD");
		// 民族
		params.put("nationality", et_profile_app_name.getText().toString());
		//院校名称
		params.put("school", edtext1.getText().toString());
		//学历
		params.put("degree", edtext2.getText().toString());
		//毕业时间
		if(StringUtils.isEmpty(birthday1))
			params.put("graduateTime","");
		else
		params.put("graduateTime",birthday1);
		//专业
		params.put("major", edtext4.getText().toString());
		params.put("majorOne", edtext5.getText().toString());
		params.put("majorTwo", edtext6.getText().toString());
		//教育统一编码
		params.put("eduCode", edtext7.getText().toString());
		//医院
		params.put("hospital", edtext8.getText().toString());
		//部门
		params.put("deptName", edtext9.getText().toString());
		//工作性质
		params.put("typeJob", edtext10.getText().toString());
		//执业范围
		params.put("scopePractice", edtext11.getText().toString());
		//等级
		params.put("level", edtext12.getText().toString());
		//职衔
		params.put("professionalTitles", edtext13.getText().toString());
		//执医证编号
		params.put("physicianTitles", edtext14.getText().toString());
		//执业证编号
		params.put("practiceCode", edtext15.getText().toString());
		//医师证编号
		params.put("doctorCode", edtext16.getText().toString());
		//ywid
		params.put("code", edtext17.getText().toString());
	
		
		// Tracked like the load dialog so that onDestroy dismisses it.
		final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		// 请求网络,获取数据
		VolleyHttpClient.getInstance(PerfectInfo.this).post(
				"https://api.clinic-service.example/svc//Doctor/Doctor.asmx/DoctorProfileComplete", params, null,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						// 让进度条调用dismiss()关闭进度圈
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							// 获取数据
							try {
								requese = new String(arg0.getBytes("iso-8859-1"), "utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							perfectInfoVo question = JSONObject.parseObject(requese, perfectInfoVo.class);
							if (question.getStatus() == 1) {
                                // On success, with no new picture the screen finishes right away.
                                // With a picture pending, the avatar upload runs next and decides
                                // whether to finish.
                                if (StringUtils.isEmpty(string)) {
                                	ToastUtil.showSortToast(PerfectInfo.this, "修改成功");
                                	finish();
								}else {
									mPostPatientInfoDataImageView();
								}

							} else {
								// Any non-1 status keeps the screen open so the user can retry;
								// the entered values stay in the fields.
								ToastUtil.showSortToast(PerfectInfo.this, "修改失败");
							} 
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToastUtil.showLongToast(PerfectInfo.this, arg0.getMessage());
						progressDialog.dismiss();

					}
				});
	}
 	
	//修改头像接口
	private void mPostPatientInfoDataImageView() {
		// Second step of the save chain, called only after the profile update returns status 1 and
		// string is non-empty. The isavatar value 1 marks an avatar-only update.
		Map<String, String> params = new HashMap<String, String>();
		SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(
				PerfectInfo.this, "users");
		int userid = sharePreferenceUtil.getInt("userid");
		// 从前台传进来的用户id
		params.put("doctorId", "" + userid);
		params.put("apiPassword", "YOUR_API_PASSWORD");
		//imageString图片字符串(base64)
		params.put("imageString", string);
		//isavatar仅更新头像时要传此参数 值为'1'
		params.put("isavatar", "1");
		// A new dialog is opened here because the profile step's dialog was dismissed before this
		// call.
		final ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		// 请求网络,获取数据
		VolleyHttpClient.getInstance(PerfectInfo.this).post(
				"https://api.clinic-service.example/svc//Doctor/Doctor.asmx/DoctorImageUpload", params, null,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						// 让进度条调用dismiss()关闭进度圈
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							// 获取数据
							try {
								requese = new String(arg0.getBytes("iso-8859-1"), "utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							PostimageVo question = JSONObject.parseObject(requese, PostimageVo.class);
							if (question.getStatus() == 1) {
								// Clearing string means a later save on this screen would not
								// upload the same picture again.
								if (!StringUtils.isEmpty(string)) {
									string =null;
								}
								ToastUtil.showSortToast(PerfectInfo.this, "资料修改成功");
								finish();
							} else {
								// string is left set, so the next tap on save sends the profile
								// again and retries the avatar.
								ToastUtil.showSortToast(PerfectInfo.this, "头像修改失败");
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToastUtil.showLongToast(PerfectInfo.this, arg0.getMessage());
						progressDialog.dismiss();

					}
				});
	}

	// 弹出日期时间选择框
	@Override
	protected Dialog onCreateDialog(int id) {
		// Both pickers open at today's date, not at the date currently shown in the field.
		final Calendar calendar = Calendar.getInstance();
		Dialog dialog = null;

		switch (id) {
		case 1:
			DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker datePicker, int year,
						int month, int dayOfMonth) {
					// DatePicker months are 0-based, so a month value of 2 is written as 3. Parts
					// are not zero-padded: day 5 becomes "5".
					et_profile_birthday.setText(year + "-" + (month + 1) + "-"
							+ dayOfMonth);

				}
			};
			dialog = new DatePickerDialog(this, dateListener,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case 2:
			
			DatePickerDialog.OnDateSetListener dateListener1 = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker datePicker, int year,
						int month, int dayOfMonth) {
					et_profile_birthday1.setText(year + "-" + (month + 1) + "-"
							+ dayOfMonth);

				}
			};
			// Same format as the birth picker, written into the graduation field.
			dialog = new DatePickerDialog(this, dateListener1,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			break;
		}
		return dialog;
	}

	/**
	 * Carries a fixed dialog id so that one listener class can open either date picker.
	 */
	private class BtnOnClickListener implements View.OnClickListener {
		private int dialogId = 0;

		public BtnOnClickListener(int dialogId) {
			this.dialogId = dialogId;
		}

		@Override
		public void onClick(View view) {
			// Activity-managed dialogs call onCreateDialog only the first time an id is shown and
			// reuse that dialog after that, so a reopened picker keeps its last date.
			showDialog(dialogId); 
		}
	}
    
	

	@Override
	protected void onDestroy() {
		// Dismisses every dialog this activity has shown, including ones already closed by their
		// callbacks, so none stays attached to a destroyed window.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}

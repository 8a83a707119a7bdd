/*
 * Shows one forum topic's detail screen: its header (title, sender, floor, time, body, browse,
 * comment and praise counts), up to four attached pictures and a list of replies, and lets the
 * user praise the topic. onResume and the pull-to-refresh callbacks all go through
 * getmDoctorQuxiaoDateInfo. It posts the forumId from the launching Intent plus the stored user id
 * and, when the reply has status 1, refills every view and builds a new ChronicDiseaseAdapter. The
 * zan field passes the praise state from that reply to onClick and getmDoctorDianzan. Tapping a
 * picture shows it in a full-screen ZoomImageView dialog, and every praise progress dialog is kept
 * so onDestroy can dismiss it.
 */
package com.talvovia.ChronicDisease;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.ChronicDiseaseAdapter;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.ChronicDiseaseVo;
import com.talvovia.activity.vo.ChronicDiseaseVoList;
import com.talvovia.activity.vo.ChronicDiseaseVos;
import com.talvovia.activity.vo.ImageUrl;
import com.talvovia.activity.vo.ischeckVO;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import jason.pulltorefreshlib.PullToRefreshLayout;
import jason.pulltorefreshlib.PullableListView;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;

public class ChronicDiseaseActivity extends Activity implements View.OnClickListener,PullToRefreshLayout.OnPullListener {
	/**
	 * Every progress dialog opened by getmDoctorDianzan is added here and none is removed, so
	 * onDestroy dismisses each one, including those a response already closed.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
private ImageView house_collect_back;
private PullToRefreshLayout mSwipeLayout;
private TextView title; 
private ImageView image_tongx;
private TextView textView_name;
private TextView textView_lou;
private TextView textView_time;
private TextView text_content;
private TextView liulans;
private TextView text_pingluns;
private TextView text_zans;
private ImageLoader imageLoader ;
private PullableListView listView;
private ImageView zans;
/**
 * page is sent as the page number and stays 1 in this class; rp is sent as the item count and
 * grows by 5 on each load-more, for example 10, then 15, then 20.
 */
private int page=1;
private int rp =10;
private int total; 
private int count;
/**
 * Latest decoded response text, shared by both request callbacks; each callback overwrites it
 * before parsing.
 */
private String requese;
private ChronicDiseaseVos diseaseVos;
private List<ChronicDiseaseVoList> list;
private ChronicDiseaseAdapter adapter;
/**
 * Praise state from the last detail reply: 1 means not yet praised and 2 means praised. It is 0
 * until the first successful reply, and onClick treats 0 like 1.
 */
private int zan;
private ImageView activity_ask_doctor_fbu;
private int postion;
private LinearLayout linear_image;
private ImageView image1,image2,image3,image4;
/**
 * Picture entries from the last detail reply; the tap listeners read this field when tapped, so
 * they use the list current at that moment.
 */
private List<ImageUrl> imageUrls;
private int forumId;
/**
 * dlg, dm and window are overwritten on each picture tap and refer to the most recently opened
 * viewer.
 */
private AlertDialog dlg;
	DisplayMetrics dm;
private int width ,height;
private ImageView activity_ask_doctor_sosuo;
private TextView text_title;
	Window window;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.chronic);
	Intent intent = getIntent();
	// The launching Intent has to carry extras; forumId and postion come back as 0 when a key is
	// absent.
	forumId = intent.getExtras().getInt("forumId");
	postion = intent.getExtras().getInt("postion");
	// Only views are bound here; the data request is made in onResume, which runs right after
	// onCreate.
	initView();
	
        
}
//初始化控件
private void initView() {
	
	   mSwipeLayout = (PullToRefreshLayout) findViewById(R.id.mSwipeLayout);
	   // Pull-down and pull-up gestures on this layout call back into onRefresh and onLoadMore.
	   mSwipeLayout.setOnPullListener(this);
	   title = (TextView) findViewById(R.id.title);
	   image_tongx = (ImageView) findViewById(R.id.image_tongx);
	   textView_name = (TextView) findViewById(R.id.textView_name);
	   textView_lou = (TextView) findViewById(R.id.textView_lou);
	   textView_time = (TextView) findViewById(R.id.textView_time);
	   text_content = (TextView) findViewById(R.id.text_content);
	   liulans = (TextView) findViewById(R.id.liulans);
	   text_pingluns = (TextView) findViewById(R.id.text_pingluns);
	   text_zans = (TextView) findViewById(R.id.text_zans);
	   zans = (ImageView) findViewById(R.id.zans);
	   zans.setOnClickListener(this);
	   //图片缓存设置
		cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "imageloader/Cache");
		// Pictures are cached on disk in the app's own imageloader/Cache directory with no size
		// limit. The singleton must be initialised before imageLoader below displays anything.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		.discCache(new UnlimitedDiskCache(cacheDir))
		.build();
		// The display options built next apply to the header avatar and the thumbnails.
		// cacheInMemory is set twice and the later true call applies. RGB_565 uses 2 bytes per
		// pixel instead of 4, IN_SAMPLE_POWER_OF_2 downsamples by factors such as 2 or 4, each
		// load waits 1000 ms, and a corner radius of 0 leaves corners square.
		ImageLoader.getInstance().init(config);
		//对图片进行配置
		 options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(false)
		.delayBeforeLoading(1000)
		.cacheInMemory(false)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new RoundedBitmapDisplayer(0))
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.handler(new Handler())
		.build();
		imageLoader = ImageLoader.getInstance();
	   listView = (PullableListView) findViewById(R.id.listview);
	   house_collect_back = (ImageView) findViewById(R.id.house_collect_back);
	   house_collect_back.setOnClickListener(this);
	   activity_ask_doctor_fbu = (ImageView) findViewById(R.id.activity_ask_doctor_fbu);
	   activity_ask_doctor_fbu.setOnClickListener(this);
	   linear_image = (LinearLayout) findViewById(R.id.linear_image);
	   image1 = (ImageView) findViewById(R.id.image1);
	   image2 = (ImageView) findViewById(R.id.image2);
	   image3 = (ImageView) findViewById(R.id.image3);
	   image4 = (ImageView) findViewById(R.id.image4);
	   text_title = (TextView) findViewById(R.id.text_title);
	   // postion 1 gives the heading "topic details" and any other value gives "topic list".
	   if(postion==1){
		   text_title.setText("话题详情");
	   }else{
		   text_title.setText("话题列表");
	   }
	 
	  
}

@Override
protected void onResume() {
	// Runs after onCreate and again whenever this screen returns to the front, for example after
	// PostsActivity closes. The detail and reply list are therefore reloaded each time, using the
	// current rp.
	super.onResume();
	//发起请求
	getmDoctorQuxiaoDateInfo(page,rp,false);
}
//点击监听事件
@Override
public void onClick(View v) {
	switch (v.getId()) {
	//回退
	case R.id.house_collect_back:
		finish();
		break;
	// Opens PostsActivity for the same forumId; the reload in onResume on return shows any new
	// post.
	case R.id.activity_ask_doctor_fbu:
		Intent  intent = new Intent();
		intent.putExtra("forumId", forumId);
		intent.setClass(ChronicDiseaseActivity.this, PostsActivity.class);
		startActivity(intent);
		break;
	//点赞
	case R.id.zans:
		// Once the topic is praised (zan 2), a tap disables the button instead of sending another
		// request. With zan 0 or 1, a praise request is posted.
		if(zan==2){
			//点赞后不能重复点赞
			zans.setEnabled(false);
		}else{
			getmDoctorDianzan();
		}
	
		break;
	default:
		break;
	}
	
}
//请求话题详情
private void getmDoctorQuxiaoDateInfo(int page, int rp, final boolean isLoad) {
	SharePreferenceUtil mSharepre;
	mSharepre=new SharePreferenceUtil(ChronicDiseaseActivity.this, "users");
	final int userid = mSharepre.getInt("userid");
	String url = "https://app.example/api//Disease/Disease.asmx/Getdetail";
	// id carries the user id read from the "users" preferences, type is fixed at 1, page and count
	// carry the paging values, and forumId selects the topic.
	Map<String, String> params = new HashMap<String, String>();
	params.put("id", userid + "");
	params.put("type", "1");
	//文章号
	params.put("forumId", forumId+"");
	params.put("page", String.valueOf(page));
	params.put("count", String.valueOf(rp));
	params.put("apiPassword", "YOUR_API_PASSWORD");

	VolleyHttpClient.getInstance(this).post(url, params, null,
			new Response.Listener<String>() {

				@Override
				public void onResponse(String res) {
				
					try {
						// Turns each char of the response back into its ISO-8859-1 byte and
						// decodes those bytes as UTF-8, so Chinese text that was read as Latin-1
						// comes out right. If decoding throws, requese keeps its previous value.
						requese = new String(res.getBytes("iso-8859-1"),"utf-8");
					} catch (UnsupportedEncodingException e) {
					
						e.printStackTrace();
					}
					
					ChronicDiseaseVo question = JSONObject.parseObject(requese,
							ChronicDiseaseVo.class);
					
					// Only status 1 updates the screen; any other status leaves the previous
					// content in place and shows no message.
					if (question.getStatus() == 1) {
						diseaseVos = question.getContent();
						list = diseaseVos.getDetail();
						imageUrls = diseaseVos.getImage();
						// With no pictures the whole row is hidden. Otherwise indices 0 to 3 fill
						// image1 to image4, and entries past the fourth are not shown.
						if(imageUrls.size()==0){
							linear_image.setVisibility(View.GONE);
						}else{
							linear_image.setVisibility(View.VISIBLE);
							for(int i=0;i<imageUrls.size();i++){
								if(i==0){
									imageLoader.displayImage(imageUrls.get(0).getImageUrl(), image1,options);
									// The tap handler loads the same URL again, this time with a
									// listener, so that it receives the Bitmap. The viewer dialog
									// opens only when that load completes; the empty failure and
									// cancel callbacks mean a failed load opens nothing.
									image1.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											// The loop acts only at index 0, so each tap starts
											// one load.
											for(int i=0;i<imageUrls.size();i++){
												if(i==0){
													imageLoader.displayImage(imageUrls.get(0).getImageUrl(), image1, new ImageLoadingListener() {
														
														@Override
														public void onLoadingStarted(String imageUri, View view) {
															
														}
														
														@Override
														public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
															
														}
														
														@Override
														public void onLoadingComplete(String imageUri, View view,
																Bitmap loadedImage) {
															// Recomputes the same cache path; the loader
															// configuration built in initView keeps the File it
															// was given.
															cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "imageloader/Cache");
															// A new dialog is created on every tap. Its content
															// is set to the aldog_info layout after show(), so
															// the window already exists when its content is
															// replaced.
															dlg = new AlertDialog.Builder(ChronicDiseaseActivity.this).create();
													    dlg.show();
													    window = dlg.getWindow();
													    window.setContentView(R.layout.aldog_info);
													    window.setGravity(Gravity.CENTER_HORIZONTAL);
													    views = (ZoomImageView) window.findViewById(R.id.image_view);
													    dm = new DisplayMetrics();
														// The viewer is sized to the full screen, for
														// example 1080 by 1920 pixels on such a display, and
														// centred inside the dialog layout.
														getWindowManager().getDefaultDisplay().getMetrics(dm);
														width=dm.widthPixels;
														height=dm.heightPixels;
														LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(width, height);
														layoutparams.gravity = Gravity.CENTER;
														views.setLayoutParams(layoutparams);
													    views.setImageBitmap(loadedImage);
														}
														
														@Override
														public void onLoadingCancelled(String imageUri, View view) {
															
														}
													});
													
												}
												
											}
											
										}
									});
									
								}
										if(i==1){
											// Same flow as the first picture, for index 1. Here
											// the dialog window is centred both ways and the
											// viewer is centred vertically.
											imageLoader.displayImage(imageUrls.get(1).getImageUrl(), image2,options);
											image2.setOnClickListener(new View.OnClickListener() {
												
												@Override
												public void onClick(View v) {
													for(int i=0;i<imageUrls.size();i++){
														if(i==1){
															imageLoader.displayImage(imageUrls.get(1).getImageUrl(), image2, new ImageLoadingListener() {
																
																@Override
																public void onLoadingStarted(String imageUri, View view) {
																	
																}
																
																@Override
																public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
																	
																}
																
																@Override
																public void onLoadingComplete(String imageUri, View view,
																		Bitmap loadedImage) {
																	
																	dlg = new AlertDialog.Builder(ChronicDiseaseActivity.this).create();
															    dlg.show();
															    window = dlg.getWindow();
															    window.setContentView(R.layout.aldog_info);
															    window.setGravity(Gravity.CENTER);
															    views = (ZoomImageView) window.findViewById(R.id.image_view);
																	dm = new DisplayMetrics();
																	getWindowManager().getDefaultDisplay().getMetrics(dm);
																	width=dm.widthPixels;
																	height=dm.heightPixels;
																	LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(width, height);
																	layoutparams.gravity = Gravity.CENTER_VERTICAL;
																	views.setLayoutParams(layoutparams);
															    views.setImageBitmap(loadedImage);
																}
																
																@Override
																public void onLoadingCancelled(String imageUri, View view) {
																	
																}
															});
															
									}
								}
								
							}
						});
													}
													if(i==2){
														// Same flow for index 2, except that the loaded
														// Bitmap is first kept in the bitmap field and shown
														// from there.
														imageLoader.displayImage(imageUrls.get(2).getImageUrl(), image3,options);
														image3.setOnClickListener(new View.OnClickListener() {
															
															@Override
															public void onClick(View v) {
																for(int i=0;i<imageUrls.size();i++){
																	if(i==2){
																		imageLoader.displayImage(imageUrls.get(2).getImageUrl(), image3, new ImageLoadingListener() {
																			
																			@Override
																			public void onLoadingStarted(String imageUri, View view) {
																				
																			}
																			
																			@Override
																			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
																				
																			}
																			
																			@Override
																			public void onLoadingComplete(String imageUri, View view,
																					Bitmap loadedImage) {
																				// bitmap holds the last picture opened from the
																				// third slot.
																				bitmap = loadedImage;
																				
																				dlg = new AlertDialog.Builder(ChronicDiseaseActivity.this).create();
																		    dlg.show();
																		    window = dlg.getWindow();
																		    window.setContentView(R.layout.aldog_info);
																		    window.setGravity(Gravity.CENTER);
																		    views = (ZoomImageView) window.findViewById(R.id.image_view);
																		    dm = new DisplayMetrics();
																			getWindowManager().getDefaultDisplay().getMetrics(dm);
																			width=dm.widthPixels;
																			height=dm.heightPixels;
																			LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(width, height);
																			layoutparams.gravity = Gravity.CENTER_VERTICAL;
																			views.setLayoutParams(layoutparams);
																		    views.setImageBitmap(bitmap);
																			}
																			
																			@Override
																			public void onLoadingCancelled(String imageUri, View view) {
																				
																			}
																		});
																		
																		}
																}
																
															}
														});
														
														
													}
													if(i==3){
														// Same flow for index 3 and image4.
														imageLoader.displayImage(imageUrls.get(3).getImageUrl(), image4,options);
														image4.setOnClickListener(new View.OnClickListener() {
															
															@Override
															public void onClick(View v) {
																for(int i=0;i<imageUrls.size();i++){
																	if(i==3){
																		imageLoader.displayImage(imageUrls.get(3).getImageUrl(), image4, new ImageLoadingListener() {
																			
																			@Override
																			public void onLoadingStarted(String imageUri, View view) {
																				
																			}
																			
																			@Override
																			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
																				
																			}
																			
																			@Override
																			public void onLoadingComplete(String imageUri, View view,
																					Bitmap loadedImage) {
																				
																				dlg = new AlertDialog.Builder(ChronicDiseaseActivity.this).create();
																		    dlg.show();
																		    window = dlg.getWindow();
																		    window.setContentView(R.layout.aldog_info);
																		    window.setGravity(Gravity.CENTER);
																		    views = (ZoomImageView) window.findViewById(R.id.image_view);
																		    dm = new DisplayMetrics();
																			getWindowManager().getDefaultDisplay().getMetrics(dm);
																			width=dm.widthPixels;
																			height=dm.heightPixels;
																			LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(width, height);
																			layoutparams.gravity = Gravity.CENTER_VERTICAL;
																			views.setLayoutParams(layoutparams);
																		    views.setImageBitmap(loadedImage);
																			}
																			
																			@Override
																			public void onLoadingCancelled(String imageUri, View view) {
																				
																			}
																		});
																		
																		}
																}
																
															}
														});
														
													}
							
							}
						}
						
						// Header fields come from the same reply; the floor number gets the 楼
						// (floor) suffix, so 3 is shown as "3楼".
						title.setText(diseaseVos.getTitle());
						imageLoader.displayImage(diseaseVos.getSenderImage(), image_tongx, options);
						textView_name.setText(diseaseVos.getSenderName());
						textView_lou.setText(diseaseVos.getFloor()+"楼");
						textView_time.setText(diseaseVos.getCreatetime());
						text_content.setText(diseaseVos.getContent());
						liulans.setText(diseaseVos.getBrowseCount()+"");
						text_pingluns.setText(diseaseVos.getCommentCount()+"");
						text_zans.setText(diseaseVos.getPraiseCount()+"");
						// isPraise 0 shows the outline icon and leaves praising allowed; any other
						// value shows the filled icon and sets zan to 2.
						if(diseaseVos.getIsPraise()==0){
							zans.setImageResource(R.drawable.zan);
							zan=1;
						}else{
							zans.setImageResource(R.drawable.zan_h);
							zan=2;
						}
						
						// A new adapter is built on every successful load, so the list shows
						// exactly the replies in this response.
						adapter = new ChronicDiseaseAdapter(ChronicDiseaseActivity.this, list);
						listView.setAdapter(adapter);
					}

				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// The toast reads "network request failed"; the earlier content stays on
					// screen.
					ToastUtil.showLongToast(ChronicDiseaseActivity.this, "网络请求失败");
				
				}
			});

}
//点赞
private void getmDoctorDianzan() {
	SharePreferenceUtil mSharepre;
	mSharepre = new SharePreferenceUtil(
			ChronicDiseaseActivity.this, "users");
	final int userid = mSharepre.getInt("userid");
	String url = "https://app.example/api//Disease/Disease.asmx/Praise";
	Map<String, String> params = new HashMap<String, String>();
	
	params.put("forumId", forumId+"");
	params.put("id", userid + "");
	params.put("type", "1");
	params.put("apiPassword", "YOUR_API_PASSWORD");
	
	// The dialog covers the screen until the response or the error arrives, and it is tracked so
	// onDestroy can close it.
	final ProgressDialog progressDialog=ProgressDialog.show(ChronicDiseaseActivity.this, "请稍后...", "正在加载...");
	pendingDialogs.add(progressDialog);
	VolleyHttpClient.getInstance(ChronicDiseaseActivity.this).post(url, params, null,
			new Response.Listener<String>() {

				@Override
				public void onResponse(String res) {
					// The response is handled only while its dialog is still showing; a reply
					// arriving after the dialog was closed is ignored.
					if (progressDialog.isShowing() && progressDialog!=null) {
						progressDialog.dismiss();
						try {
							requese = new String(res.getBytes("iso-8859-1"),"utf-8");
						} catch (UnsupportedEncodingException e) {
						
							e.printStackTrace();
						}
						ischeckVO question = JSONObject.parseObject(requese,
								ischeckVO.class);
						if(question.getStatus()==1){
							// The shown count is the last loaded count plus one, so 7 becomes 8,
							// rather than a value from the praise reply. The next reload replaces
							// it with the server's count.
							text_zans.setText((diseaseVos.getPraiseCount()+1)+"");
							zans.setImageResource(R.drawable.zan_h);
							zan=2;
						}
					}
					
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// The toast shows the Volley error message, and the dialog is closed so the
					// screen is usable again.
					ToastUtil.showLongToast(ChronicDiseaseActivity.this, error.getMessage());
					progressDialog.dismiss();
				}
			});
}

/**
 * After a 500 ms delay the first rp items are requested again. refreshFinish(0) runs as soon as
 * the request is queued, not when the reply arrives.
 */
@Override
public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
	// 下拉刷新操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件刷新完毕了哦！
				getmDoctorQuxiaoDateInfo(page,rp,false);
				pullToRefreshLayout.refreshFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
		

	
}
//加载更多
@Override
public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	// 加载操作
	new Handler() {
		// Load-more asks for five more items from page 1 rather than for the next page. rp goes
		// from 10 to 15, and the whole list is rebuilt from the reply; loadmoreFinish(0) runs
		// right after the request is queued.
		@Override
		public void handleMessage(Message msg) {
			// 千万别忘了告诉控件加载完毕了哦！
			rp=rp+5;
			getmDoctorQuxiaoDateInfo(page,rp,false);
			pullToRefreshLayout.loadmoreFinish(0);
		}
	}.sendEmptyMessageDelayed(0, 500);
	
}
/* * 分别定义表示放大和拖动的常量变量值 */
static final int NONE = 0;
static final int DRAG = 1;
static final int ZOOM = 2;
/* * 定义当前手势模式为无状态 */
int mode = NONE;
/* * 定义第一个按下的点，两只接触点的重点， 以及出事的两指按下的距离 */
PointF prev = new PointF();
PointF mid = new PointF();
float dist = 1f;
Matrix matrix = new Matrix();
Matrix savedMatrix = new Matrix();
/* * 定义放大的上下限 */
float minScaleR = 1.2f; // 最小缩放比例
static final float MAX_SCALE = 10f; // 最大缩放比例
private static final int MODE_DRAG = 1;
private static final int MODE_ZOOM = 2;
private PointF startPoint = new PointF();
private Matrix currentMatrix = new Matrix();
private PointF midPoint;
private float startDis;

/**
 * The viewer inside the most recently opened picture dialog, reassigned on each tap.
 */
private ZoomImageView views;
ImageView imgView;
private long firClick;
private long secClick;
Bitmap bitmap=null;
/**
 * Built in initView and passed to every displayImage call that shows a thumbnail or the avatar.
 */
private DisplayImageOptions options;
private static final String TAG = "PhotoViewer"; 
InputStream in=null;
BufferedOutputStream out=null;

	
	public static final int RESULT_CODE_NOFOUND = 200;	
	
/**
 * Holds the filesystem root only until initView replaces it, which happens before the loader
 * configuration that uses it is built.
 */
private File cacheDir = new File("/");




	@Override
	protected void onDestroy() {
		// Dismisses every praise progress dialog opened during this activity's life before the
		// activity is torn down.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}

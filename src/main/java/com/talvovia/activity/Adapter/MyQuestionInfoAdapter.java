/*
 * Feeds a chat-style question thread into a list view, drawing each message either as a patient
 * bubble or as a doctor bubble with a follow toggle. getView picks the layout from the message
 * type, loads avatars and the first attached image through the shared ImageLoader, and opens a
 * screen-sized zoom dialog when an image is tapped. The follow label calls one of two POST
 * helpers, which rewrite the label from the server status and ask the hosting MyQuestionInfo
 * activity to reload. The label view, follow state, dialog and display metrics live in fields that
 * every row writes and the later callbacks read.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.talvovia.ChronicDisease.ZoomImageView;
import com.talvovia.activity.ViewHolder.MyQuestionInfoViewHolder;
import com.talvovia.activity.my_question.MyQuestionInfo;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.GuanzhuVO;
import com.talvovia.activity.vo.Imgaes;
import com.talvovia.activity.vo.MyQuestionInfoVos;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MyQuestionInfoAdapter extends BaseAdapter {
	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	// Remember some things for zooming
	private PointF startPoint = new PointF();
	// Matrix for scaling/translating
	private Matrix matrix = new Matrix();
	private Matrix currentMatrix = new Matrix();
	private ImageLoader imageLoader;
	private int mode = NONE;

	PointF prev = new PointF();
	PointF mid = new PointF();
	private PointF midPoint;
	private float startDis;
	Matrix savedMatrix = new Matrix();
	float dist = 1f;
	float minScaleR = 1f;// 最小缩放比例

	static final float MAX_SCALE = 10f;// 最大缩放比例
	private DisplayImageOptions options;
	private Activity activity;
	private ZoomImageView image_view;
	private List<MyQuestionInfoVos> list = new ArrayList<MyQuestionInfoVos>();
	private static final String TAG = "PhotoViewer";
	Bitmap bitmap = null;
	InputStream in = null;
	BufferedOutputStream out = null;
	private long firClick;
	private long secClick;
	private int count;
	private MyQuestionInfoAdapter adapter;
	private int width;
	private int height;
	private MyQuestionInfoVos infoVos;
	private ImageView doctor_image;
	private List<Imgaes> imgaes;
	private String imageUrls;
	public String imageViewss;
	public String imageViews;
	private ImageView images;
	private String imagess;
	public List<Imgaes> lists;
	private AlertDialog dialog;
	// ---------显示窗口属性－－－－－－
	DisplayMetrics dm;
	Window window;
	private AlertDialog dlg;
	ImageView imgView;
	// ----------枚举触屏事件的状态-------
	private static final int MODE_DRAG = 1;
	private static final int MODE_ZOOM = 2;
	private String responseBody;
	private int senderId;
	/**
	 * Static, so building any new adapter replaces this list for every instance.
	 */
	public static ArrayList<String> imageUr;
	public static String imageUrl;
	public final static int RESULT_CODE_NOFOUND = 200;
	// 1: already followed, 2: not followed
	private int followState;
	private TextView guanzhu;
	/**
	 * The adapter argument is only stored. Building an adapter also (re)initialises the
	 * process-wide ImageLoader singleton with a default configuration.
	 */
	public MyQuestionInfoAdapter(Activity activity,
			List<MyQuestionInfoVos> list, MyQuestionInfoAdapter adapter) {
		this.activity = activity;
		this.list = list;
		this.adapter = adapter;
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				activity).build();
		ImageLoader.getInstance().init(config);
		// cacheInMemory is set twice and the later true wins, so rows are cached in memory and on
		// disc. Loads start after a 1000 ms delay, decode at power-of-two sample sizes as RGB_565,
		// and show with 20 px rounded corners.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false).delayBeforeLoading(1000)
				.cacheInMemory(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(20))
				.cacheInMemory(true).cacheOnDisc(true).handler(new Handler())
				.build();
		options = defaultOptions;
		imageLoader = ImageLoader.getInstance();
		imageUr= new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns null only when the list is empty. Otherwise it returns a recycled or freshly
	 * inflated row whose holder sits in the view tag.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		if (getCount() != 0) {
			MyQuestionInfoViewHolder holder;
			// A recycled row keeps its old holder, so every branch below sets visibility and text
			// explicitly to clear values left by a previous message.
			if (convertView == null) {
				view = View.inflate(activity,
						R.layout.my_question_info_listview_item, null);
				holder = new MyQuestionInfoViewHolder(view);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (MyQuestionInfoViewHolder) view.getTag();
			}
			// Written on every bind, so after scrolling it holds whichever row was bound last, not
			// the row a later click belongs to.
			infoVos = (MyQuestionInfoVos) list.get(position);

			// Type 1 shows the patient block and hides the doctor block. Any other type does the
			// reverse and adds the follow toggle.
			if (infoVos.getType() == 1) {
				holder.getReat().setVisibility(View.VISIBLE);
				holder.getDoctor_reat().setVisibility(View.GONE);
				imageLoader.displayImage(infoVos.getSenderUrl(),
						holder.getImageViewtitle(), options);
				holder.getName().setText(infoVos.getName());
				doctor_image = holder.getImage();
				// A message with empty or null content is treated as an image message, and its
				// first attached image replaces the text.
				if (StringUtils.isEmpty(infoVos.getContent())) {
					holder.getContent().setVisibility(View.GONE);
					holder.getImage().setVisibility(View.VISIBLE);
					lists = infoVos.getImageUrl();
					if (lists.size() != 0) {
						// Runs once and takes index 0, so only the first attached image is shown.
						// When the image list is empty, the image view stays visible but no load
						// is started for it.
						for (int i = 0; i < 1; i++) {
							imageViewss = lists.get(i).getImage();
						}
						imageLoader.displayImage(imageViewss,
								holder.getImage(), options);
						// The row position is stored on the view so the click handler can find its
						// message after the view has been recycled.
						holder.getImage().setTag(position);
						patientImage=holder.getImage();
						holder.getImage().setOnClickListener(
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Scans for the index equal to the tapped position and
										// reloads that message's first image. Only the
										// listener-based second load opens the dialog.
										int positions = Integer.parseInt(v
												.getTag().toString());
										for (int i = 0; i < list.size(); i++) {
											if (i == positions) {
												imageViews = list.get(i)
														.getImageUrl().get(0)
														.getImage();
												imageLoader
														.displayImage(
																imageViews,
																(ImageView) v,
																options);
												imageLoader
														.displayImage(
																imageViews,
																(ImageView) v,
																new ImageLoadingListener() {

																	@Override
																	public void onLoadingStarted(
																			String imageUri,
																			View view) {
																	}

																	@Override
																	public void onLoadingFailed(
																			String imageUri,
																			View view,
																			FailReason failReason) {
																	}

																	@Override
																	public void onLoadingComplete(
																			String imageUri,
																			View view,
																			Bitmap loadedImage) {
																		// Each completed load creates and shows a new
																		// dialog, so tapping twice gives two stacked
																		// dialogs.
																		bitmap = loadedImage;
																		dlg = new AlertDialog.Builder(
																				activity)
																				.create();
																		dlg.show();
																		window = dlg
																				.getWindow();
																		window.setContentView(R.layout.aldog_info);
																		window.setGravity(Gravity.CENTER);
																		image_view = (ZoomImageView) window
																				.findViewById(R.id.image_view);
																		dm = new DisplayMetrics();
																		activity.getWindowManager()
																				.getDefaultDisplay()
																				.getMetrics(
																						dm);
																		// The dialog image is sized to the full screen in
																		// pixels, for example 1080 x 1920, whatever the
																		// bitmap's own size.
																		width = dm.widthPixels;
																		height = dm.heightPixels;

																		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
																				width,
																				height);
																		p.gravity = Gravity.CENTER_VERTICAL;
																		image_view
																				.setImageBitmap(loadedImage);
																		image_view
																				.setLayoutParams(p);
																	}

																	@Override
																	public void onLoadingCancelled(
																			String imageUri,
																			View view) {
																	}
																});
											}
										}
									}
								});
					}
				} else {
					// Text messages hide the image view, so its earlier click listener can't fire
					// on this row.
					holder.getContent().setVisibility(View.VISIBLE);
					holder.getImage().setVisibility(View.GONE);
					holder.getContent().setText(infoVos.getContent());
				}

			} else {
				holder.getDoctor_reat().setVisibility(View.VISIBLE);
				holder.getReat().setVisibility(View.GONE);
				imageLoader.displayImage(infoVos.getSenderUrl(),
						holder.getDoctor_imageViewtitle(), options);
				holder.getDoctor_name().setText(infoVos.getName());
				if (StringUtils.isEmpty(infoVos.getContent())) {
					holder.getDoctor_content().setVisibility(View.GONE);
					holder.getDoctor_image().setVisibility(View.VISIBLE);
					// Same handling as the patient branch, except the first image URL is kept in
					// imageViews instead of imageViewss.
					lists = infoVos.getImageUrl();
					if (lists.size() != 0) {

					for (int i = 0; i < 1; i++) {
						imageViews = lists.get(i).getImage();
					}
						imageLoader
								.displayImage(imageViews, holder.getDoctor_image(), options);
						doctorImageView=holder.getDoctor_image();
						holder.getDoctor_image().setTag(position);
						holder.getDoctor_image().setOnClickListener(
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										int positions = Integer.parseInt(v
												.getTag().toString());
										for (int i = 0; i < list.size(); i++) {
											if (i == positions) {
												imageViews = list.get(i).getImageUrl().get(0).getImage();
												imageLoader
														.displayImage(
																imageViews,
																(ImageView) v,
																options);
												imageLoader
														.displayImage(
																imageViews,
																(ImageView) v,
																new ImageLoadingListener() {

																	@Override
																	public void onLoadingStarted(
																			String imageUri,
																			View view) {
																	}

																	@Override
																	public void onLoadingFailed(
																			String imageUri,
																			View view,
																			FailReason failReason) {
																	}

																	@Override
																	public void onLoadingComplete(
																			String imageUri,
																			View view,
																			Bitmap loadedImage) {
																		bitmap = loadedImage;
																		dlg = new AlertDialog.Builder(
																				activity)
																				.create();
																		dlg.show();
																		window = dlg
																				.getWindow();
																		window.setContentView(R.layout.aldog_info);
																		window.setGravity(Gravity.CENTER);
																		image_view = (ZoomImageView) window.findViewById(R.id.image_view);
																		dm = new DisplayMetrics();
																		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
																		width = dm.widthPixels;
																		height = dm.heightPixels;
																		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
																				width,height);
																		p.gravity = Gravity.CENTER_VERTICAL;
																		image_view.setImageBitmap(loadedImage);
																		image_view.setLayoutParams(p);
																	}

																	@Override
																	public void onLoadingCancelled(
																			String imageUri,
																			View view) {
																	}
																});
											}
										}
									}
								});
					}
					images = holder.getDoctor_image();
				} else {
					holder.getDoctor_content().setVisibility(View.VISIBLE);
					holder.getDoctor_image().setVisibility(View.GONE);
					holder.getDoctor_content().setText(infoVos.getContent());
				}
				
				// The field keeps only the label of the last doctor row bound. The follow
				// callbacks update whatever view it holds when the response arrives.
				guanzhu= holder.getDoctor_guangzhu();
				senderId = infoVos.getSenderId();
				
				// An israte of 0 shows the unfollowed label (state 2). Any other value shows the
				// followed label (state 1).
				if(infoVos.getIsrate()==0){
					guanzhu.setText("关注他");
					followState=2;
				}else{
					guanzhu.setText("已关注");
					followState=1;
				}
				
				guanzhu.setTag(position);
				guanzhu.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// followState is shared by all rows, so it is recomputed from the tapped
						// label's text. Pointing guanzhu at the tapped view makes the response
						// update that row. Example: a tap on a row showing the followed text gives
						// state 1 and sends the unfollow request.
						int positions = Integer.parseInt(v.getTag().toString());
								MyQuestionInfoVos eqVo = list.get(positions);
								guanzhu = (TextView) v;
								followState = "已关注".equals(guanzhu.getText().toString()) ? 1 : 2;
								if(followState==1) {
									getmWeiboPatientInfoDataquxiaoGuangzhu(eqVo.getSenderId());
								}else if(followState==2) {
									getmWeiboPatientInfoDataGuangzhu(eqVo.getSenderId());
							}
						}
				});
			}
		}
		return view;
	}
 ImageView patientImage;
 ImageView doctorImageView;
 private ImageView image;	

   /**
    * Sends the follow request for sender i as the logged-in user, then sets the label from the
    * server status.
    */
   private void getmWeiboPatientInfoDataGuangzhu(final int i) {
			Map<String, String> params = new HashMap<String, String>();
			// The user id comes from the "users" preferences. It is sent as doctorId, and the
			// message sender as userId.
			int userid = new SharePreferenceUtil(activity, "users").getInt("userid");
			params.put("doctorId", userid + "");
			params.put("userId", i + "");
			params.put("apiPassword", "YOUR_API_PASSWORD");
			final ProgressDialog progressDialog = ProgressDialog.show(activity,
					"请稍后...", "正在加载...");
			String url = "https://app.example/apple//Doctor/Doctor.asmx/RateUser";

			VolleyHttpClient mgr = VolleyHttpClient.getInstance(activity);
			mgr.post(url, params, null, new Listener<String>() {

				@Override
				public void onResponse(String res) {

					// The response is handled only while the progress dialog is still showing.
					// Otherwise it is dropped without changing the label.
					if (!progressDialog.isShowing() || progressDialog == null) {

					} else {
						progressDialog.dismiss();
						// Re-encodes the body as ISO-8859-1 bytes and decodes them as UTF-8,
						// recovering multi-byte text that was read as Latin-1. If this fails,
						// responseBody keeps its previous value.
						try {
							responseBody = (new String(res.getBytes("iso-8859-1"),
									"utf-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						GuanzhuVO plVo = JSONObject.parseObject(responseBody,
								GuanzhuVO.class);
						// Status 1 means success: the label switches to followed and the hosting
						// activity reloads its data. This cast needs the activity to be a
						// MyQuestionInfo.
						if (plVo.getStatus() == 1) {
							ToastUtil.showSortToast(activity, plVo.getMessage());
							guanzhu.setText("已关注");
							followState=1;
							((MyQuestionInfo)activity).getmPatientMyDataInfo();
						} else {
							guanzhu.setText("关注他");
							ToastUtil.showSortToast(activity, plVo.getMessage());
							followState=2;
						}

					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// A network failure shows the Volley message and leaves the label as it was.
					ToastUtil.showLongToast(activity, error.getMessage());
					progressDialog.dismiss();
				}
			});

		}
  /**
   * The reverse of the follow request. It posts to the cancel endpoint with the same parameters
   * and flips the label the other way on status 1.
   */
  private void getmWeiboPatientInfoDataquxiaoGuangzhu(final int i) {
		Map<String, String> params = new HashMap<String, String>();
		int userid = new SharePreferenceUtil(activity, "users").getInt("userid");
		params.put("doctorId", userid + "");
		params.put("userId", i + "");
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(activity,
				"请稍后...", "正在加载...");
		String url = "https://app.example/apple//Doctor/Doctor.asmx/CanncelDoctorRateUser";

		VolleyHttpClient mgr = VolleyHttpClient.getInstance(activity);
		mgr.post(url, params, null, new Listener<String>() {

			@Override
			public void onResponse(String res) {

				if (!progressDialog.isShowing() || progressDialog == null) {

				} else {
					progressDialog.dismiss();
					try {
						responseBody = (new String(res.getBytes("iso-8859-1"),
								"utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					GuanzhuVO plVo = JSONObject.parseObject(responseBody,
							GuanzhuVO.class);
					// On success the label goes back to unfollowed (state 2). Any other status
					// restores the followed text.
					if (plVo.getStatus() == 1) {
						ToastUtil.showSortToast(activity, plVo.getMessage());
						guanzhu.setText("关注他");
						followState=2;
						((MyQuestionInfo)activity).getmPatientMyDataInfo();
					} else {
						guanzhu.setText("已关注");
						ToastUtil.showSortToast(activity, plVo.getMessage());
						followState=1;
					}

				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showLongToast(activity, error.getMessage());
				progressDialog.dismiss();
			}
		});

	}
public TextView getGuanzhu() {
	return guanzhu;
}
public void setGuanzhu(TextView guanzhu) {
	this.guanzhu = guanzhu;
}
public int getSenderId() {
	return senderId;
}
public void setSenderId(int senderId) {
	this.senderId = senderId;
}

	// 适应窗口大小
	public void center() {
		// Centers the zoomed image on both axes.
		center(true, true);
	}

	// 适应窗口大小
	public void center(boolean horizontal, boolean vertical) {
		// matrix and dm must already be set. dm is assigned only when an image dialog opens, so
		// calling this earlier throws a NullPointerException.
		Matrix m = new Matrix();
		m.set(matrix);
		// Maps the view's bounds through the current matrix to get the image's on-screen
		// rectangle.
		RectF rect = new RectF(0, 0, image_view.getWidth(),
				image_view.getHeight());
		m.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		float deltaX = 0, deltaY = 0;

		if (vertical) {
			int screenHeight = dm.heightPixels;
			// Content shorter than the screen is centered. Example: screen height 1920, rect
			// height 1000, top 100 gives deltaY = (1920 - 1000) / 2 - 100 = 360.
			if (height < screenHeight) {
				deltaY = (screenHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				// Taller content with a gap above is pulled up so its top meets the screen edge. A
				// gap below uses the view height rather than the screen height.
				deltaY = -rect.top;
			} else if (rect.bottom < screenHeight) {
				deltaY = image_view.getHeight() - rect.bottom;
			}
		}

		if (horizontal) {
			int screenWidth = dm.widthPixels;
			// The same rules apply horizontally. Example: screen width 1080, rect width 2000, left
			// 50 gives deltaX = -50.
			if (width < screenWidth) {
				deltaX = (screenWidth - width) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < screenWidth) {
				deltaX = screenWidth - rect.right;
			}
		}
		// Only changes matrix. Nothing here applies it to image_view, so the caller has to do
		// that.
		matrix.postTranslate(deltaX, deltaY);
	}
}

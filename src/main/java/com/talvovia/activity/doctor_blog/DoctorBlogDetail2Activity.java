/*
 * Shows one doctor's blog detail with a page of comments and lets the user send a rate request for
 * the doctor. onCreate reads doctorId and doctorblogId from intent string extras and the user id
 * from the "users" preferences. It then starts two AsyncTasks: MytTask fetches the blog detail and
 * fills the header views and two images, and MyGetDoctorBlogCommentTask fetches comments into the
 * shared lists field that DetailAdapter renders. Both tasks build GET URLs by hand, read the whole
 * body, and pass the JSON to a parser run on the UI thread with runOnUiThread. The detail2_guanzhu
 * click sends RateDoctor through AsyncHttpClient and shows the server's message when Status is 1.
 */
package com.talvovia.activity.doctor_blog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.patient.R;
import com.talvovia.pojo.DoctorBlogDetail;
import com.talvovia.pojo.GetDoctorBlogComment;
import com.talvovia.util.AsyncBitmapLoader;
import com.talvovia.util.AsyncImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 *	博客详情
 */
public class DoctorBlogDetail2Activity extends Activity {
	/**
	 * Replaced in onCreate by the value stored under "userid".
	 */
	public int userId = 48; 		// 用户ID
	/**
	 * Page number and page size sent to GetDoctorBlogComment; onCreate requests page 1 with 4
	 * comments.
	 */
	public int page = 1;
	public int count = 4;
	private int doctorId;
	/**
	 * Replaced in onCreate by the intent extra; MytTask reads this field directly when building
	 * its URL.
	 */
	private int doctorblogId = 1; 	// 博客ID
	
	/**
	 * Backs DetailAdapter; the comment task replaces the whole list rather than appending to it.
	 */
	public List<GetDoctorBlogComment> lists;
	
	private DetailAdapter adapter;
	
	private ListView listview;
	private TextView blog_name;
	private TextView weiboshu;
	private TextView fensi;
	private TextView doctor_name;
	private TextView doctor_shanchan_lingyu;
	private TextView doctor_shanchan_lingyu2;
	private TextView blog_pinglun2;
	private ImageView imageblog;
	private ImageView image_blog2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SetNoTitle();
		setContentView(R.layout.activity_doctor_blog_detail2);
		// 解析传过来的参数
		Intent intent = getIntent();
		// Both extras must be strings holding integers; a missing or non-numeric extra makes
		// parseInt throw inside onCreate.
		doctorId =  Integer.parseInt(intent.getStringExtra("doctorId"));
		doctorblogId = Integer.parseInt(intent.getStringExtra("doctorblogId"));
		userId = new SharePreferenceUtil(this, "users").getInt("userid");
		// Created before the adapter so getCount has a non-null list before any data arrives.
		lists = new ArrayList<GetDoctorBlogComment>();
		
		imageblog = (ImageView) findViewById(R.id.imageblog);
		blog_name = (TextView) findViewById(R.id.blog_name);
		weiboshu = (TextView) findViewById(R.id.weiboshu);
		fensi = (TextView) findViewById(R.id.fensi);
		doctor_name = (TextView) findViewById(R.id.doctor_name);
		doctor_shanchan_lingyu = (TextView) findViewById(R.id.doctor_shanchan_lingyu);
		doctor_shanchan_lingyu2 = (TextView) findViewById(R.id.doctor_shanchan_lingyu2);
		blog_pinglun2 = (TextView) findViewById(R.id.blog_pinglun);
		image_blog2 = (ImageView) findViewById(R.id.image_blog2);
		
		// onPostExecute of the comment task runs on the UI thread after onCreate returns, so
		// adapter is already set when it calls notifyDataSetChanged.
		GetBlogDate();
		InitDate();
		listview = (ListView) findViewById(R.id.blog_detail2);
		adapter = new DetailAdapter();
		listview.setAdapter(adapter);
	}

	/**
	 * 获取博客数据
	 */
	private void GetBlogDate() {
		// Arguments by position are doctor id, blog id, password and endpoint URL; MytTask reads
		// indices 0, 2 and 3 and takes the blog id from the activity field.
		new MytTask().execute(doctorId,doctorblogId,"YOUR_API_PASSWORD",getString(R.string.apple_address) + "/Doctor/Doctor.asmx/DoctorBlogDetail");
		
	}
	
	/**
	 * 获取评论数据
	 */
	private void InitDate() {
		// Positional arguments are blog id, page, count, password and endpoint, and
		// MyGetDoctorBlogCommentTask parses them back in this order.
		new MyGetDoctorBlogCommentTask().execute(doctorblogId,page,count,"YOUR_API_PASSWORD",getString(R.string.apple_address) + "/Doctor/Doctor.asmx/GetDoctorBlogComment");
		
	}

	/**
	 * Click handler shared by the back and follow buttons, dispatched on view id.
	 */
	public void Detail2(View view){
		switch (view.getId()) {
			case R.id.detail2_fanhui:
				finish();
				break;
			case R.id.detail2_guanzhu:
				AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				// The ids are sent as strings and go into the GET query string.
				params.put("userId", userId+"");
				params.put("doctorId",doctorId+"");
				params.put("apiPassword", "YOUR_API_PASSWORD");
				
				asyncHttpClient.get(getString(R.string.apple_address) + "/User/User.asmx/RateDoctor?", params, new TextHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseBody) {
						Log.i("responseBody",responseBody);
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							String s = jsonObject.getString("Status");
							String m = jsonObject.getString("Message");
							// Only Status "1" shows the Message; other statuses, parse errors and
							// failures show nothing.
							if(s.trim().equals("1")){
								Toast.makeText(DoctorBlogDetail2Activity.this, m.toString(), 0).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
						
					}
				});
				break;
			default:
				break;
		}
	}
	
	private void SetNoTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		return true;
	}
	
	/**
	 * Raw AsyncTask: parameters arrive as Object and are converted with toString and parseInt.
	 */
	class MytTask extends AsyncTask{
		/**
		 * Image URLs from the response, filled by getDate and handed to DoctorBlogDetail.
		 */
		List<String> images = new ArrayList<String>();
		private DoctorBlogDetail dbd;
		private DoctorBlogDetail dbdss;
		@Override
		protected Object doInBackground(Object... params) {
			int doctorId = Integer.parseInt(params[0].toString());
			String apiPassword =params[2].toString();
			String detailpath = params[3].toString();
			// The body is later appended to this same buffer after the URL, and the URL's length
			// is then used to cut the URL off again.
			StringBuffer sb = new StringBuffer(detailpath);
			sb.append("?doctorId=").append(doctorId);
			sb.append("&doctorblogId=").append(doctorblogId);
			sb.append("&apiPassword=").append(apiPassword);
			try {
				URL url = new URL(sb.toString());
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				InputStream is = null;
				try {
					conn.setRequestMethod("GET");
					// A non-200 response skips reading entirely and leaves dbd unchanged.
					if (conn.getResponseCode() == 200) {
						is = conn.getInputStream();
						byte[] b = new byte[1024];
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						while (true){
							int len = is.read(b);
							if(len == -1){
								// 接受终止，才在这里实现解析
								sb.append(bos.toString());
								// For example, an 80-character URL and a 200-character body give a
								// 280-character buffer, and substring(80, 280) recovers the body.
								// This relies on URL.toString() having the length of the built
								// string.
								String doctorstring222 = sb.substring(url.toString().length(), sb.toString().length());
								// Parsing sets text and image views, so it is posted to the UI
								// thread instead of running here.
								runOnUiThread(new Runnable() {
									public void run() {
										dbd = getDate(doctorstring222);
									}
								});
								break;
							}
							bos.write(b, 0, len);
						}
					}
				} finally {
					// The stream is closed and the connection dropped even when reading throws;
					// the outer catch then shows the load-failure toast.
					if (is != null) {
						is.close();
					}
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(DoctorBlogDetail2Activity.this, "加载失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
			return dbd;
		}
		
		/**
		 * Content is a JSON string parsed a second time into an object, and its image field is a
		 * JSON array string of objects that each carry a url.
		 */
		public DoctorBlogDetail getDate(String string){
			try {
				JSONObject jsonObject2 = new JSONObject(string);
				jsonObject2.getString("Status");
				String Content = jsonObject2.getString("Content");
				JSONObject jsonObject3 = new JSONObject(Content);
				String doctorName = jsonObject3.getString("doctorName");
				String doctorUrl = jsonObject3.getString("doctorUrl");
				int blogCount = new Integer(jsonObject3.getInt("blogCount"));
				int fans = new Integer(jsonObject3.getInt("fans"));
				String blog = jsonObject3.getString("blog");
				
				String image = jsonObject3.getString("image");
				JSONArray array = new JSONArray(image);
				for (int i = 0; i < array.length(); i++) {
					JSONObject js = array.getJSONObject(i);
					String url = js.getString("url");
					images.add(url);
				}
				// The two views get different sources: imageblog loads doctorUrl, and image_blog2
				// loads the first blog image, or doctorUrl when there is none.
				List<ImageView> list = new ArrayList<ImageView>();
				list.add(imageblog);
				list.add(image_blog2);
				for (int i = 0; i < list.size(); i++) {
					final ImageView im = list.get(i);
					AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
					Bitmap bitmap = asyncBitmapLoader.loadBitmap(im, im == image_blog2 && !images.isEmpty() ? images.get(0) : doctorUrl, new AsyncBitmapLoader.ImageCallBack() {
						
						@Override
						public void imageLoad(ImageView imageview, Bitmap bitmap) {
							imageview.setImageBitmap(bitmap);
						}
					});
					// A null result shows the elephant placeholder; the callback passed above sets
					// the image view whenever it is invoked.
					if(bitmap!=null){
						im.setImageBitmap(bitmap);
					}else{
						im.setImageResource(R.drawable.elephant);
					}
				}
				blog_name.setText(doctorName);
				// The counts are appended to the label's existing text, so a label "X" with
				// blogCount 12 becomes "X12", and a second run appends again.
				String weibocount = weiboshu.getText().toString();
				String fanscount = fensi.getText().toString();
				fensi.getText().toString();
				weiboshu.setText(weibocount+blogCount);
				fensi.setText(fanscount+fans);
				doctor_name.setText(doctorName);
				doctor_shanchan_lingyu.setText(doctorName);
				doctor_shanchan_lingyu2.setText(blog);
				// Built only after every field has parsed; an exception leaves dbdss unchanged and
				// the views possibly part filled.
				dbdss = new DoctorBlogDetail(doctorName, doctorUrl.toString(), blogCount, fans, blog, images);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return dbdss;
			
		
		}
		
	}

	/**
	 * Fetches one page of comments and replaces lists with them, then refreshes the adapter.
	 */
	class MyGetDoctorBlogCommentTask extends AsyncTask{
		private String str = "";
		@Override
		protected Object doInBackground(Object... params) {
			int doctorblogId = Integer.parseInt(params[0].toString());
			int page = Integer.parseInt(params[1].toString());
			int count = Integer.parseInt(params[2].toString());
			String apiPassword = params[3].toString();
			String doctor_path = params[4].toString();
			StringBuffer sb = new StringBuffer(doctor_path);
			sb.append("?doctorblogId=").append(doctorblogId);
			sb.append("&page=").append(page);
			sb.append("&count=").append(count);
			sb.append("&apiPassword=").append(apiPassword);
			try {
				URL url = new URL(sb.toString());
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				InputStream is = null;
				try {
					conn.setRequestMethod("GET");
					if (conn.getResponseCode() == 200) {
						is = conn.getInputStream();
						byte[] b = new byte[1024];
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						while (true){
							int len = is.read(b);
							if(len == -1){
								// 接受终止，才在这里实现解析
								sb.append(bos.toString());
								Log.i("shuju",sb.substring(url.toString().length()));
								// Uses the same URL-length cut as MytTask to separate the body
								// from the URL.
								String doctorstring = sb.substring(url.toString().length(), sb.toString().length());
								runOnUiThread(new Runnable() {
									public void run() {
										// lists is swapped on the UI thread, the same thread on
										// which the adapter reads it.
										lists = getDoctorList(doctorstring);
									}
								});
								Log.i("lists",lists.toString());
								break;
							}
							bos.write(b, 0, len);
						}
					}
				} finally {
					if (is != null) {
						is.close();
					}
					conn.disconnect();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return lists;
		}
		
		public List<GetDoctorBlogComment> getDoctorList(String string) {
			List<GetDoctorBlogComment> lis = new ArrayList<GetDoctorBlogComment>();
			try {
				JSONObject jsonObject = new JSONObject(string);
				jsonObject.getString("Status");
				// RateCount is appended to the blog_pinglun label text in the same way as the
				// header counts.
				String RateCount = jsonObject.getString("RateCount");
				String Content2 = jsonObject.getString("Content");
				// Content holds a JSON array string, and each element becomes one
				// GetDoctorBlogComment.
				JSONArray jsonArray = new JSONArray(Content2);
				for (int i = 0; i < jsonArray.length() ; i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					int user_id = new Integer(jsonObject2.getInt("user_id"));
					String nickname = jsonObject2.getString("nickname");
					String imageurl = jsonObject2.getString("image_url");
					String comments = jsonObject2.getString("comments");
					GetDoctorBlogComment doctor = new GetDoctorBlogComment(user_id,nickname,imageurl,comments);
					lis.add(doctor);
				}
				String s = blog_pinglun2.getText().toString();
				blog_pinglun2.setText(s+RateCount);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// On a parse error, the rows parsed before it are still returned.
			return lis;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Redraws the list from lists; the result argument is not read.
			adapter.notifyDataSetChanged();
		}
	}
	
	class DetailAdapter extends BaseAdapter{
		/**
		 * One loader per adapter, shared by all rows.
		 */
		private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is, so every view in it is rewritten below.
			if(convertView == null){
				convertView = getLayoutInflater().inflate(R.layout.doctor_blog_detail_list, null);
			}
			final TextView nickname = (TextView) convertView.findViewById(R.id.doctor_deatil_name);
			final TextView comments = (TextView) convertView.findViewById(R.id.doctor_deatil_neirong);
			
			final String imageUrl2 = lists.get(position).getImageurl();
			String nickname2 = lists.get(position).getNickname();
			String comments2 = lists.get(position).getComments();
			nickname.setText(nickname2.toString());
			comments.setText(comments2.toString());
			final ImageView detail_image = (ImageView) convertView.findViewById(R.id.detail_image);
			// Tagging the view with its URL lets the callback ignore an image that arrives after
			// the row has been recycled for another position.
			detail_image.setTag(imageUrl2);
			Drawable drawable = asyncImageLoader.loadDrawable(imageUrl2,
					new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Drawable imageDrawable, String imageUrl2) {
							if (imageUrl2 != null && imageUrl2.equals(detail_image.getTag())) {
								detail_image.setImageDrawable(imageDrawable);
							}
							
						}
					});
			// A null result shows the elephant placeholder until the callback sets the loaded
			// drawable on a row whose tag still matches.
			if (drawable != null) {
				detail_image.setImageDrawable(drawable);
			} else {
				detail_image.setImageResource(R.drawable.elephant);
			}
			return convertView;
		}

	}
}

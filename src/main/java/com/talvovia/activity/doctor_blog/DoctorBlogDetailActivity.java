/*
 * Shows one doctor's blog entry with the doctor's profile, two images and a page of reader
 * comments, and lets the user follow or rate the doctor. onCreate reads the doctor and blog ids
 * from the launching intent, then starts two AsyncTasks: MytTask fetches the blog detail and fills
 * the header views, while MyGetDoctorBlogCommentTask fetches the first page of comments into the
 * shared lists field. DetailAdapter renders that field in the ListView. Both tasks download on a
 * worker thread but hand the JSON text to runOnUiThread, because their parsers write straight into
 * the activity's TextViews and ImageViews. Detail handles the back and follow buttons by view id.
 */
package com.talvovia.activity.doctor_blog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
 * @function 各个医生博客的详细界面
 * 
 */

public class DoctorBlogDetailActivity extends Activity {
	/**
	 * Both ids are parsed from String extras in onCreate and sent as query parameters to the
	 * detail and comment endpoints.
	 */
	private int doctorId;// 医生的id
	private int doctorblogId; // 博客的id
	private TextView doctor_name; // 医生的姓名
	private TextView doctor_shanchan_lingyu; // 医生的专业领域
	private TextView doctor_shanchan_lingyu22; // 医生的专业领域内容
	private TextView fensi; // 粉丝的数量
	private TextView weiboshu;// 微博数量
	private TextView blog_pinglun2;// 评论
	private ImageView imageblog; // 博客图片1
	private ImageView image_blog2; // 博客图片2
	private TextView blog_name;


	/**
	 * Starts at 48, but onCreate replaces it with the "userid" int from the "users" preferences
	 * before any request reads it; it is sent as userId when following a doctor.
	 */
	public int userId = 48;// 用户id
	/**
	 * One comment request asks for page 1 with 4 comments; neither value changes anywhere in this
	 * class.
	 */
	public int page = 1;
	public int count = 4; // 分页
	private ListView mListView;
	/**
	 * Rows shown by DetailAdapter; the comment task replaces the whole list rather than appending
	 * to it.
	 */
	public List<GetDoctorBlogComment> lists;

	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SetNoTitle();
		setContentView(R.layout.activity_doctor_blog_detail);

		lists = new ArrayList<GetDoctorBlogComment>();
		Intent in = getIntent();
		// The ids arrive as String extras, so parseInt throws NumberFormatException when either
		// extra is absent or not a number.
		doctorId = Integer.parseInt(in.getStringExtra("doctorId"));
		doctorblogId = Integer.parseInt(in
				.getStringExtra("doctorblogId"));
		userId = new SharePreferenceUtil(this, "users").getInt("userid");
		Log.i("ee", doctorId + "");
		Log.i("ee", doctorblogId + "");
		imageblog = (ImageView) this.findViewById(R.id.imageblog);
		blog_name = (TextView) this.findViewById(R.id.blog_name);

		weiboshu = (TextView) this.findViewById(R.id.weiboshu);
		fensi = (TextView) this.findViewById(R.id.fensi);

		doctor_name = (TextView) this.findViewById(R.id.doctor_name);
		doctor_shanchan_lingyu = (TextView) this
				.findViewById(R.id.doctor_shanchan_lingyu);
		doctor_shanchan_lingyu22 = (TextView) this
				.findViewById(R.id.doctor_shanchan_lingyu22);
		blog_pinglun2 = (TextView) this.findViewById(R.id.blog_pinglun);
		image_blog2 = (ImageView) this.findViewById(R.id.image_blog2);

		// The two requests run independently, and each one updates only its own views when its
		// reply is parsed.
		GetBlogDate();
		InitDate();

		mListView = (ListView) findViewById(R.id.blog_detail);
		adapter = new DetailAdapter();
		mListView.setAdapter(adapter);

	}

	/**
	 * Passes doctor id, blog id, API password and endpoint as four Object params; MytTask reads
	 * indexes 0, 2 and 3 and takes the blog id from the activity field instead.
	 */
	private void GetBlogDate() {
		new MytTask()
				.execute(
						doctorId,
						doctorblogId,
						"YOUR_API_PASSWORD",
						getString(R.string.apple_address) + "/Doctor/Doctor.asmx/DoctorBlogDetail");

	}

	// 初始化评论的资料
	private void InitDate() {
		// The order must match the indexes MyGetDoctorBlogCommentTask.doInBackground reads: 0 blog
		// id, 1 page, 2 count, 3 password, 4 URL.
		new MyGetDoctorBlogCommentTask()
				.execute(
						doctorblogId,
						page,
						count,
						"YOUR_API_PASSWORD",
						getString(R.string.apple_address) + "/Doctor/Doctor.asmx/GetDoctorBlogComment");

	}

	/**
	 * @function 按钮的跳转效果
	 */
	public void Detail(View view) {
		switch (view.getId()) {
		case R.id.detail_fanhui:
			finish();
			break;

		case R.id.detail_guanzhu:
			// Following sends userId and doctorId to RateDoctor as GET query parameters; the
			// reply's Message is shown only when Status is "1".
			AsyncHttpClient asyncHttpClient3 = new AsyncHttpClient();
			RequestParams params3 = new RequestParams();
			params3.put("userId", userId + "");
			params3.put("doctorId", doctorId + "");
			params3.put("apiPassword", "YOUR_API_PASSWORD");
			String path3 = getString(R.string.apple_address) + "/User/User.asmx/RateDoctor?";
			asyncHttpClient3.get(path3, params3, new TextHttpResponseHandler() {
				// A failed request is ignored, so the user sees no feedback.
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseBody,
						Throwable error) {

				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseBody) {
					Log.i("responseBody", responseBody);
					String message;
					try {
						// 将数据转换为json格式
						JSONObject jsonObject = new JSONObject(responseBody);
						// getString throws if Status or Message is missing; the catch below logs
						// it and no toast appears.
						String status = jsonObject.getString("Status");
						message = jsonObject.getString("Message");
						/** 判断是否请求成功 */
						if (status.trim().equals("1")) {
							Toast.makeText(DoctorBlogDetailActivity.this, message.toString(),
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			});

			break;

		default:
			break;
		}
	}

	/**
	 * Window features must be requested before setContentView, which is why onCreate calls this
	 * first.
	 */
	private void SetNoTitle() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// 封装的circle中间评论的信息
	private DetailAdapter adapter;

	/**
	 * Renders one row per entry in lists: nickname, comment text and an avatar loaded through
	 * AsyncImageLoader. getCount reads lists.size() at call time, so once the comment task swaps
	 * in a new list, notifyDataSetChanged makes the ListView show it.
	 */
	class DetailAdapter extends BaseAdapter {
		private AsyncImageLoader asyncImageLoader;

		public DetailAdapter() {
			asyncImageLoader = new AsyncImageLoader();
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a null convertView inflates a new row, otherwise the old row's
			// views are overwritten.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.doctor_blog_detail_list, null);
			}
			TextView nickname = (TextView) convertView
					.findViewById(R.id.doctor_deatil_name);
			TextView comments = (TextView) convertView
					.findViewById(R.id.doctor_deatil_neirong);
			String imageUrl2 = lists.get(position).getImageurl();
			String nickname2 = lists.get(position).getNickname();
			String comments2 = lists.get(position).getComments();

			nickname.setText(nickname2.toString());
			comments.setText(comments2.toString());

			final ImageView detail_image = (ImageView) convertView.findViewById(R.id.detail_image);
			// The URL tag lets the late callback detect recycling. If the row has since been bound
			// to another comment, the tag no longer matches and the image is dropped.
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
			// A non-null return is treated as an image ready now; for null, the placeholder shows
			// until the callback supplies the image.
			if (drawable != null) {
				detail_image.setImageDrawable(drawable);
			} else {
				detail_image.setImageResource(R.drawable.elephant);
			}
			return convertView;
		}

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

	}

	/**
	 * Downloads one page of comments on a worker thread, then posts the parsing to the UI thread,
	 * where the parsed list replaces the activity's lists field; onPostExecute then refreshes the
	 * adapter.
	 */
	class MyGetDoctorBlogCommentTask extends AsyncTask {
		private String text = "";

		@Override
		protected Object doInBackground(Object... params) {
			// 传递过来的参数
			int doctorblogId = Integer.parseInt(params[0].toString());
			int page = Integer.parseInt(params[1].toString());
			int count = Integer.parseInt(params[2].toString());
			String apiPassword = params[3].toString();
			String doctor_path = params[4].toString();

			//分配一段空间作为可变字符串
			StringBuffer sb = new StringBuffer(doctor_path);
			sb.append("?doctorblogId=").append(doctorblogId);
			sb.append("&page=").append(page);
			sb.append("&count=").append(count);
			sb.append("&apiPassword=").append(apiPassword);
			HttpURLConnection conn = null;
			InputStream is = null;
			try {
				URL url = new URL(sb.toString());
				conn = (HttpURLConnection) url
						.openConnection();
				conn.setRequestMethod("GET");
				// Only a 200 response is read; any other status, or an exception, leaves lists
				// unchanged and onPostExecute still runs.
				if (conn.getResponseCode() == 200) {

					is = conn.getInputStream();
					byte[] b = new byte[1024];
					int len = -1;
					ByteArrayOutputStream bos = new ByteArrayOutputStream();

					// Reads the body in 1024-byte chunks until read returns -1 at end of stream;
					// new String then decodes it with the platform default charset.
					while ((len = is.read(b)) != -1) {
						bos.write(b, 0, len); // 从零开始读取
					}
					// The body is appended to the buffer that already holds the URL, so cutting at
					// the URL's length leaves only the body: with a 60-character URL, the JSON
					// starts at index 60.
					sb.append(new String(bos.toByteArray()));
					String doctorstring = sb.substring(url.toString().length(),
							sb.toString().length());
					// json解析
					runOnUiThread(new Runnable() {
						public void run() {
							lists = getDoctorList(doctorstring);
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Close errors are caught on their own so that disconnect still runs.
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			return lists;
		}

		/**
		 * json解析函数
		 * 
		 * @param string
		 * @return
		 */
		public List<GetDoctorBlogComment> getDoctorList(String string) {

			// This local list shadows the activity field; the caller assigns the result to the
			// field.
			List<GetDoctorBlogComment> lists = new ArrayList<GetDoctorBlogComment>();

			try {
				// 将数据转化为json格式
				JSONObject jsonObject = new JSONObject(string);
				// 获取到控制信息
				String status = jsonObject.getString("Status");
                String RateCount=jsonObject.getString("RateCount");
				String Content = jsonObject.getString("Content");

				// Content is read as text and parsed again as a JSON array of comment objects.
				JSONArray jsonArray = new JSONArray(Content);
				// Each element needs user_id, nickname, image_url and comments. A missing key
				// throws into the catch, and the comments collected up to that point are still
				// returned.
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonObject2 = jsonArray.getJSONObject(i);

					int user_id = new Integer(jsonObject2.getInt("user_id"));

					String nickname = jsonObject2.getString("nickname");
					String imageurl = jsonObject2.getString("image_url");
					String comments = jsonObject2.getString("comments");
					 GetDoctorBlogComment doctor= new GetDoctorBlogComment(user_id, nickname, imageurl,
							comments);
					lists.add(doctor);
				}
				// Appends the count to whatever the label already shows: a label reading "Comments
				// " with RateCount "5" becomes "Comments 5", and each later parse appends again.
				String pinglun2=blog_pinglun2.getText().toString();
				blog_pinglun2.setText(pinglun2+RateCount);
				
				return lists;

			} catch (Exception e) {
				e.printStackTrace();
			}

			return lists;

		}

		@Override
		protected void onPostExecute(Object o) {

			super.onPostExecute(o);
			// The result argument is unused; the adapter re-reads the lists field.
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Fetches the blog detail on a worker thread, then parses it on the UI thread with getDate,
	 * which fills the header texts, starts the two image loads and builds a DoctorBlogDetail.
	 */
	class MytTask extends AsyncTask {
		private DoctorBlogDetail dbd;
		private DoctorBlogDetail dbdss;

		@Override
		protected Object doInBackground(Object... params) {
			// 传递过来的参数
			int doctorId = Integer.parseInt(params[0].toString());

			String apiPassword = params[2].toString();
			String detailpath = params[3].toString();

			
			StringBuffer sb = new StringBuffer(detailpath);
			sb.append("?doctorId=").append(doctorId);
			// The blog id comes from the activity field, not from params[1].
			sb.append("&doctorblogId=").append(doctorblogId);
			sb.append("&apiPassword=").append(apiPassword);
			HttpURLConnection conn = null;
			InputStream is = null;
			try {
				URL url = new URL(sb.toString());
				conn = (HttpURLConnection) url
						.openConnection();
				conn.setRequestMethod("GET");
				if (conn.getResponseCode() == 200) {
					is = conn.getInputStream();

					byte[] b = new byte[1024];
					int len = -1;
					ByteArrayOutputStream bos = new ByteArrayOutputStream();

					while ((len = is.read(b)) != -1) {
						bos.write(b, 0, len); // 从零开始读取
					}
					// This uses the same prefix cut as the comment task: the response follows the
					// URL text in sb.
					sb.append(new String(bos.toByteArray()));
					Log.i("sb", sb.toString());
					String doctorstring222 = sb.substring(url.toString()
							.length(), sb.toString().length());
					Log.i("doctorstring222", doctorstring222);
					runOnUiThread(new Runnable() {
						public void run() {
							dbd = getDate(doctorstring222);
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			return dbd;
		}

		/**
		 * Image URLs from the response; because the field belongs to the task, each getDate call
		 * appends to it.
		 */
		List<String> images = new ArrayList<String>();

		public DoctorBlogDetail getDate(String string2) {
			try {
				// 将数据转化为json格式
				JSONObject jsonObject2 = new JSONObject(string2);
				// 获取到控制信息
				String message3 = jsonObject2.getString("Status");

				String Content = jsonObject2.getString("Content");

				// Content holds the blog object as text, with doctorName, doctorUrl, blogCount,
				// fans, blog and an image array.
				JSONObject jsonObject3 = new JSONObject(Content);

				String doctorName = jsonObject3.getString("doctorName");
				String doctorUrl = jsonObject3.getString("doctorUrl");
				int blogCount = new Integer(jsonObject3.getInt("blogCount"));
				int fans = new Integer(jsonObject3.getInt("fans"));
				String blog = jsonObject3.getString("blog");
				String image = jsonObject3.getString("image");
				// image is a JSON array of objects, each with a url key.
				JSONArray array = new JSONArray(image);
				for (int i = 0; i < array.length(); i++) {
					JSONObject js = array.getJSONObject(i);
					String url = js.getString("url");
					images.add(url);
				} // end for

				// 图片的异步加载
				List<ImageView> list = new ArrayList<ImageView>();
				list.add(imageblog);
				list.add(image_blog2);

				// imageblog always loads doctorUrl, while image_blog2 loads the first blog image.
				// For example, images ["a","b"] puts "a" in image_blog2, and an empty images list
				// makes both views load doctorUrl.
				for (int i = 0; i < list.size(); i++) {
					ImageView im = list.get(i);
					AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
					Bitmap bitmap = asyncBitmapLoader.loadBitmap(im,
							im == image_blog2 && !images.isEmpty() ? images.get(0) : doctorUrl,
							new AsyncBitmapLoader.ImageCallBack() {
                                //回调函数的写法
								@Override
								public void imageLoad(ImageView im, Bitmap bitmap) {
									im.setImageBitmap(bitmap);
								}

							});

					// A null return shows the placeholder until the callback sets the bitmap.
					if (bitmap != null) {
						im.setImageBitmap(bitmap);
					} else {
						im.setImageResource(R.drawable.elephant);
					}

				} // end for

				blog_name.setText(doctorName);
				String weibocount = weiboshu.getText().toString();
				String fanscount = fensi.getText().toString();
				String pinglun2 = fensi.getText().toString();

				// The counts are appended to the labels' current text, as with the comment count.
				weiboshu.setText(weibocount + blogCount);
				fensi.setText(fanscount + fans);

				doctor_name.setText(doctorName);
				doctor_shanchan_lingyu.setText(doctorName);
				doctor_shanchan_lingyu22.setText(blog);

				// DoctorBlogDetail 有关的信息
				dbdss = new DoctorBlogDetail(doctorName, doctorUrl.toString(),
						blogCount, fans, blog, images);
				Log.i("dbdss", dbdss.toString() + "");

			} catch (Exception e) {
				e.printStackTrace();
			}

			return dbdss;

		}

	}

}

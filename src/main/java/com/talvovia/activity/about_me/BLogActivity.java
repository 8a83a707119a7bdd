/*
 * Fetches one doctor blog entry on a background thread and only logs it; no view is updated.
 * onCreate calls InitDate, which starts MytTask with the blog id, page, count, API password and
 * endpoint. The task builds a GET query, reads the body on a 200 reply, and logs it.
 */
package com.talvovia.activity.about_me;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.talvovia.patient.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BLogActivity extends Activity {
/**
 * Request defaults passed to InitDate: first page, four items, blog id 1.
 */
public int page=1;
public int count=4;
public int doctorBlogId=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_people_qi);
		InitDate();
	
		
	}

	private void InitDate() {
		new MytTask().execute(doctorBlogId,page,count, "YOUR_API_PASSWORD",getString(R.string.apple_address) + "/Doctor/Doctor.asmx/DoctorBlogDetail"); 
	}
	class MytTask extends AsyncTask {


		@Override
		protected Object doInBackground(Object... params) {

			// Arguments are positional Objects in the order InitDate passes them; a non-numeric
			// value throws here, before the try block.
			int doctorBlogId = Integer.parseInt(params[0].toString());
			int page = Integer.parseInt(params[1].toString());
			int count = Integer.parseInt(params[2].toString());
			String apiPassword = params[3].toString();
			String doctor_path = params[4].toString();;
			StringBuffer sb = new StringBuffer(doctor_path);
			sb.append("?doctorBlogId=").append(doctorBlogId);
			sb.append("&page=").append(page);
			sb.append("&count=").append(count);
			sb.append("&apiPassword=").append(apiPassword);
			HttpURLConnection conn = null;
			try {
				URL url = new URL(sb.toString());
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				int code = conn.getResponseCode();
				if (code == 200) {
					InputStream is = conn.getInputStream();
					byte[] b = new byte[1024];
					int len = 0;
					// 响应内容接在请求地址之后
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// Copies the stream in 1024-byte chunks until read returns -1.
					while ((len = is.read(b)) != -1) {
						bos.write(b, 0, len);
					}
					is.close();
					// The body is decoded with the platform default charset and appended after the
					// query URL already held in sb.
					sb.append(bos.toString());
					// The full URL plus body is logged with the password text replaced by ***.
					Log.i("sb",sb.toString().replace(apiPassword, "***"));
				
					// The body is cut back out by skipping as many characters as the URL string
					// has; for example, with a 60-character URL and a 500-character body, sb holds
					// 560 and this keeps the last 500.
					String doctorstring222=sb.substring(url.toString().length(),sb.toString().length());
					Log.i("wwwww",doctorstring222);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					// Runs on every path, including non-200 replies and exceptions, so the
					// connection is always released.
					conn.disconnect();
				}
			}
			

			return null;
		}
	}
}

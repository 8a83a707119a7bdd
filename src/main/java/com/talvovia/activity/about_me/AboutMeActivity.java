/*
 * Shows the "about us" page by asking the server for a page address and loading it into a WebView.
 * onCreate configures the WebView for non-zoomable, single-column, triple-size text and then calls
 * getmAboubme. A progress dialog covers the request and is closed by whichever callback runs.
 * Every dialog is also recorded so that onDestroy can close one the callbacks never reached.
 */
package com.talvovia.activity.about_me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.Aboutme;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们
 * */
public class AboutMeActivity extends Activity {
	/**
	 * Accumulates each progress dialog created here; nothing removes entries, so the list grows by
	 * one per request.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();

	/**
	 * Holds the re-decoded reply; set only inside the success callback.
	 */
	private String requese;
	private WebView advertising_content;
	private int fontSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_webview);
		advertising_content = (WebView) findViewById(R.id.advertising_content);
		WebSettings setting = advertising_content.getSettings();
		setting.setSupportZoom(false);// 不支持缩放
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 单列显示
		advertising_content.getSettings().setJavaScriptEnabled(true);
		advertising_content.getSettings().setDefaultTextEncodingName("utf-8");
		advertising_content.getSettings().setUseWideViewPort(true); 
		advertising_content.getSettings().setLoadWithOverviewMode(true); 
		advertising_content.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			//清除缓存
			advertising_content.clearCache(true);
			//设置字体大小
			advertising_content.getSettings().setTextSize(WebSettings.TextSize.LARGEST);  
	        // The size was set to LARGEST on the previous line, so this normally holds and applies
	        // a 300 percent text zoom.
	        if(advertising_content.getSettings().getTextSize()==WebSettings.TextSize.LARGEST) {  
			       fontSize=300;
			       advertising_content.getSettings().setTextZoom(fontSize);
	       }  
		// Called last so the settings above are in place when a reply loads a page.
		getmAboubme();

	}

	/**
	 * Posts only the API password; the reply's status decides whether its message, a URL, is
	 * loaded into the WebView.
	 */
	private void getmAboubme() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(AboutMeActivity.this, "请稍后...","正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(AboutMeActivity.this).post("https://app.patient-service.example/apple//Html/Html.asmx/AboutMe", params, null, new Response.Listener<String>() {

					@Override
					public void onResponse(String res) {
						// 消除 progressDialog
						if (progressDialog.isShowing() && progressDialog != null) {
							progressDialog.dismiss();
							// 响应按 ISO-8859-1 读入，转回 UTF-8
							try {
								// Each char of the reply is turned back into one byte via
								// ISO-8859-1 and the byte sequence is decoded as UTF-8; if that
								// throws, the previous requese is parsed instead.
								requese=new String(res.getBytes("iso-8859-1"),"utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							// 解析数据
							Aboutme question = JSONObject.parseObject(requese,Aboutme.class);
							// Any status other than 1 just leaves the WebView blank; the dialog
							// has already been dismissed above.
							if (question.getStatus()==1) {
								advertising_content.loadUrl(question.getMessage());
							 
							}
						}
			
		}
	}, new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError arg0) {
			// The toast shows Volley's own message for the failure, and the dialog is closed so
			// the user is not stuck behind it.
			ToastUtil.showLongToast(AboutMeActivity.this, arg0.getMessage());
			progressDialog.dismiss();
		}
	});
		
}

	@Override
	protected void onDestroy() {
		// Dismisses every recorded dialog before the window it belongs to is destroyed.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}

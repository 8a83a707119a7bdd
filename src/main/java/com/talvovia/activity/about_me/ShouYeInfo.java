/*
 * Opens a WebView page chosen by the integer extra "name": 0, 1 and 2 each post the API password
 * to a different home-page endpoint, and on status 1 the returned message is loaded as the page
 * URL. Any other value leaves the view blank. Each loader records its progress dialog in
 * pendingDialogs, and onDestroy dismisses them, which also makes a late response skip loading.
 */
package com.talvovia.activity.about_me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
 * 底部显示web页面界面
 * 
 */
public class ShouYeInfo extends Activity {
	/**
	 * Dialogs shown by the three loaders, kept so onDestroy can close any still open.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();

	private WebView advertising_content;
	/**
	 * Decoded text of the latest response, shared by all three loaders.
	 */
	private String requese;
	private int name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_webview);
		advertising_content = (WebView) findViewById(R.id.advertising_content);

		WebSettings setting = advertising_content.getSettings();
		setting.setSupportZoom(false);
		advertising_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		advertising_content.getSettings().setJavaScriptEnabled(true);
		// 默认编码设为utf-8
		advertising_content.getSettings().setDefaultTextEncodingName("utf-8");
		// 自适应屏幕
		advertising_content.getSettings().setUseWideViewPort(true);
		advertising_content.getSettings().setLoadWithOverviewMode(true);
		// 不要滑动条，否则实际屏幕比此大一些
		advertising_content.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// Passing true also deletes cached files on disk, so each visit fetches the page afresh.
		advertising_content.clearCache(true);
		// 字体设为最大
		advertising_content.getSettings().setTextSize(WebSettings.TextSize.LARGEST);

		Intent intent = getIntent();
		// The launching intent must carry extras; a missing "name" key reads as 0 and selects the
		// first page.
		name = intent.getExtras().getInt("name");
		if (name == 0) {
			getmShouyezixua();
		} else if (name == 1) {
			getmShouyeHome2();
		} else if (name == 2) {
			getmShouyeHome3();
		}

	}

	/**
	 * 加载首页页面1
	 */
	private void getmShouyezixua() {
		// Posts to the first home-page endpoint; the three loaders differ only in endpoint.
		Map<String, String> params = new HashMap<String, String>();
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(ShouYeInfo.this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://app.service.example/api//Html/Html.asmx/DoctorHome1", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				// Runs only while the dialog is still up, so a response after onDestroy is
				// dropped.
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						// Chars are taken as ISO-8859-1 bytes and read as UTF-8, so multi-byte
						// text in the response comes out intact.
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					Aboutme question = JSONObject.parseObject(requese, Aboutme.class);
					if (question.getStatus() == 1) {
						// The message field holds the page URL; any other status leaves the view
						// empty and shows nothing.
						advertising_content.loadUrl(question.getMessage());
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showLongToast(ShouYeInfo.this, error.getMessage());
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * 加载首页页面2
	 */
	private void getmShouyeHome2() {
		// Same flow as the first loader, against the second endpoint.
		Map<String, String> params = new HashMap<String, String>();
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(ShouYeInfo.this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://app.service.example/api//Html/Html.asmx/DoctorHome2", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					Aboutme question = JSONObject.parseObject(requese, Aboutme.class);
					if (question.getStatus() == 1) {
						advertising_content.loadUrl(question.getMessage());
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showLongToast(ShouYeInfo.this, error.getMessage());
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * 加载首页页面3
	 */
	private void getmShouyeHome3() {
		// Same flow as the first loader, against the third endpoint.
		Map<String, String> params = new HashMap<String, String>();
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(ShouYeInfo.this, "请稍后...", "正在加载...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://app.service.example/api//Html/Html.asmx/DoctorHome3", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					Aboutme question = JSONObject.parseObject(requese, Aboutme.class);
					if (question.getStatus() == 1) {
						advertising_content.loadUrl(question.getMessage());
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showLongToast(ShouYeInfo.this, error.getMessage());
				progressDialog.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is already closed has no effect, so every recorded dialog can
		// be dismissed here.
		for (ProgressDialog dialog : pendingDialogs) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}

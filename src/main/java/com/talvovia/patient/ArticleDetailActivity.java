/*
 * Shows one blog article in a WebView and lists its comments beneath it. onCreate reads the blog
 * id from the launching Intent, configures the WebView and loads the article page with that id as
 * the blogId query parameter. It then posts a request for the first twenty comments, whose count
 * and rows fill tvCommentNum and lvComment. A load error swaps the article area for a
 * network-error layout. Tapping the comment icon opens WeiBopingLu with the same blog id, and the
 * back icon closes the screen.
 */
package com.talvovia.patient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.Adapter.WeiboDoctorPopularityAdapter;
import com.talvovia.activity.about_me.WeiBopingLu;
import com.talvovia.activity.view.MziListView;
import com.talvovia.activity.vo.WeiboDoctorPopularityPlVo;
import com.talvovia.activity.vo.WeiboDoctorPopularityPlVos;
import com.talvovia.activity.volle.VolleyHttpClient;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleDetailActivity extends Activity implements View.OnClickListener {
	private WebView wbArticleDetail;
	private int mId;
	private String requese;
	private int mBlogId;
	private TextView tvCommentNum;
	private ImageView ivComment;
	private MziListView lvComment;
	private WeiboDoctorPopularityAdapter adapter;
	private ImageView ivBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail);
		// initView must run first because it reads mBlogId, which both the page URL and the
		// comment request use; webViewConfig must precede refreshPage because it assigns
		// wbArticleDetail, which get() loads into.
		initView();
		webViewConfig();
		refreshPage();
		getmWeiboPatientInfoDataPlNumber();
		initListener();
	}
	private void initListener() {
		ivComment.setOnClickListener(this);
		ivBack.setOnClickListener(this);
	}
	private void initView()
	{
		tvCommentNum = (TextView) findViewById(R.id.tvCommentNum);
		ivComment = (ImageView) findViewById(R.id.ivComment);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		lvComment = (MziListView) findViewById(R.id.lvComment);
		// A missing extra gives 0, which is then sent as the blog id unchanged.
		mBlogId = getIntent().getIntExtra("BlogId", 0);
		mId = getIntent().getIntExtra("id", 0);
	}
	private void webViewConfig() {
		wbArticleDetail = (WebView) findViewById(R.id.wbArticleDetail);
		// 设置webview滚动条的样式
		wbArticleDetail.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSetting = wbArticleDetail.getSettings();

		// 设置缩放
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		// 支持Javascript
		webSetting.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes every load fetch the article from the network again.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

		wbArticleDetail.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			// 加载出错，显示重连页面
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// The cast requires the WebView's parent to be a RelativeLayout; any other parent
				// type throws ClassCastException.
				RelativeLayout webParent = (RelativeLayout) wbArticleDetail
						.getParent();
				View inflate = getLayoutInflater().inflate(
						R.layout.network_error, null);
				// Removing index 0 until no children remain clears every child, the WebView
				// included, so the error view fills the whole area.
				while (webParent.getChildCount() >= 1) {
					webParent.removeViewAt(0);
				}
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				webParent.addView(inflate, 0, lp);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
	}

	private void get() {
		// %s formats the int id as decimal text; for example, BlogId 42 gives the query blogId=42.
		wbArticleDetail.loadUrl(String.format("%s?blogId=%s",
				"http://app.clinic-portal.example/apple/BlogDetail.aspx", mBlogId));
	}

	private void refreshPage() {
		get();
	}
	private void post() {

	}
	
	/**
	 * 博文评论数，列表
	 */
	private void getmWeiboPatientInfoDataPlNumber() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("doctorBlogId", "" + mBlogId);
		// Page 1 with count 20 fetches the first twenty comments; no other page is requested here.
		params.put("page", "1");
		params.put("count", "20");
		params.put("apiPassword", "YOUR_API_PASSWORD");

		VolleyHttpClient.getInstance(this).post(
				"https://app.clinic-portal.example/apple//Doctor/Doctor.asmx/GetDoctorBlogComment", params, null,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String res) {
						try {
							// Re-encoding as ISO-8859-1 gives back the original bytes one for one,
							// and decoding them as UTF-8 repairs text that was read as Latin-1.
							requese = new String(res.getBytes("iso-8859-1"),
									"utf-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						WeiboDoctorPopularityPlVo plVo = JSONObject
								.parseObject(requese,
										WeiboDoctorPopularityPlVo.class);
						// Only Status 1 updates the count and replaces the adapter; otherwise the
						// view keeps its earlier content.
						if (plVo.getStatus() == 1) {
							tvCommentNum.setText("" + plVo.getRateCount());
							List<WeiboDoctorPopularityPlVos> list = plVo
									.getContent();
							adapter = new WeiboDoctorPopularityAdapter(
									ArticleDetailActivity.this, list);
							lvComment.setAdapter(adapter);
						}
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}

					}
				}, new Response.ErrorListener() {

					// Request errors are ignored, leaving the comment count and list as they were.
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.ivComment:
			Intent intent = new Intent();
			// WeiBopingLu receives the blog id under doctorBlogId, the same key the comment
			// request uses.
			intent.putExtra("doctorBlogId", mBlogId);
			intent.setClass(ArticleDetailActivity.this, WeiBopingLu.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}

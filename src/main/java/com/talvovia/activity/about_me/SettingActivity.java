/*
 * Runs the settings screen: onCreate reads the installed version and wires a logout button, a
 * version-check row and three rows that open other screens. Logout and the version check each post
 * a form through the shared Volley client and show a progress dialog. They act on the parsed
 * status only while that dialog is still showing. When the server reports another version,
 * DownloadTask1 fetches the package in three byte ranges, merges them, checks the result against
 * this app's package name and signature, and opens it in the installer. Every dialog recorded in
 * pendingDialogs is dismissed in onDestroy.
 */
package com.talvovia.activity.about_me;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talvovia.activity.login_register.UsersLoginActivity;
import com.talvovia.activity.util.MyFileHandler;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.Aboutme;
import com.talvovia.activity.vo.VersionUpdate;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import org.apache.http.Header;

/**
 * 设置界面
 * 
 */
public class SettingActivity extends Activity implements View.OnClickListener {
	/**
	 * Each request dialog is added here so onDestroy can dismiss it, and a dismissed dialog makes
	 * the matching response listener skip its work.
	 */
	private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();

	/**
	 * Filled from versionName in onCreate; getVersionUpdate compares it by exact string equality
	 * with the server's version.
	 */
	private String version;
	private ImageView shezhi_fanhui;
	private RelativeLayout yinsi, guanyuwomen, banben;
	private ImageView Logout;
	private SharePreferenceUtil sharePreferenceUtil;
	private VersionUpdate question;
	private String requese;
	private PackageInfo info;
	private RelativeLayout jieshoye;
	private TextView pageName_version_number;
	/**
	 * Shared with DownloadTask1: first the spinner for the version request, then replaced by the
	 * horizontal dialog whose max and progress the download sets.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android accepts window feature requests only
		// before content is added.
		this.SetNoTitle();
		setContentView(R.layout.aboute_setting);
		pageName_version_number = (TextView) findViewById(R.id.pageName_version_number);
		PackageManager manager = getPackageManager();
		try {
			info = manager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		version = info.versionName;
		pageName_version_number.setText("当前版本" + version);
		Logout = (ImageView) findViewById(R.id.Logout);
		Logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getmLogOut();
			}
		});
		banben = (RelativeLayout) findViewById(R.id.banben);
		banben.setOnClickListener(this);
		shezhi_fanhui = (ImageView) findViewById(R.id.shezhi_fanhui);
		shezhi_fanhui.setOnClickListener(this);
		yinsi = (RelativeLayout) findViewById(R.id.yinsi);
		yinsi.setOnClickListener(this);
		guanyuwomen = (RelativeLayout) findViewById(R.id.guanyuwomen);
		guanyuwomen.setOnClickListener(this);
		jieshoye = (RelativeLayout) findViewById(R.id.jieshoye);
		jieshoye.setOnClickListener(this);
	}

	// 取消标题栏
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
	 * 注销
	 */
	private void getmLogOut() {
		// Sends the stored user id, the device's push registration id and the API password; on
		// status 1 every key in the "users" preferences is wiped, not just the id, before the
		// login screen opens.
		Map<String, String> params = new HashMap<String, String>();
		sharePreferenceUtil = new SharePreferenceUtil(this, "users");
		int userid = sharePreferenceUtil.getInt("userid");
		params.put("doctorId", userid + "");
		String device_token = UmengRegistrar.getRegistrationId(this);
		params.put("deviceTokens", device_token);
		params.put("apiPassword", "YOUR_API_PASSWORD");
		final ProgressDialog progressDialog = ProgressDialog.show(SettingActivity.this, "请稍后...", "正在注销...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://app.service.example/api//Doctor/Doctor.asmx/DoctorLogout", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				// The body runs only while the dialog is still up, so a response arriving after
				// onDestroy dismissed it is ignored.
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						// Takes the response chars as ISO-8859-1 bytes and decodes those as UTF-8,
						// so a Chinese character carried as three Latin-1 chars becomes one char
						// again; both charsets exist on every Java platform, so the catch is not
						// reached in practice.
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					Aboutme question = JSONObject.parseObject(requese, Aboutme.class);
					if (question.getStatus() == 1) {
						ToastUtil.showSortToast(SettingActivity.this, question.getMessage());
						Intent intent = new Intent();
						sharePreferenceUtil = new SharePreferenceUtil(SettingActivity.this, "users");
						sharePreferenceUtil.getEditor().clear().commit();
						intent.setClass(SettingActivity.this, UsersLoginActivity.class);
						// 登录界面已在栈中时，关闭其上的所有activity
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						SettingActivity.this.startActivity(intent);
					} else {
						ToastUtil.showSortToast(SettingActivity.this, question.getMessage());
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showLongToast(SettingActivity.this, error.getMessage());
				progressDialog.dismiss();
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Routes the rows registered with this listener: back finishes, the version row starts the
		// check, and the other three open their own screens; the logout button has its own
		// listener.
		switch (v.getId()) {
		case R.id.shezhi_fanhui:
			this.finish();
			break;
		case R.id.banben:
			getVersionUpdate();
			break;
		case R.id.yinsi:
			Intent id = new Intent();
			id.setClass(this, DoctorZheci.class);
			startActivity(id);
			break;
		case R.id.guanyuwomen:
			Intent intent = new Intent();
			intent.setClass(this, AboutMeActivity.class);
			startActivity(intent);
			break;
		case R.id.jieshoye:
			Intent intentone = new Intent();
			intentone.setClass(this, AboutDoctorInfo.class);
			startActivity(intentone);
			break;
		default:
			break;
		}
	}

	/**
	 * 版本更新
	 */
	private void getVersionUpdate() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("apiPassword", "YOUR_API_PASSWORD");
		// Stored in the field rather than a local because the update prompt and DownloadTask1
		// later replace and drive it.
		progressDialog = ProgressDialog.show(SettingActivity.this, "请稍后...", "正在更新版本...");
		pendingDialogs.add(progressDialog);
		VolleyHttpClient.getInstance(this).post("https://app.service.example/api//Html/Html.asmx/VersionUpdateDoctor", params, null, new Response.Listener<String>() {
			@Override
			public void onResponse(String res) {
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
					try {
						requese = new String(res.getBytes("iso-8859-1"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					question = JSONObject.parseObject(requese, VersionUpdate.class);
					if (question.getStatus() == 1) {
						String versions = question.getVersion();
						// Only exact equality counts as current: server "1.3" against installed
						// "1.2", or the reverse, both open the update prompt; a status other than
						// 1 just closes the spinner.
						if (version.equals(versions)) {
							ToastUtil.showSortToast(SettingActivity.this, "没有新版本");

						} else {
							/**
							 * 更新
							 */
							AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
							builder.setMessage("有新版本，是否更新").setIcon(R.drawable.doctor_icon).setTitle("温馨提示!")//
									.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
											dialog.dismiss();
											// Replaces the spinner reference with a horizontal
											// bar; caculateLength sets its max to the byte count
											// and updateProgress moves it.
											progressDialog = new ProgressDialog(SettingActivity.this);
											progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
											progressDialog.show();
											if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
												DownloadTask1 downloadTask = new DownloadTask1(question.getUpdateUrl(),
														new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
																"bb.apk"), 3, SettingActivity.this);
												downloadTask.execute();
											} else {
												progressDialog.dismiss();
												Toast.makeText(SettingActivity.this, "没有检查到你的内存卡", 8000).show();
											}
										}
									});
							builder.setNegativeButton("下次更新", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

								}
							});
							builder.show();
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showLongToast(SettingActivity.this, error.getMessage());
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Downloads one file in ranges: a HEAD request gives the size, the size is split into
	 * threadCount ranges, each range goes to its own cache file, and once the cache files together
	 * reach the size they are merged into localFile. It drives the activity's progressDialog field
	 * and finishes the activity when done.
	 */
	public class DownloadTask1 {
		private String targetUrl;
		private File localFile;
		private Context context;
		private int threadCount;
		private long contentLength;
		private long threadLength;
		private ArrayList<File> cacheList = new ArrayList<File>();
		private TextView tvProgress;
		private TextView tvPercent;
		private ProgressBar pbDownload;
		private ArrayList<MyFileHandler> handlerList = new ArrayList<MyFileHandler>();
		public DownloadTask1(String url) {
		}
		public DownloadTask1(String url, File localFile, int threadCount, Context context) {
			this.targetUrl = url;
			this.localFile = localFile;
			this.threadCount = threadCount;
			this.context = context;
			this.pbDownload = new ProgressBar(context);
		}
		public void execute() {
			AsyncHttpClient client = new AsyncHttpClient();
			client.head(targetUrl, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					caculateLength(headers);
					// A zero length, from a missing Content-Length header or an empty file, stops
					// before any range request.
					if (contentLength <= 0) {
						progressDialog.dismiss();
						ToastUtil.showSortToast(SettingActivity.this, "下载失败");
						return;
					}
					beginDownload();
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					progressDialog.dismiss();
					ToastUtil.showSortToast(SettingActivity.this, "下载失败");
				}
			});
		}
		// 计算每个线程的长度
		private void caculateLength(Header[] header) {
			for (Header responseHeader : header) {
				if ("Content-Length".equalsIgnoreCase(responseHeader.getName())) {
					// 总长度存储
					contentLength = Long.parseLong(responseHeader.getValue());
				}
			}
			// Ceiling division so the ranges cover every byte: 10 bytes over 3 threads gives 4,
			// ranges 0-3, 4-7 and 8-11, the last end past the file being cut to byte 9 by the
			// server under HTTP range rules.
			this.threadLength = (contentLength + threadCount - 1) / threadCount;
			pbDownload.setMax((int) contentLength);
			progressDialog.setMax((int) contentLength);
		}
		private void beginDownload() {
			for (int i = 0; i < threadCount; i++) {
				// Names depend only on the target name and index, so a later run finds the same
				// partial files.
				File cacheFile = new File(context.getCacheDir(), localFile.getName() + ".temp" + i);
				cacheList.add(cacheFile);
				// Starting after the bytes already cached lets a repeat run continue a part; with
				// threadLength 4, part 1 already holding 4 bytes gives begin 8 past end 7, so no
				// request is sent for it.
				long begin = i * threadLength + cacheFile.length();
				long end = i * threadLength + threadLength - 1;
				if (begin <= end) {
					MyFileHandler fileHandler = new MyFileHandler(cacheFile) {
						private long ms;
						@Override
						public void onSuccess(int statusCode, Header[] headers, File file) {
							checkOtherThread();
						}
						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
							// Only the first failing range shows the toast, because it dismisses
							// the dialog and later failures find it hidden.
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
								ToastUtil.showSortToast(SettingActivity.this, "下载失败");
							}
						}
						@Override
						public void onProgress(int bytesWritten, int totalSize) {
							// At most one refresh per 100 ms per range; ms starts at 0, so the
							// first callback always refreshes.
							if (System.currentTimeMillis() - ms > 100) {
								ms = System.currentTimeMillis();
								updateProgress();
							}
						}
					};
					handlerList.add(fileHandler);
					AsyncHttpClient client = new AsyncHttpClient();
					client.addHeader("Range", "bytes=" + begin + "-" + end);
					client.get(targetUrl, fileHandler);
				}
			}
		}
		
		private void updateProgress() {
			// Progress is the sum of cache file sizes rather than the callback counts, so bytes
			// from an earlier run count too.
			long finishLength = getFinishLength();
			if (finishLength != 0) {
				pbDownload.setProgress((int) finishLength);
				progressDialog.setProgress((int) finishLength);
			}
		}
		private long getFinishLength() {
			long finishLength = 0;
			for (File file : cacheList) {
				finishLength += file.length();
			}
			return finishLength;
		}
		/**
		 * Every finished range calls this; only the call that finds the cached total equal to
		 * contentLength merges, verifies and opens the installer.
		 */
		private void checkOtherThread() {
			long finishLength = getFinishLength();
			if (finishLength == contentLength) {
				updateProgress();
				merge();
				if (isSignedLikeThisApp(localFile)) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setDataAndType(Uri.fromFile(localFile), "application/vnd.android.package-archive");
					startActivity(intent);
				} else {
					localFile.delete();
					ToastUtil.showSortToast(SettingActivity.this, "安装包校验失败");
				}
				// The activity closes whether installation started or the check failed, and
				// onDestroy then dismisses the tracked dialogs.
				finish();
			}
		}
		// 校验安装包与当前应用的包名和签名一致
		private boolean isSignedLikeThisApp(File apk) {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// A missing archive, missing certificates or a different package name all fail the
			// check before signatures are compared.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			try {
				PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
				// Arrays.equals needs the same certificates, in the same order and count, as the
				// installed app.
				return Arrays.equals(own.signatures, archive.signatures);
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
		private void merge() {
			// 定义最终输出流
			FileOutputStream out = null;
			FileInputStream in = null;
			try {
				out = new FileOutputStream(localFile);
				// 以次读取每个临时文件，写入到最终目标文件
				for (File file : cacheList) {
					in = new FileInputStream(file);
					byte[] data = new byte[8192];
					int len = -1;
					while ((len = in.read(data)) != -1) {
						out.write(data, 0, len);
					}
					in.close();
					in = null;
					// A temp file is removed only after it is fully copied.
					file.delete(); // 删除临时文件
				}
				out.close();
				out = null;
			} catch (IOException e) {
				e.printStackTrace();
				// On a read or write error the partial output is removed instead of being left for
				// the installer.
				localFile.delete();
			} finally {
				try {
					if (in != null) in.close();
				} catch (IOException ignored) {
				}
				try {
					if (out != null) out.close();
				} catch (IOException ignored) {
				}
			}
		}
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

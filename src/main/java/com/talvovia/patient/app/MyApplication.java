/*
 * Application subclass that sets up app-wide services at startup: it records itself in a static
 * field, enables Umeng push, registers the crash handler and configures the image loader. When
 * push registration succeeds, the device token is saved through SPUtil under "SHARE_DEVICE_TOKEN".
 * Custom push messages are tracked as clicked and shown in a toast. When a notification is tapped,
 * the static login flag picks the path: if it is false the app's launch screen opens, and if it is
 * true ChatActivity opens for the askDoctorId in the message's "extra" JSON.
 */
package com.talvovia.patient.app;

import com.talvovia.util.MyApplicationss;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.talvovia.patient.activity.askpatient.ChatActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends MyApplicationss {
	/**
	 * Assigned in onCreate, so other code can reach the running application through getInstance.
	 */
	public static MyApplication instance;

	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	private PushAgent mPushAgent;

	/**
	 * Static, so the value set through setIsLogin holds no matter which instance it was set on;
	 * the notification click handler reads it through isLogin() when a tap arrives.
	 */
	private static boolean isLogin = false;

	private boolean isLogin() {
		return isLogin;
	}

	public void setIsLogin(boolean isLogin) {
		MyApplication.isLogin = isLogin;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		// Push is enabled before init() runs, so the registration callback can fire at any point
		// after this line.
		mPushAgent = PushAgent.getInstance(this);

		// 注册友盟推送
		mPushAgent.enable(new IUmengRegisterCallback() {
			@Override
			public void onRegistered(final String registrationId) {
				// The token is logged and saved from a Runnable posted to a Handler rather than
				// written inside the callback itself.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						Log.i("device_token", registrationId);
						SPUtil.put(MyApplication.this.getApplicationContext(), "SHARE_DEVICE_TOKEN",
								registrationId);
					}
				});
			}
		});

		// Runs the crash handler, image loader and the two empty setup hooks, in that order.
		init();

		UmengMessageHandler messageHandler = new UmengMessageHandler() {
			/**
			 * 自定义消息的回调方法
			 */
			@Override
			public void dealWithCustomMessage(final Context context, final UMessage msg) {
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						// 对自定义消息的处理方式，点击或者忽略
						boolean isClickOrDismissed = true;
						if (isClickOrDismissed) {
							UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
						} else {
							UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
						}
						// msg.custom holds the raw custom payload, which is shown unparsed.
						Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
					}
				});
			}

			/**
			 * 自定义通知栏样式的回调方法
			 */
			@Override
			public Notification getNotification(Context context, UMessage msg) {
				// Case 1 falls through to default, so every builder_id, including 1, gets the
				// library's default notification.
				switch (msg.builder_id) {
				case 1:
				default:
					// 默认为0，若填写的builder_id并不存在，也使用默认。
					return super.getNotification(context, msg);
				}
			}
		};
		mPushAgent.setMessageHandler(messageHandler);

		/**
		 * 自定义通知打开动作的回调处理，
		 * 启动Activity需添加Intent.FLAG_ACTIVITY_NEW_TASK
		 * */
		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				// A user who is not logged in is sent to the package's launch intent, which the
				// platform resolves from the manifest.
				if (!isLogin()) {
					T.showShort(getApplicationContext(), "您还未登录，请登录");
					String packageName = getPackageName();
					Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
					startActivity(intent);
				} else {
					try {
						// JSONObject.get throws JSONException when a key is missing, so a payload
						// without "extra", "doctorId" or "askDoctorId" ends in the catch below.
						JSONObject json = msg.getRaw().getJSONObject("extra");
						String doctorId = json.get("doctorId").toString();
						if (doctorId != null && !doctorId.isEmpty()) {
						}

						String askDoctor = json.get("askDoctorId").toString();
						if (askDoctor != null && !askDoctor.isEmpty()) {
							// The value "无" marks a message with no conversation, and no chat is
							// opened for it.
							if (!askDoctor.equals("无")) {
								Intent in = new Intent(getApplicationContext(), ChatActivity.class);
								// The Activity is started from the application context rather than
								// from an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
								in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								in.putExtra("patient_nickname", "");
								// The ID goes to ChatActivity as an int, so a payload string such
								// as "42" becomes the extra 42.
								int askDoctorId = Integer.parseInt(askDoctor);
								in.putExtra("askDoctorId", askDoctorId);
								startActivity(in);
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};

		mPushAgent.setNotificationClickHandler(notificationClickHandler);

	}

	/**
	 * The crash handler is registered first, so it is in place while the later setup steps run.
	 */
	private void init() {
		registerCrashHandler();
		initImageLoader();
		initOkhttps();
		initMobclickAgent();
	}

	private void initMobclickAgent() {
	}

	private void initOkhttps() {
	}

	private void initImageLoader() {
		// The disk cache limit is 200 * 1024 * 1024 = 209,715,200 bytes. LIFO order loads the most
		// recently requested image first. denyCacheImageMultipleSizesInMemory keeps one decoded
		// size per image URI in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(200 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * CrashHandler is a library singleton, and init gives it the application context.
	 */
	private void registerCrashHandler() {
		final CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
	}

}

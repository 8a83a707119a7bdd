/*
 * Shows one image full screen, named by the imageurl intent extra. initView first looks for a
 * cached copy in the external storage picture folder; otherwise downLoadImage fetches it over
 * HTTP, decodes it and writes it to that cache. Both paths hand the Bitmap to mHandler, which
 * shows the image on success and a network error toast otherwise.
 */
package com.talvovia.patient.activity.askpatient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jason.mylibrary.utils.T;
import com.jason.mylibrary.widget.MyImageView;
import com.talvovia.patient.R;
import com.talvovia.patient.utils.DialogUtil;
import com.talvovia.patient.utils.TitleBarUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Title: 展示大图
 */
public class LargePhotoActivity extends AutoLayoutActivity {

    /**
     * The what code mHandler treats as success. Failures are sent as what 0, so any other value
     * ends in the error toast.
     */
    private static final int MESSSAGE_SHOW_IMAGE = 291;

    @Bind(R.id.iv_photo)
    MyImageView iv_photo;
    @Bind(R.id.llWait)
    LinearLayout llWait;
    @Bind(R.id.tvMsg)
    TextView tvMsg;

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and can touch views for results sent from the OkHttp callback thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Called for every message, including the cache path, where no loading dialog was
            // opened.
            DialogUtil.loadFinish();
            if (msg.what == MESSSAGE_SHOW_IMAGE){
                iv_photo.setImageBitmap((Bitmap) msg.obj);
                iv_photo.setupView();
            } else {
                T.showShort(LargePhotoActivity.this, R.string.network_anomaly);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fresco.initialize(this);

        setContentView(R.layout.activity_answer_large_photo);
        ButterKnife.bind(this);

        PushAgent.getInstance(this).onAppStart();

        TitleBarUtil.getInstance().setHeader(this, "图片详情", true);

        initView();

    }

    private void initView() {
        String imageurl = getIntent().getStringExtra("imageurl");
        // A null or empty extra leaves the screen blank: there is no cache lookup and no download.
        if (imageurl != null && !imageurl.equals("")) {
            /**
             * 先去文件中寻找是否存在图片的本地缓存
             */
            String filePath = getFilePath(imageurl);
            File file = new File(filePath);
            if (file.exists()) {//有本地缓存
                Message msg = mHandler.obtainMessage(MESSSAGE_SHOW_IMAGE);
                msg.obj = BitmapFactory.decodeFile(filePath);
                mHandler.sendMessage(msg);
            } else {//文件中没有文件缓存
                /**
                 * 从网络获取
                 */
                downLoadImage(imageurl);
            }
        }
    }

    /**
     * audioUrl is the image URL passed from initView. The request is queued on OkHttp's dispatcher
     * and reports back only through mHandler.
     */
    private void downLoadImage(final String audioUrl) {
        DialogUtil.loadingDialog(this,getString(R.string.dialog_msg_loading));
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(audioUrl)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                InputStream is = response.body().byteStream();
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    response.body().close();
                }
                // A body that does not decode as an image yields null, which is reported as a
                // failure and is not cached.
                if (bitmap == null) {
                    mHandler.sendEmptyMessage(0);
                    return;
                }
                // The image is shown before it is written to disk, so the cache write, which runs
                // on this callback thread, never delays the display.
                Message msg = mHandler.obtainMessage(MESSSAGE_SHOW_IMAGE);
                msg.obj = bitmap;
                mHandler.sendMessage(msg);

                /**
                 * 缓存到文件中
                 */
                cacheInDisk(bitmap, getFilePath(audioUrl));
            }
        });
    }

    /**
     * Writes the bitmap as PNG to filePath, replacing any existing file. A FileNotFoundException
     * from opening the stream propagates, while an error on close is ignored.
     */
    private void cacheInDisk(Bitmap bitmap, String filePath) throws FileNotFoundException {
        FileOutputStream fos = new FileOutputStream(new File(filePath));

        /**
         * 参数1：图片格式
         * 参数2：图片质量
         * 参数3：输出流
         */
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Takes the text after the last slash, so a/b/pic.png maps to HealthApp/picture/pic.png under
     * external storage, and URLs ending in the same name share one file. It also creates the
     * folder if it is missing.
     */
    private String getFilePath(String audioUrl) {
        String[] strings = audioUrl.split("/");
        String fileName = strings[strings.length - 1];

        String dir = Environment.getExternalStorageDirectory() + "/HealthApp/picture";
        File dirFile = new File(dir);
        if (!dirFile.exists())
            dirFile.mkdirs();
        return dir + File.separator + fileName;
    }
}

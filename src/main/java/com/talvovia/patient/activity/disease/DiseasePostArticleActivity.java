/*
 * Lets the user write a forum post for a group with up to four pictures and submit it. Tapping a
 * picture slot starts an image picker with request codes 1 to 4. onActivityResult passes the
 * result through compressImage and resizeImage, which shrink the image, store it as a Base64 JPEG
 * in arrImageStr at the slot's index, and return the bitmap to show. Submitting checks the title
 * and content; postArticle then sends the text, the four image strings and the ids, shows a
 * loading dialog until the reply, and finishes the activity on success.
 */
package com.talvovia.patient.activity.disease;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.talvovia.patient.R;
import com.talvovia.patient.utils.DialogUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.TitleBarUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class DiseasePostArticleActivity extends AutoLayoutActivity implements View.OnClickListener {

    @Bind(R.id.tvBack)
    TextView tvBack;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.etArticleTitle)
    EditText etArticleTitle;
    @Bind(R.id.etArticleContent)
    EditText etArticleContent;
    @Bind(R.id.ivPic1)
    ImageView ivPic1;
    @Bind(R.id.ivPic2)
    ImageView ivPic2;
    @Bind(R.id.ivPic3)
    ImageView ivPic3;
    @Bind(R.id.ivPic4)
    ImageView ivPic4;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.tvMsg)
    TextView tvMsg;
    @Bind(R.id.llWait)
    LinearLayout llWait;

    /**
     * Read from the launching intent and sent as groupId when posting.
     */
    private String mGroupId;

    /**
     * Request codes for the four slots; they must stay consecutive, because requestCode -
     * IMAGE_CODE_ONE gives the array index, e.g. IMAGE_CODE_THREE maps to arrImageStr[2].
     */
    private final static int IMAGE_CODE_ONE = 1;
    private final static int IMAGE_CODE_TWO = 2;
    private final static int IMAGE_CODE_THREE = 3;
    private final static int IMAGE_CODE_FOUR = 4;

    private static final String IMAGE_TYPE = "image/*";

    /**
     * One Base64 JPEG per slot, index 0 to 3; a slot that was never filled is sent as an empty
     * string in image1 to image4.
     */
    private String[] arrImageStr = {"", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_post_article);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();

        initView();
        initListener();
    }

    private void initView() {
        mGroupId = getIntent().getStringExtra("groupId");
        String mGroupName = "发帖（" + getIntent().getStringExtra("groupName") + "）";

        TitleBarUtil.getInstance().setHeader(this, mGroupName, true);
    }

    private void initListener() {
        tvSubmit.setOnClickListener(this);
        ivPic1.setOnClickListener(this);
        ivPic2.setOnClickListener(this);
        ivPic3.setOnClickListener(this);
        ivPic4.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPic1:
                choosePic(IMAGE_CODE_ONE);
                break;
            case R.id.ivPic2:
                choosePic(IMAGE_CODE_TWO);
                break;
            case R.id.ivPic3:
                choosePic(IMAGE_CODE_THREE);
                break;
            case R.id.ivPic4:
                choosePic(IMAGE_CODE_FOUR);
                break;
            case R.id.tvSubmit:
                checkAndPostArticle();
                break;
        }
    }

    private void choosePic(int requestCode) {
        Intent choose_pic = new Intent(Intent.ACTION_GET_CONTENT);
        choose_pic.setType(IMAGE_TYPE);
        startActivityForResult(choose_pic, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only accepted results for codes 1 to 4 are handled; a cancelled pick leaves the slot and
        // its string unchanged.
        if (resultCode == RESULT_OK && requestCode >= IMAGE_CODE_ONE && requestCode <= IMAGE_CODE_FOUR) {
            Bitmap bitmap = compressImage(data, requestCode - IMAGE_CODE_ONE);
            // A null bitmap means loading failed, so no slot is updated and the next slot stays as
            // it was.
            if (bitmap == null) {
                return;
            }
            switch (requestCode) {
                case IMAGE_CODE_ONE:
                    ivPic1.setImageBitmap(bitmap);
                    // Filling a slot makes the next one visible, so slots open one at a time; slot
                    // four has no next slot.
                    ivPic2.setVisibility(View.VISIBLE);
                    break;
                case IMAGE_CODE_TWO:
                    ivPic2.setImageBitmap(bitmap);
                    ivPic3.setVisibility(View.VISIBLE);
                    break;
                case IMAGE_CODE_THREE:
                    ivPic3.setImageBitmap(bitmap);
                    ivPic4.setVisibility(View.VISIBLE);
                    break;
                case IMAGE_CODE_FOUR:
                    ivPic4.setImageBitmap(bitmap);
                    break;
            }
        }
    }

    private Bitmap compressImage(Intent data, int id) {
        ContentResolver resolver = getContentResolver();
        Bitmap bmTemp = null;
        Uri originalUri = data.getData();
        try {
            // getBitmap decodes the full image from the content URI; resizeImage then downsamples
            // it before the size loop runs.
            bmTemp = MediaStore.Images.Media.getBitmap(resolver, originalUri);
            bmTemp = resizeImage(bmTemp);

            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
            bmTemp.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
            int options = 100;
            // options starts at 100, so the passes encode at 100, 90, 80 and so on; after the pass
            // at 10, options reaches 0 and the loop stops even if the result is still above 150
            // KB. Integer division counts a 150.9 KB result as 150, which also stops the loop.
            while (bStream.toByteArray().length / 1024 > 150 && options > 0) { // 循环判断压缩后图片是否大于150kb,大于继续压缩
                bStream.reset();// 重置bStream即清空bStream
                bmTemp.compress(Bitmap.CompressFormat.JPEG, options, bStream);// 这里压缩options%，把压缩后的数据存放到bStream中
                options -= 10;
            }
            byte[] bytes = bStream.toByteArray();
            // The last encoding left in bStream is what gets uploaded; the bitmap returned for
            // display is the resized one, not the recompressed JPEG.
            arrImageStr[id] = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            T.showShort(this, "图片读取失败，请重新选择！");
            CrashHandler.getInstance().saveCatchInfo2File(e);
        } catch (IOException e) {
            T.showShort(this, "图片读取失败，请重新选择！");
            CrashHandler.getInstance().saveCatchInfo2File(e);
        }
        return bmTemp;
    }

    private Bitmap resizeImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // A source above 1024 KB at quality 100 is re-encoded at quality 50, which shrinks the
        // data decoded below.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
        // allocates no pixels.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        int w = newOpts.outWidth;
        float ww = 480.0f;

        int be = 1;
        if (w > ww) {
            // The sample size aims at about 480 px of width: a 1920 px image gives round(4.0) = 4,
            // 1000 px gives round(2.08) = 2, and 700 px gives round(1.46) = 1, leaving it at full
            // size.
            be = Math.round(w / ww);
        }
        newOpts.inSampleSize = be;// 设置sampleSize缩放比例

        newOpts.inJustDecodeBounds = false;
        // A fresh stream is needed because the bounds pass has already advanced the first one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, newOpts);
    }

    private void checkAndPostArticle() {
        // Title and content are trimmed, so input of only spaces counts as empty.
        String artTitle = etArticleTitle.getText().toString().trim();
        if ("".equals(artTitle)) {
            T.showShort(this, "请输入帖子标题！");
            return;
        }

        String artContent = etArticleContent.getText().toString().trim();
        if ("".equals(artContent)) {
            T.showShort(this, "请输入帖子内容！");
            return;
        }

        // The length counts Java chars after trimming; e.g. "abcd" is refused and "abcde" passes.
        if (artContent.length() < 5) {
            T.showShort(this, "帖子内容不能少于5个字！");
            return;
        }

        postArticle(artTitle, artContent);
    }

    private void postArticle(String title, String content) {
        // Both onError and onResponse close this dialog, so either outcome of the request
        // dismisses it.
        DialogUtil.loadingDialog(this, "正在上传，请稍候...");

        Map<String, String> param = new HashMap<>();
        param.put("id", "" + SPUtil.get(this, "SHARE_DOCTOR_USERID", ""));
        param.put("type", "1");
        param.put("groupId", "" + mGroupId);
        param.put("title", title);
        param.put("content", content);
        param.put("image1", arrImageStr[0]);
        param.put("image2", arrImageStr[1]);
        param.put("image3", arrImageStr[2]);
        param.put("image4", arrImageStr[3]);
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.patient-forum.example/service/Disease/Disease.asmx/ForumPost")
                .params(param)
                .build()
                .execute(new Callback<Object>() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String strRes = response.body().string();
                        // Three outcomes: "success" or "fail" when the body is usable JSON, and
                        // null when isResAvailable rejects it; onResponse shows a different
                        // message for each.
                        String status = null;
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                status = "success";
                            } else {
                                status = "fail";
                            }
                        }
                        return status;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.loadFinish();
                        T.showShort(DiseasePostArticleActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(Object response) {
                        DialogUtil.loadFinish();
                        if ("success".equals(response)) {
                            T.showShort(DiseasePostArticleActivity.this, "发帖成功！");
                            // Finishing returns to the caller; DiseaseListActivity set needRefresh
                            // before opening this screen, so it reloads page 1 on resume.
                            finish();
                        } else if ("fail".equals(response)) {
                            T.showShort(DiseasePostArticleActivity.this, "发帖失败，请稍后重试！");
                        } else {
                            T.showShort(DiseasePostArticleActivity.this, getString(R.string.network_no_relevant_information));
                        }
                    }
                });
    }
}

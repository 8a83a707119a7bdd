/*
 * Lets the user write a post with a required title, optional text and up to four gallery images,
 * and sends it to the ForumPost web service for the group passed in by GroupInfoActivity. Tapping
 * an image slot starts a picker. onActivityResult decodes the chosen image into that slot's
 * bitmap, stores it as Base64 PNG text in string1 to string4 and reveals the next slot. The send
 * button hides the keyboard, checks the title and calls getmWeiboPatientInfoDataPlNumber, which
 * builds the form from those strings and fields and finishes the screen when the service answers
 * with status 1. onDestroy dismisses every progress dialog opened for a request.
 */
package com.talvovia.ChronicDisease;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.IsValidVo;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GroupPostActivity extends Activity implements View.OnClickListener {
    /**
     * Holds each request's progress dialog for the life of the screen, so onDestroy can dismiss
     * any still showing.
     */
    private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
    private ImageView house_collect_back;
    private TextView activity_ask_doctor_fbu;
    private ImageView imageview1;
    private ImageView imageview2;
    private ImageView imageview3;
    private ImageView imageview4;
    /**
     * MIME type given to each picker intent, which limits the choice to images of any format.
     */
    private static final String IMAGE_TYPE = "image/*";
    /**
     * Request codes 0 to 3 tie each picker result to one slot, imageview1 to imageview4, in
     * onActivityResult.
     */
    private static final int IMAGE_CODE = 0;
    private static final int IMAGE_CODETWO = 1;
    private static final int IMAGE_CODETHREE = 2;
    private static final int IMAGE_CODEFOUR = 3;
    /**
     * Last bitmap decoded for each slot; each is compressed into the matching string and shown in
     * the matching view.
     */
    private Bitmap bitmap;
    private Bitmap bitmap_two;
    private Bitmap bitmap_three;
    private Bitmap bitmap_four;
    /**
     * Base64 PNG text of each slot's image, null until an image is picked; null or empty values
     * are sent as empty image fields.
     */
    private String string1;
    private String string2;
    private String string3;
    private String string4;
    private String requese;
    /**
     * Group number from the launching intent, sent as groupId with the post.
     */
    private int group_id;
    private EditText content;
    private EditText title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_post);
        Intent intent = getIntent();
        // The intent must carry extras with an int under group_id, as GroupInfoActivity puts it; a
        // missing key reads as 0.
        group_id = intent.getExtras().getInt("group_id");
        initView();
    }

    private void initView() {
        house_collect_back = (ImageView) findViewById(R.id.house_collect_back);

        house_collect_back.setOnClickListener(this);
        activity_ask_doctor_fbu = (TextView) findViewById(R.id.activity_ask_doctor_fbu);
        activity_ask_doctor_fbu.setOnClickListener(this);

        title = (EditText) findViewById(R.id.title_text);
        content = (EditText) findViewById(R.id.content_text);

        imageview1 = (ImageView) findViewById(R.id.imageview1);
        imageview1.setOnClickListener(this);
        imageview2 = (ImageView) findViewById(R.id.imageview2);
        imageview2.setOnClickListener(this);
        imageview3 = (ImageView) findViewById(R.id.imageview3);
        imageview3.setOnClickListener(this);
        imageview4 = (ImageView) findViewById(R.id.imageview4);
        imageview4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_collect_back:
                finish();
                break;
            case R.id.imageview1:
                // Each slot asks for image content from any app that can supply it; the result
                // comes back to onActivityResult with the slot's request code.
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType(IMAGE_TYPE);
                startActivityForResult(getAlbum, IMAGE_CODE);
                break;
            case R.id.imageview2:
                Intent image2 = new Intent(Intent.ACTION_GET_CONTENT);
                image2.setType(IMAGE_TYPE);
                startActivityForResult(image2, IMAGE_CODETWO);
                break;
            case R.id.imageview3:
                Intent image3 = new Intent(Intent.ACTION_GET_CONTENT);
                image3.setType(IMAGE_TYPE);
                startActivityForResult(image3, IMAGE_CODETHREE);
                break;
            case R.id.imageview4:
                Intent image4 = new Intent(Intent.ACTION_GET_CONTENT);
                image4.setType(IMAGE_TYPE);
                startActivityForResult(image4, IMAGE_CODEFOUR);
                break;
            case R.id.activity_ask_doctor_fbu:
                // peekDecorView returns null if the window has no decor view yet, so the keyboard
                // is hidden only when there is a window token to pass.
                View view = getWindow().peekDecorView();//顶层的view
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);//括号中是前面获得的view的Tokay
                }
                // Only the title is required; StringUtils.isEmpty treats null and "" as empty, so
                // a blank field stops here with a toast, while a title of only spaces passes.
                String edtext_content = title.getText().toString();
                if (StringUtils.isEmpty(edtext_content)) {
                    ToastUtil.showSortToast(this, "标题不能为空！");
                } else {
                    getmWeiboPatientInfoDataPlNumber();
                }
                break;
        }
    }

    /**
     * Builds the form for one post and sends it; it reads the user id, the four image strings and
     * both text fields at the moment of the call, so the post carries whatever slots are filled
     * when the button is pressed.
     */
    private void getmWeiboPatientInfoDataPlNumber() {
        Map<String, String> params = new HashMap<String, String>();
        SharePreferenceUtil util = new SharePreferenceUtil(this, "users");
        // The poster is identified by the int stored under userid in the users preferences store.
        int userid = util.getInt("userid");
        params.put("id", userid + "");
        // Each empty slot is sent as an empty image field instead of being left out, so the form
        // always carries image1 to image4.
        if (StringUtils.isEmpty(string1)) {
            params.put("image1", "");
        } else {
            params.put("image1", string1);
        }
        if (StringUtils.isEmpty(string2)) {
            params.put("image2", "");
        } else {
            params.put("image2", string2);
        }
        if (StringUtils.isEmpty(string3)) {
            params.put("image3", "");
        } else {
            params.put("image3", string3);
        }
        if (StringUtils.isEmpty(string4)) {
            params.put("image4", "");
        } else {
            params.put("image4", string4);
        }
        // The title is read again here rather than passed in; onClick has just made sure it is not
        // empty.
        params.put("title", title.getText().toString());
        String contents = content.getText().toString();
        // Content is optional; a null or empty text is sent as an empty field.
        if (StringUtils.isEmpty(contents)) {
            params.put("content", "");
        } else {
            params.put("content", content.getText().toString());
        }
        // type is always sent as 1 here, the same value PostsActivity sends with replies.
        params.put("type", "1");
        params.put("groupId", group_id + "");
        params.put("apiPassword", "YOUR_API_PASSWORD");
        // The dialog stays until the response or error arrives and is tracked so onDestroy can
        // dismiss it.
        final ProgressDialog progressDialog = ProgressDialog.show(GroupPostActivity.this, "请稍后...", "正在加载...");
        pendingDialogs.add(progressDialog);
        VolleyHttpClient.getInstance(this).post("https://api.clinic.example/app//Disease/Disease.asmx/ForumPost", params, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                // A response that arrives after the dialog was dismissed, as happens once
                // onDestroy runs, is ignored.
                if (progressDialog!=null&&progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    try {
                        // Re-reads the response chars as ISO-8859-1 bytes and decodes them as
                        // UTF-8 to restore UTF-8 text; both charsets exist on every Java platform,
                        // so the catch is not expected to run.
                        requese = new String(res.getBytes("iso-8859-1"), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    IsValidVo plVo = JSONObject.parseObject(requese, IsValidVo.class);
                    // Status 1 means the post was accepted: the fields are cleared and the screen
                    // closes; any other status keeps the screen and its inputs, so the user can
                    // send again.
                    if (plVo.getStatus() == 1) {
                        content.setText("");
                        title.setText("");
                        ToastUtil.showSortToast(GroupPostActivity.this, "发布成功!");
                        finish();
                    } else {
                        ToastUtil.showSortToast(GroupPostActivity.this, "发布失败!");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showLongToast(GroupPostActivity.this, error.getMessage());
                // On a network or server error, the text, title and images are kept, so pressing
                // the button again resends the same post.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns a result other than RESULT_OK and leaves every slot as it
        // was.
        if (resultCode == RESULT_OK) {
            ContentResolver resolver = getContentResolver();
            // The four blocks below differ only in which bitmap, string and views they use; each
            // request code matches one block.
            if (requestCode == IMAGE_CODE) {
                // getData gives the content Uri of the picked image, which is read through the
                // content resolver.
                Uri originalUri = data.getData();
                try {
                    // Opening or reading the Uri can throw FileNotFoundException or IOException;
                    // either ends in a toast and leaves this slot's string and view as they were.
                    bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                    ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect and the bytes
                    // hold the full image.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
                    byte[] bytes = bStream.toByteArray();
                    // Base64.DEFAULT inserts line breaks into the text; the string goes into the
                    // form as the image1 field.
                    string1 = Base64.encodeToString(bytes, Base64.DEFAULT);
                    imageview1.setImageBitmap(bitmap);
                    // Picking an image for a slot reveals the next slot, so the user fills slots
                    // in order.
                    imageview2.setVisibility(View.VISIBLE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.showSortToast(this, "图片读取失败！");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showSortToast(this, "图片读取失败！");
                }
            }
            if (requestCode == IMAGE_CODETWO) {
                Uri originalUri = data.getData();
                try {
                    bitmap_two = MediaStore.Images.Media.getBitmap(resolver, originalUri);

                    ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                    bitmap_two.compress(Bitmap.CompressFormat.PNG, 100, bStream);
                    byte[] bytes = bStream.toByteArray();
                    string2 = Base64.encodeToString(bytes, Base64.DEFAULT);

                    imageview2.setImageBitmap(bitmap_two);
                    // As with the first slot, the third slot is shown once the second holds an
                    // image.
                    imageview3.setVisibility(View.VISIBLE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.showSortToast(this, "图片读取失败！");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showSortToast(this, "图片读取失败！");
                }
            }
            if (requestCode == IMAGE_CODETHREE) {
                Uri originalUri = data.getData();
                try {
                    bitmap_three = MediaStore.Images.Media.getBitmap(resolver, originalUri);

                    ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                    bitmap_three.compress(Bitmap.CompressFormat.PNG, 100, bStream);
                    byte[] bytes = bStream.toByteArray();
                    string3 = Base64.encodeToString(bytes, Base64.DEFAULT);

                    imageview3.setImageBitmap(bitmap_three);
                    imageview4.setVisibility(View.VISIBLE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.showSortToast(this, "图片读取失败！");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showSortToast(this, "图片读取失败！");
                }
            }
            if (requestCode == IMAGE_CODEFOUR) {
                Uri originalUri = data.getData();
                try {
                    bitmap_four = MediaStore.Images.Media.getBitmap(resolver, originalUri);

                    ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                    bitmap_four.compress(Bitmap.CompressFormat.PNG, 100, bStream);
                    byte[] bytes = bStream.toByteArray();
                    string4 = Base64.encodeToString(bytes, Base64.DEFAULT);

                    // The fourth slot is the last, so no further view is revealed after it.
                    imageview4.setImageBitmap(bitmap_four);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.showSortToast(this, "图片读取失败！");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showSortToast(this, "图片读取失败！");
                }
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Dismisses every dialog any request opened; responses arriving later see a dialog that is
        // not showing and are ignored.
        for (ProgressDialog dialog : pendingDialogs) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}

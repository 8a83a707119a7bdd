/*
 * Lets the user write a reply to one forum post and sends it to the RepliesPost web service.
 * onCreate reads the forum id from the intent. The view with id house_collect_back checks the text
 * and calls getmWeiboDoctorpl, and a response with status 1 clears the text and closes the screen.
 * The view with id detail2_fanhui closes it without sending, and onDestroy dismisses every
 * progress dialog opened for a request.
 */
package com.talvovia.ChronicDisease;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.talvovia.activity.vo.ischeckVO;
import com.talvovia.activity.volle.VolleyHttpClient;
import com.talvovia.patient.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PostsActivity extends Activity implements View.OnClickListener {
    private final List<ProgressDialog> pendingDialogs = new ArrayList<ProgressDialog>();
    private ImageView detail2_fanhui;
    private TextView house_collect_back;
    private EditText edtext_pl;
    private String requese;
    /**
     * Forum post id read from the launching intent, where it must be an int extra under forumId; a
     * missing key reads as 0. It is sent with the reply.
     */
    private int forumId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_pinglu);
        Intent intent = getIntent();
        forumId = intent.getExtras().getInt("forumId");
        initView();
    }

    private void initView() {
        detail2_fanhui = (ImageView) findViewById(R.id.detail2_fanhui);
        detail2_fanhui.setOnClickListener(this);

        house_collect_back = (TextView) findViewById(R.id.house_collect_back);
        house_collect_back.setOnClickListener(this);
        edtext_pl = (EditText) findViewById(R.id.edtext_pl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_collect_back:
                // The keyboard is hidden first, but only when the window already has a decor view
                // whose token can be passed.
                View view = getWindow().peekDecorView();//顶层的view
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);//括号中是前面获得的view的Tokay
                }
                // An empty reply stops here with a toast; text of only spaces is not empty for
                // StringUtils.isEmpty and is sent.
                String content = edtext_pl.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showSortToast(PostsActivity.this, "评论内容不能为空!");
                } else {
                    getmWeiboDoctorpl();
                }
                break;
            case R.id.detail2_fanhui:
                finish();
                break;
        }

    }

    /**
     * Sends one reply for the current forum id; the text is read again from the field, which
     * onClick has just found not empty.
     */
    private void getmWeiboDoctorpl() {
        Map<String, String> params = new HashMap<String, String>();
        SharePreferenceUtil util = new SharePreferenceUtil(this, "users");
        int userid = util.getInt("userid");
        params.put("id", userid + "");
        params.put("type", "1");
        params.put("forumId", forumId+"");
        params.put("content", edtext_pl.getText().toString());
        params.put("apiPassword", "YOUR_API_PASSWORD");
        final ProgressDialog progressDialog = ProgressDialog.show(PostsActivity.this, "请稍后...", "正在加载...");
        pendingDialogs.add(progressDialog);
        VolleyHttpClient.getInstance(PostsActivity.this).post("https://api.clinic.example/app//Disease/Disease.asmx/RepliesPost", params, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                if (progressDialog!=null&&progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    try {
                        // Response chars become ISO-8859-1 bytes that are read as UTF-8, restoring
                        // UTF-8 text; both charsets exist on every Java platform.
                        requese = new String(res.getBytes("iso-8859-1"), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    ischeckVO plVo = JSONObject.parseObject(requese, ischeckVO.class);
                    // Only status 1 clears the field and closes the screen; any other status
                    // dismisses the dialog and leaves the text for another try, with no message.
                    if (plVo.getStatus() == 1) {
                        edtext_pl.setText("");
                        ToastUtil.showSortToast(PostsActivity.this, "评论发表成功!");
                        finish();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showLongToast(PostsActivity.this, error.getMessage());
                // On error the text stays in the field, so pressing send again repeats the same
                // reply.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses all dialogs opened here; a response that arrives afterwards finds its dialog
        // not showing and is dropped.
        for (ProgressDialog dialog : pendingDialogs) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}

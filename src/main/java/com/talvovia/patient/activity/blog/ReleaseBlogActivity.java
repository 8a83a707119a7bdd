/*
 * Screen where a doctor enters a blog title and body and posts them to a web service. onCreate
 * inflates the layout, binds the views and routes both clickable views to onClick. For the confirm
 * button, onClick checks the title and then the content, disables the button and calls submitBlog.
 * submitBlog sends a form post. Its callback turns the reply into a blog id or null, and
 * onResponse either re-enables the button for a retry or shows success, stores an "isRefresh" flag
 * and closes the screen.
 */
package com.talvovia.patient.activity.blog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.talvovia.patient.R;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 发布博客
 */
public class ReleaseBlogActivity extends AutoLayoutActivity implements View.OnClickListener {

    @Bind(R.id.tvBack)
    TextView tvBack;

    @Bind(R.id.tvHead)
    TextView tvHead;

    @Bind(R.id.et_blogTitle)//博客标题
    EditText etTitle;

    @Bind(R.id.et_blogContent)
    EditText etBlogContent;//博客内容

    @Bind(R.id.btEnSure)
    Button btEnSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_blog);
        // Binding must follow setContentView, since the binder looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        initView();
    }

    private void initView(){
        tvHead.setText(getString(R.string.release_blog));
        // Back and confirm share this activity as listener, so onClick tells them apart by view
        // id.
        tvBack.setOnClickListener(this);
        btEnSure.setOnClickListener(this);
    }

    /**
     * 提交博客
     */
    private void submitBlog(){
        String title=etTitle.getText().toString().trim();
        String content=etBlogContent.getText().toString().trim();
        Map<String,String> param=new HashMap<>();
        // Concatenating with an empty string turns whatever the preference returns into text for
        // the form.
        param.put("doctorId",""+SPUtil.get(this,"SHARE_DOCTOR_USERID",""));
        param.put("title",title);
        param.put("blog",content);
        param.put("image1","");
        param.put("image2","");
        param.put("image3","");
        param.put("image4","");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        // Tagging the request with this activity lets it be looked up or cancelled by that tag.
        com.zhy.http.okhttp.OkHttpUtils.post().tag(this).url("https://api.clinic-service.example/api/Doctor/Doctor.asmx/InsertBlog")
                .params(param).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The result stays null unless the body passes both the availability check and the
                // success check, and onResponse treats null as a failure.
                Integer integer=null;
                String strRes=response.body().string();
                if(ValidateUtil.isResAvailable(strRes)){
                    JSONObject jsonObject= JsonUtil.getJSONObject(strRes);
                    if(ValidateUtil.isReceiveSuccess(jsonObject)){
                        integer= JsonUtil.getInt(jsonObject,"doctor_blog_id");
                    }
                }
                return integer;
            }
            @Override
            public void onError(Request request, Exception e) {
                T.showShort(ReleaseBlogActivity.this,R.string.network_anomaly);
                CrashHandler.getInstance().saveCatchInfo2File(e);
                // Re-enabling undoes the disable done in onClick, so the user can press again to
                // retry.
                btEnSure.setEnabled(true);
            }

            @Override
            public void onResponse(Object response) {
                // A null result means the server reply was unusable or unsuccessful, and it is
                // reported the same way as a network error.
                if(response==null){
                    T.showShort(ReleaseBlogActivity.this,R.string.network_anomaly);
                    btEnSure.setEnabled(true);
                    return;
                }
                T.showShort(ReleaseBlogActivity.this,R.string.release_blog_success);
                // The flag is written before finish so it is already stored when this screen
                // closes.
                SPUtil.put(ReleaseBlogActivity.this,"isRefresh",true);
                finish();
            }
        });
    }

    /**
     * 校验博客内容，少于5个字符时返回true
     */
    private boolean checkBlogContent(){
        boolean isEmpty=false;
        String content=etBlogContent.getText().toString().trim();
        // Length is counted after trimming, so "  abcd  " becomes "abcd", which has length 4 and
        // returns true, and the post is blocked.
        if(content.length()<5){
            isEmpty=true;
        }
        return  isEmpty;
    }

    /**
     * 校验博客标题，为空时返回true
     */
    private boolean checkBlogTitle(){
        boolean isEmpty=false;
        String title=etTitle.getText().toString().trim();
        // A title made only of whitespace trims to empty and is rejected.
        if(title.isEmpty()){
            isEmpty=true;
        }
        return  isEmpty;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvBack:
                finish();
                break;

            case R.id.btEnSure:
                // The title is checked before the content, so only one message shows, for the
                // first field that fails.
                if(checkBlogTitle()){
                    T.showShort(this,R.string.release_blog_title);
                    return;
                }
                if(checkBlogContent()){
                    T.showShort(this,R.string.release_blog_content);
                    return;
                }
                // Disabling before sending stops a second tap from posting twice while the request
                // is in flight. Each failure path in the callback enables the button again.
                btEnSure.setEnabled(false);
                submitBlog();
                break;
        }
    }
}

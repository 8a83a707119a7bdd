/*
 * Runs the doctor's side of a question-and-answer chat. It loads one conversation from the server,
 * shows it in a list, and lets the doctor reply with text, a gallery picture or a recorded voice
 * clip, and follow or unfollow the patient. Startup is chained: onCreate only fetches the
 * voice-input switch, and that request's callbacks (success or error) call initView and
 * intiListener, which read the intent and fire queryData. Every request is an OkHttp post tagged
 * with this activity, parsed in parseNetworkResponse and handled in onResponse or onError. The
 * loaded message list in data is shared with the ChatAdapter, and each successful send appends a
 * locally built Message to it instead of reloading the conversation.
 */
package com.talvovia.patient.activity.askpatient;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welronor.library.voice.manager.MediaManager;
import com.welronor.library.voice.view.AudioCaptureButton;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.jason.mylibrary.utils.CrashHandler;
import com.jason.mylibrary.utils.JsonUtil;
import com.jason.mylibrary.utils.SPUtil;
import com.jason.mylibrary.utils.T;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.askpatient.adapter.ChatAdapter;
import com.talvovia.patient.beans.askdoctor.AudioUrl;
import com.talvovia.patient.beans.askdoctor.ImageUrl;
import com.talvovia.patient.beans.askdoctor.Message;
import com.talvovia.patient.utils.DialogUtil;
import com.talvovia.patient.utils.ImageUtil;
import com.talvovia.patient.utils.SharePrefrenceUtil;
import com.talvovia.patient.utils.ValidateUtil;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements the capture-finish callback so the audio button registered in intiListener hands each
 * finished recording straight to sendAudioMessage.
 */
public class ChatActivity extends AutoLayoutActivity implements AudioCaptureButton.OnCaptureFinishListener {

    @Bind(R.id.lv_chat)
    ListView lv_chat;
    /**
     * Length of the last recording in whole seconds, truncated from the float the capture button
     * reports, and sent as audioSeconds.
     */
    private int duringTime;
    /**
     * Path of the last recorded audio file; audioToString reads it when sending, and the audio
     * callback reads it again to delete the file after a successful upload.
     */
    private String filePath;
    /**
     * Conversation id taken from the launching intent, or -1 when the extra is absent; it is 0
     * until initView runs, and every conversation request sends it as text.
     */
    private int askDoctorId;
    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.btn_audio)
    AudioCaptureButton btn_audio;
    @Bind(R.id.iv_chat_type)
    ImageView iv_chat_type;
    @Bind(R.id.iv_photo)
    ImageView iv_photo;
    private static final String TAG = "ChatActivity";
    @Bind(R.id.tvMsg)
    TextView tvMsg;
    @Bind(R.id.tvCare)
    TextView tvCare;
    @Bind(R.id.llWait)
    LinearLayout llWait;

    /**
     * Fixed notice shown in a hint dialog whenever a text, image or audio send comes back as -1.
     */
    private static final String errorMessage =
            "非常抱歉您还未通过医生验证，暂时无法回答患者问题，" +
                    "400会在您注册的下一工作日主动联系你确认认证相关事宜。" +
                    "如果紧急，你也可以联系4000000000进行验证。非常感谢你的合作。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_chat);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        // Only starts the voice-switch request; initView, intiListener and queryData run from that
        // request's callbacks, so the views are not filled and the text watcher is not attached
        // until the server answers or fails.
        getVoiceSwitch();
    }

    private void initView() {
        Intent intent = getIntent();
        String nickName = intent.getStringExtra("patient_nickname");
        // -1 is the fallback when the caller passed no askDoctorId extra.
        askDoctorId = intent.getIntExtra("askDoctorId", -1);
        tvHead.setText(nickName);
        // Called here so the conversation is requested only after the voice switch has resolved;
        // the loading dialog opened by getVoiceSwitch stays up until this request's callback
        // closes it.
        queryData();
    }

    /**
     * Registers this activity for finished recordings and attaches the text watcher; each startup
     * callback path calls this once, after initView.
     */
    private void intiListener() {
        // 录音完成监听
        btn_audio.setOnCaptureFinishListener(this);
        // Keeps exactly one of the send and photo buttons visible: any non-empty text shows send,
        // and an empty box shows the photo picker.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    tv_send.setVisibility(View.VISIBLE);
                    iv_photo.setVisibility(View.GONE);
                } else {
                    tv_send.setVisibility(View.GONE);
                    iv_photo.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Messages of this conversation, null until queryData succeeds; the adapter is built on this
     * same list object, so appending here and calling notifyDataSetChanged is how new messages
     * appear.
     */
    private List<Message> data;
    /**
     * Created in operateData, so it is null before the first successful load.
     */
    private ChatAdapter adapter;

    /**
     * 录音完成回调，发送录音消息
     */
    @Override
    public void onCaptureFinish(float bsTime, String audioPath) {
        // The cast drops the fraction, so a 3.7 second clip is sent as 3 seconds.
        duringTime = (int) bsTime;
        filePath = audioPath;
        // Both fields must be set before this call because sendAudioMessage reads them instead of
        // taking arguments.
        sendAudioMessage();
    }

    /**
     * One handler for all six bound views, dispatched on the view id.
     */
    @OnClick({R.id.tvBack, R.id.tvCare, R.id.tv_referral, R.id.iv_chat_type, R.id.tv_send, R.id.iv_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack://返回
                finish();
                break;
            case R.id.tvCare://关注
                // Following needs the first message's sender id, so the action is refused with a
                // toast until the conversation has loaded.
                if (data == null) {
                    T.showShort(this, "请您稍后点击");
                    return;
                }
                // The selected state of tvCare mirrors whether the patient is followed; it is set
                // from the loaded data and changed only when the server confirms.
                if (tvCare.isSelected()) {
                    cancelCarePatient();
                } else {
                    carePatient();
                }
                break;
            case R.id.tv_referral://转诊
                DialogUtil.referralDialog(this, askDoctorId + "");
                break;
            case R.id.iv_chat_type://语音/文本切换
                // The text box's visibility decides the current mode; each tap flips the text box
                // and the record button and shows the icon for switching back.
                if (et_input.getVisibility() == View.VISIBLE) {
                    et_input.setVisibility(View.GONE);
                    btn_audio.setVisibility(View.VISIBLE);
                    iv_chat_type.setBackgroundResource(R.mipmap.askdoctor_chat_keyboard);
                } else {
                    et_input.setVisibility(View.VISIBLE);
                    btn_audio.setVisibility(View.GONE);
                    iv_chat_type.setBackgroundResource(R.mipmap.askdoctor_chat_voice);
                }
                break;
            case R.id.tv_send://发送消息
                String content = et_input.getText().toString();
                // The send button only shows for non-empty text, but this check still guards a tap
                // on an empty box; text made only of spaces is sent.
                if (!"".equals(content)) {
                    sendTextMessage(content);
                } else {
                    T.showShort(this, "您编辑的内容为空");
                }
                break;
            case R.id.iv_photo://选择图片
                // Request code 1 is what onActivityResult checks to recognise the picked image.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 根据问答id查询问答详情
     */
    private void queryData() {
        // Posts the doctor's user id, type 1, the conversation id and the API password; the
        // response's Content field is a JSON array parsed into Message objects.
        Map<String, String> param = new HashMap<>();
        param.put("id", SPUtil.get(this, "SHARE_DOCTOR_USERID", "") + "");
        param.put("type", "1");
        param.put("askDoctorId", askDoctorId + "");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.example/api/AskDoctor/AskDoctor.asmx/GetQuestionDetail")
                .params(param)
                .build()
                .execute(new Callback<List<Message>>() {

                    @Override
                    public List<Message> parseNetworkResponse(Response response) throws IOException {
                        List<Message> list = null;
                        String strRes = response.body().string();
                        // Null is returned when the body is unusable or the server reports
                        // failure, and onResponse turns that into a no-information toast.
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                String strContent = JsonUtil.getString(jsonObject, "Content");
                                list = new Gson().fromJson(strContent, new TypeToken<List<Message>>() {
                                }.getType());
                            }
                        }
                        return list;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Closes the startup loading dialog on failure as well, since this is the
                        // last request of the startup chain.
                        T.showShort(ChatActivity.this, getString(R.string.network_anomaly));
                        DialogUtil.loadFinish();
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(List<Message> response) {
                        // Closes the loading dialog opened by getVoiceSwitch.
                        DialogUtil.loadFinish();
                        if (response == null) {
                            T.showShort(ChatActivity.this, getString(R.string.network_no_relevant_information));
                        } else {
                            // The field is stored before operateData runs because operateData and
                            // the follow actions read data, not the argument.
                            data = response;
                            operateData(data);
                        }
                    }
                });
    }

    /**
     * 判断是否允许语音输入
     */
    private void getVoiceSwitch() {
        // Opens the loading dialog for the whole startup chain; nothing in this request closes it,
        // and the queryData callbacks do.
        DialogUtil.loadingDialog(this, getString(R.string.dialog_msg_loading));
        Map<String, String> param = new HashMap<>();
        param.put("apiPassword", "YOUR_API_PASSWORD");
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.example/api/Html/Html.asmx/AudioInputConfig")
                .params(param)
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response) throws IOException {
                        String audioOn = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                audioOn = JsonUtil.getString(jsonObject, "AudioOn");
                            }
                        }
                        return audioOn;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(ChatActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                        // Startup continues even on failure, leaving the voice toggle as the
                        // layout defines it.
                        initView();
                        intiListener();
                    }

                    @Override
                    public void onResponse(String response) {
                        // A null result means the body was unusable or the server reported
                        // failure; setup still proceeds.
                        if (response == null) {
                            T.showShort(ChatActivity.this, getString(R.string.network_no_relevant_information));
                            initView();
                            intiListener();
                        } else {
                            isTurnOnVoice(response);
                        }
                    }
                });
    }

    /**
     * 是否开启语音输入
     *
     * @param data 语音开关状态，"1"为开启
     */
    private void isTurnOnVoice(String data) {
        // Only the exact text "1" shows the voice/text toggle; any other value hides it, so the
        // doctor can only type or send pictures.
        if (data.equals("1")) {
            iv_chat_type.setVisibility(View.VISIBLE);
        } else {
            iv_chat_type.setVisibility(View.GONE);
        }
        // Continues startup exactly as the null and error branches in getVoiceSwitch do.
        initView();
        intiListener();
    }

    /**
     * 发送文本消息
     */
    private void sendTextMessage(final String content) {
        // The loading dialog is closed in both callbacks.
        DialogUtil.loadingDialog(this, getString(R.string.dialog_msg_sending));
        Map<String, String> param = new HashMap<>();
        param.put("sender_id", SPUtil.get(this, "SHARE_DOCTOR_USERID", "") + "");
        param.put("type", "1");
        param.put("content", content);
        param.put("ask_doctor_id", askDoctorId + "");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.example/api/AskDoctor/AskDoctor.asmx/doctorhf")
                .params(param)
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response) throws IOException {
                        String doctorAnswerId = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                // On success the returned id only marks the outcome; it is not
                                // stored anywhere.
                                doctorAnswerId = JsonUtil.getString(jsonObject, "doctorAnswerId");
                            } else {
                                // On a server-side failure the Status value is returned instead,
                                // so onResponse can recognise -1 as the not-verified case; any
                                // other Status reaches onResponse's last branch and the message is
                                // appended.
                                doctorAnswerId = JsonUtil.getString(jsonObject, "Status");
                            }
                        }
                        return doctorAnswerId;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.loadFinish();
                        T.showShort(ChatActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        DialogUtil.loadFinish();
                        if (response == null) {
                            T.showShort(ChatActivity.this, getString(R.string.network_no_relevant_information));
                        } else if (response.equals("-1")) {
                            DialogUtil.hintDialog(ChatActivity.this, errorMessage, "确定", 1);
                        } else {
                            // The typed text is appended locally with no image or audio lists, and
                            // notifyData also clears the input box.
                            notifyData(content, null, null);
                        }
                    }
                });
    }

    /**
     * 发送图片消息
     *
     * @param imgString 图片转的字符串
     */
    private void sendImageMessage(final String imgString) {
        DialogUtil.loadingDialog(this, getString(R.string.dialog_msg_sending));
        Map<String, String> param = new HashMap<>();
        // imageString is the Base64 JPEG built in onActivityResult.
        param.put("imageString", imgString);
        param.put("senderId", SPUtil.get(this, "SHARE_DOCTOR_USERID", "") + "");
        param.put("type", "1");
        param.put("askdoctorId", askDoctorId + "");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.example/api/AskDoctor/AskDoctor.asmx/DoctorAnswerImageUpload")
                .params(param)
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response) throws IOException {
                        String imageUrl = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                imageUrl = JsonUtil.getString(jsonObject, "ImageUrl");
                            } else {
                                imageUrl = JsonUtil.getString(jsonObject, "Status");
                            }
                        }
                        return imageUrl;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.loadFinish();
                        T.showShort(ChatActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        DialogUtil.loadFinish();
                        if (response == null) {
                            T.showShort(ChatActivity.this, getString(R.string.network_no_relevant_information));
                        } else if (response.equals("-1")) {
                            DialogUtil.hintDialog(ChatActivity.this, errorMessage, "确定", 1);
                        } else {
                            String url = response;
                            // The thumbnail URL drops the last four characters (a dot and a
                            // three-letter extension) and appends small.png, so abc.jpg becomes
                            // abcsmall.png.
                            String picUrl = url.substring(0, url.length() - 4);
                            String picUrlSmall = picUrl + "small.png";
                            ImageUrl image = new ImageUrl();
                            image.setImage(url);
                            image.setImageSmall(picUrlSmall);
                            List<ImageUrl> imageUrl = new ArrayList<ImageUrl>();
                            imageUrl.add(image);
                            // An image message carries empty text and a one-element image list
                            // holding the full and thumbnail URLs.
                            notifyData("", imageUrl, null);
                        }
                    }
                });
    }

    /**
     * 发送语音消息
     */
    private void sendAudioMessage() {
        DialogUtil.loadingDialog(this, getString(R.string.dialog_msg_sending));
        Map<String, String> param = new HashMap<>();
        param.put("senderId", SPUtil.get(this, "SHARE_DOCTOR_USERID", "") + "");
        param.put("askdoctorId", askDoctorId + "");
        param.put("type", "1");
        // duringTime and filePath come from onCaptureFinish, which calls this method right after
        // setting them.
        param.put("audioSeconds", duringTime + "");
        // The whole recording is sent inline as Base64 text.
        param.put("audioString", audioToString());
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.example/api/AskDoctor/AskDoctor.asmx/DoctorAnswerAudio")
                .params(param)
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response) throws IOException {
                        String audioUrl = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                audioUrl = JsonUtil.getString(jsonObject, "AudioUrl");
                            } else {
                                audioUrl = JsonUtil.getString(jsonObject, "Status");
                            }
                        }
                        return audioUrl;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.loadFinish();
                        T.showShort(ChatActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        DialogUtil.loadFinish();
                        if (response == null) {
                            T.showShort(ChatActivity.this, getString(R.string.network_no_relevant_information));
                        } else if (response.equals("-1")) {
                            DialogUtil.hintDialog(ChatActivity.this, errorMessage, "确定", 1);
                        } else {
                            String audioP = response;
                            AudioUrl audio = new AudioUrl();
                            audio.setAudio(audioP);
                            List<AudioUrl> audioUrl = new ArrayList<AudioUrl>();
                            audioUrl.add(audio);
                            // An audio message carries empty text and a one-element list holding
                            // the returned URL.
                            notifyData("", null, audioUrl);
                            // 上传成功后删除文件
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                });
    }

    /**
     * 把音频文件转成字符串
     */
    private String audioToString() {
        String result = null;
        try {
            File file = new File(filePath);
            FileInputStream inputFile = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            inputFile.close();
            // Base64.DEFAULT inserts line breaks into the encoded text, and that text is what the
            // server receives as audioString.
            result = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null is returned if the file cannot be read, after the stack trace is printed.
        return result;
    }

    private void operateData(List<Message> list) {
        // The follow state comes from the first message's israte flag: 1 marks the patient as
        // followed, and any other value as not followed.
        int senderId = data.get(0).getIsrate();
        if (senderId == 1) {
            tvCare.setSelected(true);
        } else {
            tvCare.setSelected(false);
        }
        adapter = new ChatAdapter(this, list);
        lv_chat.setAdapter(adapter);
        // Scrolls to the newest message, which sits at index size - 1.
        lv_chat.setSelection(list.size() - 1);

    }

    /**
     * 通知ListView数据更新
     */
    private void notifyData(String content, List<ImageUrl> img, List<AudioUrl> audio) {
        // Without a loaded list there is no adapter to update, so the message is not shown and
        // only the input box is cleared.
        if (data == null) {
            et_input.setText("");
            return;
        }
        // The local message is built from the values stored under the doctor name and image URL
        // keys, plus whichever of text, images or audio the caller passed.
        Message message = new Message(1, SPUtil.get(this, "SHARE_DOCTOR_NAME", "") + "",
                SPUtil.get(this, "SHARE_DOCTOR_IMAGE_URL", "") + "", content, img, audio);
        data.add(message);
        // data is the adapter's own list, so this refresh shows the appended message.
        adapter.notifyDataSetChanged();
        lv_chat.setSelection(data.size() - 1);
        et_input.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the gallery pick started with request code 1; a cancelled pick returns no
        // data and is ignored.
        if (requestCode == 1) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                //在媒体库中查询所选图片
                Cursor cursor = ChatActivity.this.getContentResolver().query(uri, proj, null, null, null);
                if (cursor == null) {
                    return;
                }
                String pictruePath = null;
                try {
                    //将光标移至开头
                    if (cursor.moveToFirst()) {
                        //获得图片路径列的索引值
                        int index = cursor.getColumnIndex(proj[0]);
                        //最后根据索引值获取图片路径
                        if (index >= 0) {
                            pictruePath = cursor.getString(index);
                        }
                    }
                } finally {
                    cursor.close();
                }
                if (pictruePath == null) {
                    return;
                }
                // The picked image is loaded through ImageUtil.getSmallBitmap with 480 by 480
                // before compression.
                Bitmap bmTemp = ImageUtil.getSmallBitmap(pictruePath, 480, 480);
                ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                bmTemp.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
                int options = 100;
                // Re-encodes at qualities 100, 95, 90 and downward until the JPEG is at most 400
                // KB in whole kilobytes, with 5 as the lowest quality tried; because of integer
                // division, 410,000 bytes counts as 400 KB and already ends the loop.
                while (bStream.toByteArray().length / 1024 > 400 && options > 0) {
                    bStream.reset();
                    bmTemp.compress(Bitmap.CompressFormat.JPEG, options, bStream);
                    options -= 5;
                }
                // The Base64 text of the final JPEG bytes becomes the imageString parameter.
                String imgString = Base64.encodeToString(bStream.toByteArray(), Base64.DEFAULT);
                sendImageMessage(imgString);
            }
        }
    }

    /**
     * 关注患者
     */
    private void carePatient() {
        Map<String, String> param = new HashMap<>();
        // The patient is identified by the sender id of the first loaded message, which is why the
        // click handler requires data to be non-null.
        param.put("userId", data.get(0).getSenderId() + "");
        param.put("doctorId", SPUtil.get(this, "SHARE_DOCTOR_USERID", "") + "");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.example/api/Doctor/Doctor.asmx/RateUser")
                .params(param)
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response) throws IOException {
                        String msg = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                msg = JsonUtil.getString(jsonObject, "Message");
                            }
                        }
                        return msg;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(ChatActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null) {
                            T.showShort(ChatActivity.this, getString(R.string.network_no_relevant_information));
                        } else if (response.equals("关注成功")) {
                            tvCare.setSelected(true);
                        }
                    }
                });
    }

    /**
     * 取消关注患者
     */
    private void cancelCarePatient() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", data.get(0).getSenderId() + "");
        param.put("doctorId", SPUtil.get(this, "SHARE_DOCTOR_USERID", "") + "");
        param.put("apiPassword", SharePrefrenceUtil.getApiPassword(this));
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://app.example/api/Doctor/Doctor.asmx/CanncelDoctorRateUser")
                .params(param)
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response) throws IOException {
                        String msg = null;
                        String strRes = response.body().string();
                        if (ValidateUtil.isResAvailable(strRes)) {
                            JSONObject jsonObject = JsonUtil.getJSONObject(strRes);
                            if (ValidateUtil.isReceiveSuccess(jsonObject)) {
                                msg = JsonUtil.getString(jsonObject, "Message");
                            }
                        }
                        return msg;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.showShort(ChatActivity.this, getString(R.string.network_anomaly));
                        CrashHandler.getInstance().saveCatchInfo2File(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response == null) {
                            T.showShort(ChatActivity.this, getString(R.string.network_no_relevant_information));
                        } else if (response.equals("取消成功")) {
                            tvCare.setSelected(false);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MediaManager.resume here pairs with MediaManager.pause in onPause.
        MediaManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Every request in this activity is tagged with this instance, so this cancels all of them
        // that are still pending.
        OkHttpUtils.getInstance().cancelTag(this);
        // Releases the shared OrmLite helper held by OpenHelperManager.
        OpenHelperManager.releaseHelper();
        MediaManager.release();
    }

}

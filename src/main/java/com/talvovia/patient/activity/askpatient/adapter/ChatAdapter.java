/*
 * Feeds a chat list with two row layouts: one for messages of type 0 and one for all other types.
 * Each row gets the sender's avatar and name, plus text, image or voice content, checked in that
 * order. getView picks the layout from getItemViewType and reuses a recycled row's holder from its
 * tag. Tapping an image opens LargePhotoActivity with the full-size url. Tapping a voice row looks
 * for a cached file on external storage and downloads it with OkHttp when it is missing; the path
 * then goes to a Handler that plays the file through MediaManager.
 */
package com.talvovia.patient.activity.askpatient.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welronor.library.voice.manager.MediaManager;
import com.jason.mylibrary.utils.ImageOptionUtil;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.askpatient.LargePhotoActivity;
import com.talvovia.patient.beans.askdoctor.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChatAdapter extends BaseAdapter {
    private static final String TAG = "ChatAdapter";
    private static final int ITEM_TYPE_PATIENT = 0;   // 病人消息
    private static final int ITEM_TYPE_DOCTOR = 1;     // 医生消息

    private static final int MESSAGE_PLAY_AUDIO = 0;   // 播放录音
    /**
     * Handler() binds to the looper of the thread that constructs the adapter, so handleMessage
     * runs there even when sendMessage is called from OkHttp's callback thread.
     */
    private PlayHandler mHandler = new PlayHandler(this);

    private Context context;
    private List<Message> data;
    private LayoutInflater inflater;

    /**
     * Every getView call that binds a voice row overwrites this field, and PlayHandler reads it
     * when playback starts.
     */
    private ImageView iv_audio;    // 最近绑定的语音消息的图标

    public ChatAdapter(Context context, List<Message> data) {
        super();
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so the caller's changes show up once the list redraws.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 判断位置position的item是哪一种类型
     * 
     * @see android.widget.Adapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position) {
        Message message = data.get(position);
        // Only type 0 maps to the patient layout; any other value, for example 1 or 5, is drawn as
        // a doctor row.
        switch (message.getType()) {
            case 0:
                return ITEM_TYPE_PATIENT;
            default:
                return ITEM_TYPE_DOCTOR;
        }
    }

    /**
     * 获取Item类型的数量
     * 
     * @see android.widget.BaseAdapter#getViewTypeCount()
     */
    @Override
    public int getViewTypeCount() {
        // ListView requires getItemViewType to return values from 0 up to this count minus one,
        // which holds for the two constants 0 and 1.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView recycles a view only into a position of the same view type, so the getTag cast
        // in each init method gets the matching holder class.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case ITEM_TYPE_PATIENT:
                convertView = initViewPatient(position, convertView, R.layout.activity_answer_chat_item2);
                break;
            default:
                convertView = initViewDoctor(position, convertView, R.layout.activity_answer_chat_item1);
                break;
        }

        return convertView;
    }

    private View initViewPatient(int position, View convertView, int layoutId) {
        ViewHolderPatient holder;
        if (convertView == null) {
            // 加载布局
            convertView = inflater.inflate(layoutId, null);

            // 创建一个viewHolder
            holder = new ViewHolderPatient(convertView);

            // 将holder绑定到view
            convertView.setTag(holder);
        } else {
            // 复用convertView，并从中取出viewHolder
            holder = (ViewHolderPatient) convertView.getTag();
        }

        // 对数据及控件进行绑定
        final Message message = data.get(position);

        //设置头像
        ImageOptionUtil.setImageCircleByUrl(holder.iv_user_icon, message.getSenderUrl());
        //设置用户名
        holder.tv_username.setText(message.getName());

        // Text wins over image, and image over voice, so a message with both content and images
        // shows only its text. Each branch sets all three visibilities because a reused row may
        // still show the previous message's kind of content.
        if(message.getContent() != null && !"".equals(message.getContent())){
            holder.tv_text.setVisibility(View.VISIBLE);
            holder.iv_image.setVisibility(View.GONE);
            holder.ll_audio.setVisibility(View.GONE);
            holder.tv_text.setText(message.getContent());
        }else if(message.getImageUrl() != null && message.getImageUrl().size() > 0){
            holder.tv_text.setVisibility(View.GONE);
            holder.iv_image.setVisibility(View.VISIBLE);
            holder.ll_audio.setVisibility(View.GONE);
            // Only the first image entry is used: its small version is shown here, and the click
            // reads the full-size url from the same entry.
            ImageOptionUtil.setImageByUrl(holder.iv_image, message.getImageUrl().get(0).getImageSmall());
            // Setting a new listener replaces the one a reused row carried, so the tap opens this
            // message's image.
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, LargePhotoActivity.class);
                    i.putExtra("imageurl", message.getImageUrl().get(0).getImage());
                    context.startActivity(i);
                }
            });

        }else if(message.getAudioUrl() != null && message.getAudioUrl().size() > 0){
            holder.tv_text.setVisibility(View.GONE);
            holder.iv_image.setVisibility(View.GONE);
            holder.ll_audio.setVisibility(View.VISIBLE);
            iv_audio = holder.iv_audio;
            // Only the first audio entry is playable, and its url is captured for the click
            // handler below.
            final String audioUrl = message.getAudioUrl().get(0).getAudio();
            holder.ll_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 生成语音文件地址
                    String filePath = getFilePath(audioUrl);
                    File file = new File(filePath);
                    // A file left on disk by an earlier download is played at once, with no
                    // network request.
                    if(file.exists()){
                        sendMessage(filePath);
                    }else {
                        // 下载
                        downLoadAudio(audioUrl, filePath);
                    }
                }
            });

        }

        return convertView;
    }

    /**
     * 初始化医生消息item中的视图
     */
    private View initViewDoctor(int position, View convertView, int layoutId) {
        ViewHolderDoctor holder;
        if (convertView == null) {
            // 加载布局
            convertView = inflater.inflate(layoutId, null);

            // 创建一个viewHolder
            holder = new ViewHolderDoctor(convertView);

            // 将holder绑定到view
            convertView.setTag(holder);
        } else {
            // 复用convertView，并从中取出viewHolder
            holder = (ViewHolderDoctor) convertView.getTag();
        }

        // 对数据及控件进行绑定
        final Message message = data.get(position);

        //设置头像
        ImageOptionUtil.setImageCircleByUrl(holder.iv_user_icon, message.getSenderUrl());
        //设置用户名
        holder.tv_username.setText(message.getName());
        // Same priority and visibility rules as the patient row: text first, then the first image,
        // then the first audio entry.
        if(message.getContent() != null && !"".equals(message.getContent())){
            holder.tv_text.setVisibility(View.VISIBLE);
            holder.iv_image.setVisibility(View.GONE);
            holder.ll_audio.setVisibility(View.GONE);
            holder.tv_text.setText(message.getContent());
        }else if(message.getImageUrl() != null && message.getImageUrl().size() > 0){
            holder.tv_text.setVisibility(View.GONE);
            holder.iv_image.setVisibility(View.VISIBLE);
            holder.ll_audio.setVisibility(View.GONE);
            ImageOptionUtil.setImageByUrl(holder.iv_image, message.getImageUrl().get(0).getImageSmall());
            // Replaces any listener left from the message this recycled row showed before.
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, LargePhotoActivity.class);
                    i.putExtra("imageurl", message.getImageUrl().get(0).getImage());
                    context.startActivity(i);
                }
            });

        }else if(message.getAudioUrl() != null && message.getAudioUrl().size() > 0){
            holder.tv_text.setVisibility(View.GONE);
            holder.iv_image.setVisibility(View.GONE);
            holder.ll_audio.setVisibility(View.VISIBLE);
            iv_audio = holder.iv_audio;
            final String audioUrl = message.getAudioUrl().get(0).getAudio();
            holder.ll_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 生成语音文件地址
                    String filePath = getFilePath(audioUrl);
                    // 判断文件是否存在
                    File file = new File(filePath);
                    // Plays the cached copy when it exists; otherwise downloadAudio fetches the
                    // file and then triggers playback.
                    if(file.exists()){
                        sendMessage(filePath);
                    }else {
                        // 下载
                        downLoadAudio(audioUrl, filePath);
                    }
                }
            });
        }
        return convertView;
    }

    @NonNull
    private String getFilePath(String audioUrl) {
        // The cache name is the last path segment of the url, so a url ending in /b/rec.amr maps
        // to health_doctor/audio/rec.amr under external storage. Two urls that end in the same
        // segment share one file.
        String[] split = audioUrl.split("/");
        String fileName = split[split.length - 1];
        String filePath = Environment.getExternalStorageDirectory() + "/health_doctor/audio";
        File fileDir = new File(filePath);
        // Creates the directory tree on first use, so that the FileOutputStream in downLoadAudio
        // can create the file inside it.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        filePath = filePath + File.separator + fileName;
        return filePath;
    }

    /**
     * 下载音频文件，完成后播放
     */
    private void downLoadAudio(String audioUrl, String filePath) {
        // enqueue runs the request on OkHttp's own background threads, so the click returns
        // immediately and the callbacks arrive off the main thread.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // 创建一个Request
        final Request request = new Request.Builder()
                .url(audioUrl)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // A response that isn't successful closes its body to release the connection and
                // writes no file, so a later tap tries the download again.
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                // The whole audio body is read into memory and written in one call. The finally
                // block closes the stream even if write throws, and sendMessage runs only after
                // the complete file is on disk.
                byte[] bytes = response.body().bytes();
                FileOutputStream fos = new FileOutputStream(new File(filePath));
                try {
                    fos.write(bytes);
                } finally {
                    fos.close();
                }
                // This still runs on OkHttp's callback thread, so playback is handed to mHandler
                // instead of being started here.
                sendMessage(filePath);
            }
        });
    }

    /**
     * 向Handler发送播放消息
     */
    private void sendMessage(String filePath) {
        // obtainMessage takes a Message from the shared pool with its target already set to
        // mHandler; what and obj tell handleMessage to play this path.
        android.os.Message msg = mHandler.obtainMessage();
        msg.what = MESSAGE_PLAY_AUDIO;
        msg.obj = filePath;
        mHandler.sendMessage(msg);
    }


    static class ViewHolderPatient {
        @Bind(R.id.iv_user_icon)
        ImageView iv_user_icon;
        @Bind(R.id.tv_username)
        TextView tv_username;
        @Bind(R.id.tv_text)
        TextView tv_text;
        @Bind(R.id.iv_image)
        ImageView iv_image;
        @Bind(R.id.ll_audio)
        LinearLayout ll_audio;
        @Bind(R.id.iv_audio)
        ImageView iv_audio;

        public ViewHolderPatient(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same six widgets as ViewHolderPatient, bound from the doctor row layout, which uses the same
     * ids.
     */
    static class ViewHolderDoctor {
        @Bind(R.id.iv_user_icon)
        ImageView iv_user_icon;
        @Bind(R.id.tv_username)
        TextView tv_username;
        @Bind(R.id.tv_text)
        TextView tv_text;
        @Bind(R.id.iv_image)
        ImageView iv_image;
        @Bind(R.id.ll_audio)
        LinearLayout ll_audio;
        @Bind(R.id.iv_audio)
        ImageView iv_audio;
        public ViewHolderDoctor(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Because it is an inner class, it calls the enclosing adapter's playAudio and reads its
     * iv_audio field directly.
     */
    private class PlayHandler extends Handler {

        private final WeakReference<ChatAdapter> mAdapter;

        private PlayHandler(ChatAdapter theAdapter) {
            mAdapter = new WeakReference<>(theAdapter);
        }

        @Override
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
            // Only MESSAGE_PLAY_AUDIO is handled, and its obj is the cache file path set in
            // sendMessage.
            if (msg.what == MESSAGE_PLAY_AUDIO) {
                // 播放语音
                String filePath = (String) msg.obj;
                playAudio(iv_audio, filePath);
            }
        }
    }
    /**
     * 播放语音文件
     */
    private void playAudio(final ImageView iv, String filePath) {
        // MediaManager.playSound receives the cache file path together with a completion listener.
        MediaManager.playSound(filePath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
    }
}

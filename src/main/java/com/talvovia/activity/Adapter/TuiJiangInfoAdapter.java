/*
 * Binds recommended-question records (TuijianInfoList) to rows built from the
 * recommend_question_item layout. Each row shows an avatar, a symptom-derived heading, nickname,
 * age, time, answered state and an optional third-party line. A record may carry its image URL and
 * its time in either of two differently named fields. For each pair, getView writes the fields in
 * a fixed order so the second non-empty one wins. Rows are recycled through a MyFollowViewHolder
 * tag, and the constructor prepares the shared ImageLoader and the rounded-corner options.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.MyFollowViewHolder;
import com.talvovia.activity.util.SymptomUtil;
import com.talvovia.activity.util.ThirdPart;
import com.talvovia.activity.vo.TuijianInfoList;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

//推荐的问题的适配器
public class TuiJiangInfoAdapter extends BaseAdapter{
    private Activity activity;
    private List<TuijianInfoList> infoLists;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    public TuiJiangInfoAdapter(Activity activity,List<TuijianInfoList> infoLists){
        this.activity=activity;
        this.infoLists=infoLists;
        //初始化imageLoader
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(activity).build();
        // getInstance is static, so it resolves through the class before the field is assigned
        // below.
        imageLoader.getInstance().init(imageLoaderConfiguration);
        //初始化Options参数
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)//delay in milliseconds
                .cacheInMemory(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)//order to reduce memory
                .displayer(new RoundedBitmapDisplayer(20))
                .cacheInMemory(true).cacheOnDisc(true)
                .handler(new Handler());//Handler which will be used for posting task in UI thread.

        //now build
        options = builder.build();
        // Among the options, the last cacheInMemory call (true) is the one that applies.
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    public int getCount() {
        return infoLists.size();
    }

    @Override
    public Object getItem(int position) {
        return infoLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // For an empty list, null is returned instead of a row.
        if (getCount()==0){
            return null;
        }

        MyFollowViewHolder myFollowViewHolder;
        // A recycled view reuses the holder stored in its tag. Only views inflated here carry one,
        // so the cast holds.
        if (convertView==null){
            convertView=View.inflate(activity, R.layout.recommend_question_item,null);
            myFollowViewHolder=new MyFollowViewHolder(convertView);
            convertView.setTag(myFollowViewHolder);
        }else{
            myFollowViewHolder= (MyFollowViewHolder) convertView.getTag();
        }

        TuijianInfoList list=infoLists.get(position);
        // If both getImageUrl() and getImage_url() are non-empty, both loads start on the same
        // view, and the second request (getImage_url) replaces the first.
        if (!TextUtils.isEmpty(list.getImageUrl())) {
            imageLoader.displayImage(list.getImageUrl(), myFollowViewHolder.getFollow_image(), options);
        }
        if (!TextUtils.isEmpty(list.getImage_url())) {
            imageLoader.displayImage(list.getImage_url(), myFollowViewHolder.getFollow_image(), options);
        }
        // When neither URL field is set, null is passed so the loader stops any earlier load on
        // this recycled view and applies its empty-URI handling, instead of leaving the last row's
        // picture in place.
        if (TextUtils.isEmpty(list.getImageUrl()) && TextUtils.isEmpty(list.getImage_url())) {
            imageLoader.displayImage(null, myFollowViewHolder.getFollow_image(), options);
        }

        //关于选择问题的标题的话，取的是问题的具体的回答的某些标题
        String str= SymptomUtil.getSymptomByStr(list.getContent());
        // The heading comes from the question content passed through SymptomUtil, not from a title
        // field.
        myFollowViewHolder.getFollow_lingyu().setText(str);

        myFollowViewHolder.getFollow_name().setText(list.getNickname());
        myFollowViewHolder.getFollow_job().setText(list.getAge());
        // Same pattern as the image: either time field may be filled, and getCreate_time() wins
        // when both are. If both are empty, the time text is left blank.
        myFollowViewHolder.getFollow_time().setText("");
        if (!TextUtils.isEmpty(list.getCreateTime())) {
            myFollowViewHolder.getFollow_time().setText(list.getCreateTime());
        }
        if (!TextUtils.isEmpty(list.getCreate_time())) {
            myFollowViewHolder.getFollow_time().setText(list.getCreate_time());
        }
        // Only the exact string "0" counts as unanswered. Any other value, including an empty
        // string, shows "已回答". getIssolve() must not return null, since equals is called on it.
        if (list.getIssolve().equals("0")){
            myFollowViewHolder.getFollow_today().setText("未回答");
        }else{
            myFollowViewHolder.getFollow_today().setText("已回答");
        }
        // 显示第三方信息
        String thirdpart = ThirdPart.getThirdPart(list.getRemark());
        if (!TextUtils.isEmpty(thirdpart)){
            myFollowViewHolder.getFollow_llthirdpart().setVisibility(View.VISIBLE);
            myFollowViewHolder.getFollow_thirdpart().setText(thirdpart);
        }else{
            myFollowViewHolder.getFollow_llthirdpart().setVisibility(View.GONE);
        }
        return convertView;
    }
}

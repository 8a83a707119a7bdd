/*
 * Binds a list of Patient records to rows built from the my_follow_list layout, showing an avatar,
 * nickname, age and a day count. The constructor sets up the shared ImageLoader singleton and one
 * set of display options that every row reuses. getView recycles row views through a
 * MyFollowViewHolder kept in each view's tag, then fills it from the record at that position. The
 * list is stored by reference, so later changes to the caller's list appear in the next getCount
 * and getView calls.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.MyFollowViewHolder;
import com.talvovia.activity.vo.Patient;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class PatientQuestionRecordAdaptert extends BaseAdapter {
    private List<Patient> list;
    private Activity activity;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    public PatientQuestionRecordAdaptert(Activity activity,List<Patient> list){
        this.activity=activity;
        this.list=list;
        //初始化imageLoader
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(activity).build();
        // getInstance is static, so this call goes through the class even though the imageLoader
        // field is not assigned until the last line of the constructor.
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
        // In the options built above, each builder setter keeps the last value it was given, so
        // memory caching ends up on despite the earlier cacheInMemory(false). The singleton is
        // stored here so getView can call displayImage on it directly.
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a record when the list is reordered
        // or items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Guard for an empty list: no row is built and null is returned.
        if (getCount()==0){
            return null;
        }

        MyFollowViewHolder myFollowViewHolder;
        // Only freshly inflated rows get a holder stored as their tag. The else branch relies on
        // every recycled view having come through this branch first.
        if (convertView==null){
            convertView=View.inflate(activity, R.layout.my_follow_list,null);
            myFollowViewHolder=new MyFollowViewHolder(convertView);
            convertView.setTag(myFollowViewHolder);
        }else{
            myFollowViewHolder= (MyFollowViewHolder) convertView.getTag();
        }

        Patient myQuestionRecordVos=list.get(position);

        //headerimages
        imageLoader.displayImage(myQuestionRecordVos.getImageUrl(),myFollowViewHolder.getFollow_image(),options);
        myFollowViewHolder.getFollow_name().setText(myQuestionRecordVos.getNickname());
        myFollowViewHolder.getFollow_job().setText(myQuestionRecordVos.getAge());
        // The day count gets a suffix, so getDate() returning 3 shows "3天前".
        myFollowViewHolder.getFollow_today().setText(myQuestionRecordVos.getDate()+"天前");

        return convertView;
    }
}

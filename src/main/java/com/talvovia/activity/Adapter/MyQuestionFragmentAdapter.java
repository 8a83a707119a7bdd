/*
 * Shows a list of TuijianInfoList question records in rows built from recommend_question_item,
 * reusing MyFollowViewHolder for that layout. The constructor sets up the shared ImageLoader and
 * one DisplayImageOptions for every row. getView recycles or inflates a row, loads the avatar
 * asynchronously, and turns the raw content into symptom text with SymptomUtil. It then sets an
 * answered-state label from the issolve code, and shows or hides a third-party section depending
 * on what ThirdPart extracts from the remark.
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

public class MyQuestionFragmentAdapter extends BaseAdapter
{
    private Activity activity;
    
    private List<TuijianInfoList> list;
    
    private ImageLoader imageLoader;
	
	private  DisplayImageOptions options;

    public MyQuestionFragmentAdapter(Activity activity, List<TuijianInfoList> list)
    {
        this.activity = activity;
        this.list = list;
        // Initialises the process-wide ImageLoader. In the options below, the later
        // cacheInMemory(true) wins over the earlier false. Loads are delayed 1000 ms, decoded in
        // RGB_565 at power-of-two sample sizes, and drawn with 20-pixel rounded corners.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity).build();
      	// 注册ImageLoader
      	ImageLoader.getInstance().init(config);
      	// 设置图片加载时相关属性
      	options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false)// 设置图片在下载前是否重置，复位
            .delayBeforeLoading(1000)// 下载前的延迟时间
            .cacheInMemory(false)// 设置下载的图片是否缓存在内存中
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)//设置图片以如何的编码方式显示
            .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
      		.displayer(new RoundedBitmapDisplayer(20))//设置显示风格
            .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
      		.cacheOnDisc(true)
            .handler(new Handler())// 获取图片的处理类
            .build();// 构建完成

      	// The Handler inside the options belongs to this constructor's thread, so the adapter must
      	// be created on a Looper thread, normally the UI thread.
      	imageLoader = ImageLoader.getInstance();
        
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
       View view = null;
       // An empty list yields null and no row.
       if (getCount() != 0)
       {
       	MyFollowViewHolder follow;
           // The layout is inflated once per slot, and the holder kept in the tag serves later
           // reuses.
           if (convertView == null)
           {
               // 获得主要控件
               convertView = View.inflate(activity, R.layout.recommend_question_item, null);
               follow = new MyFollowViewHolder(convertView);
               convertView.setTag(follow);
           }
           else
           {
               // The tag is cast directly, so recycled views must have come from this adapter.
               follow = (MyFollowViewHolder)convertView.getTag();
           }
           
           TuijianInfoList  fragmentVos= list.get(position);
           
           
           imageLoader.displayImage(fragmentVos.getImageUrl(), follow.getFollow_image(), options);
           
           // The label shows symptom text derived from the content, not the raw content.
           String symptoms=SymptomUtil.getSymptomByStr(fragmentVos.getContent());
           
           follow.getFollow_lingyu().setText(symptoms);
           follow.getFollow_name().setText(fragmentVos.getNickname());
           follow.getFollow_job().setText(fragmentVos.getAge());
           follow.getFollow_time().setText(fragmentVos.getCreateTime());
           
           // Together with the block below, this decides the label. For "0", the text is set to
           // unanswered and then hidden with GONE. For "1", it is visible with the answered text.
           // For "2", it is made visible with the answered text, which is then replaced by the
           // referral text. Any other code stays visible with the answered text.
           if(fragmentVos.getIssolve().equals("0")){
            	
            	follow.getFollow_today().setText("未回答");
            }else{
            	// 复用的视图可能之前被隐藏
            	follow.getFollow_today().setVisibility(View.VISIBLE);
            	follow.getFollow_today().setText("已回答");
            }
           
           
           	if(fragmentVos.getIssolve().equals("0")){
            	follow.getFollow_today().setVisibility(View.GONE);
            }else if(fragmentVos.getIssolve().equals("1")){
                follow.getFollow_today().setText("已回答");
            }else if(fragmentVos.getIssolve().equals("2")){
            	follow.getFollow_today().setText(fragmentVos.getReferralText());
            }
           
           // The section is shown only when a non-empty value comes out of the remark. Otherwise
           // it is set GONE, so a recycled row never keeps an earlier row's third-party text
           // visible.
           String thirdPart=ThirdPart.getThirdPart(fragmentVos.getRemark());
           
           if(!TextUtils.isEmpty(thirdPart)){
        	   
        	   follow.getFollow_llthirdpart().setVisibility(View.VISIBLE);
        	   
        	   follow.getFollow_thirdpart().setText(thirdPart);
           }else{
        	   
        	   follow.getFollow_llthirdpart().setVisibility(View.GONE);
           }
           
           view = convertView;
       }
       return view;
    }

}

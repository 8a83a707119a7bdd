/*
 * Lists project and activity entries as one full-width image each, built in code rather than
 * inflated. Images load through the Universal Image Loader singleton with memory and disk caching.
 * Each row's ImageView is reached through a ProjectViewHolder stored as the row's tag.
 */
package com.talvovia.activity.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvovia.activity.ViewHolder.ProjectViewHolder;
import com.talvovia.activity.vo.ProjectActivitiesFragmentVolist;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 特色项目与活动列表：每行一张图片。
 */
public class ProjectActivityAdapter extends BaseAdapter {
    private Context context;
    private List<ProjectActivitiesFragmentVolist> list;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    public ProjectActivityAdapter(Context context, List<ProjectActivitiesFragmentVolist> list) {
        this.context = context;
        this.list = list;
        // The loader singleton must be configured before displayImage is called; this sets it up
        // with the default builder settings.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectViewHolder holder;
        if (convertView == null) {
            ImageView image = new ImageView(context);
            image.setId(R.id.image);
            // The height follows the image's aspect ratio, because the view keeps its bounds
            // matched to the drawable.
            image.setAdjustViewBounds(true);
            convertView = image;
            holder = new ProjectViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProjectViewHolder) convertView.getTag();
        }
        // Runs for every row, new or recycled, so each row shows its own entry's image.
        imageLoader.displayImage(list.get(position).getImage(), holder.getImage(), options);
        return convertView;
    }
}

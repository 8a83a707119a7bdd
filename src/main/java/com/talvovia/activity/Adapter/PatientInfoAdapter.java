/*
 * Binds a list of patients to follow-style rows: avatar, nickname, content, an age label with a
 * unit suffix, and a marker shown when the entry is not "0". Rows are recycled through a
 * MyFollowViewHolder kept in the view tag, and images load through the shared ImageLoader.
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

public class PatientInfoAdapter extends BaseAdapter {
	private Activity activity;
	private List<Patient> list;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	/**
	 * Re-initialises the ImageLoader singleton and builds the same display options as the question
	 * adapter: the later cacheInMemory(true) wins, there is a 1000 ms delay, RGB_565 decoding and
	 * 20 px corners.
	 */
	public PatientInfoAdapter(Activity activity, List<Patient> list) {
		this.activity = activity;
		this.list = list;
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				activity).build();
		ImageLoader.getInstance().init(config);
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false).delayBeforeLoading(1000)
				.cacheInMemory(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(20))
				.cacheInMemory(true).cacheOnDisc(true).handler(new Handler())
				.build();
		options = defaultOptions;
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
		View view = null;
		if (getCount() != 0) {
			MyFollowViewHolder holder;
			// Recycled rows reuse their holder, so each field below is overwritten on every bind.
			if (convertView == null) {
				view = View.inflate(activity, R.layout.patient_infos, null);
				holder = new MyFollowViewHolder(view);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (MyFollowViewHolder) view.getTag();
			}
			Patient listVo = list.get(position);
			imageLoader.displayImage(listVo.getImage_url(),
					holder.getFollow_image(), options);
			holder.getFollow_name().setText(listVo.getNickname());
			holder.getFollow_lingyu().setText(listVo.getContent());
			// The birthday value is shown as-is with an age suffix appended. No date arithmetic
			// happens here.
			holder.getFollow_job().setText(listVo.getBirthday() + "岁");
			// getIssolve must not be null. Clearing the text in the else branch stops a recycled
			// row from showing a stale answered marker.
			if (!listVo.getIssolve().equals("0")) {
				holder.getFollow_today().setText("已回答");
			} else {
				holder.getFollow_today().setText("");
			}

		}
		return view;
	}

	public List<Patient> getList() {
		return list;
	}

	/**
	 * Swaps the backing list without notifying the view. Callers need to call notifyDataSetChanged
	 * afterwards.
	 */
	public void setList(List<Patient> list) {
		this.list = list;
	}

}

/*
 * Feeds a list widget with one row per image folder, showing the folder's cover image, name and
 * image count, and highlighting one selected row. Rows come from the list built up by setLists and
 * emptied by removeAllItem. getView reuses row views through a ViewHolder kept in each view's tag,
 * and passes the cover path to the imageLoader and options it gets through ImageLoaderInterface.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.bean.ImageBean;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class FolderListAdapter extends BaseAdapter implements
		ImageLoaderInterface {

	protected LayoutInflater mInflater;
	/**
	 * Stays null until setLists first gets a non-null list, so every reader checks it for null.
	 */
	private List<ImageBean> lists;

	/**
	 * Appends rather than replaces, so calling it twice shows both batches, and a null argument
	 * changes nothing. It does not call notifyDataSetChanged, so the caller must refresh the view.
	 */
	public void setLists(List<ImageBean> lists) {
		if (lists == null) {
			return;
		}
		if (this.lists == null) {
			this.lists = new ArrayList<>();
		}
		this.lists.addAll(lists);
	}

	public void removeAllItem() {
		if (lists != null) {
			lists.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns 0 while lists is still null or empty.
	 */
	@Override
	public int getCount() {
		if (lists != null && lists.size() > 0) {
			return lists.size();
		}
		return 0;
	}

	/**
	 * Refreshes every row so the old highlight is cleared and the new one drawn.
	 */
	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		// A position outside the list throws IndexOutOfBoundsException from List.get.
		if (lists != null) {
			return lists.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public FolderListAdapter(Context context) {
		super();
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Starts at 0, so the first folder is highlighted until setSelectedItem picks another.
	 */
	private int selectedItem = 0;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads lists without a null check, so setLists must have given it data before rows are
		// drawn.
		ImageBean bean = lists.get(position);
		String path = bean.getTopImagePath();
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.baoliao_list_group_item, null);
			holder.mImageView = convertView
					.findViewById(R.id.group_image);
			holder.mTextViewTitle = convertView.findViewById(R.id.group_title);
			holder.mTextViewCounts = convertView.findViewById(R.id.group_count);
			holder.mImageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {

				@Override
				public void onMeasureSize(int width, int height) {
					mPoint.set(width, height);
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// A recycled row first shows the default image, so the previous folder's cover is not
			// shown while the new one loads.
			holder.mImageView.setImageResource(R.mipmap.defaultavatar);
		}
		if (selectedItem == position) {
			convertView.setBackgroundResource(R.color.lightskyblue);
		} else {
			convertView.setBackgroundResource(R.color.transparent);
		}
		holder.mTextViewTitle.setText(bean.getFolderName());
		holder.mTextViewCounts.setText(Integer.toString(bean.getImageCounts()));
		holder.mImageView.setTag(path);
		imageLoader.displayImage("file://" + Uri.parse(path), holder.mImageView, options);
		return convertView;
	}

	private Point mPoint = new Point(0, 0);

	public static class ViewHolder {
		public MyImageView mImageView;
		public TextView mTextViewTitle;
		public TextView mTextViewCounts;
	}

}

/*
 * Shows a grid of image paths, each cell with a thumbnail and a checkbox that is ticked when its
 * path is in the chosen list. Two lists are kept: lists holds the paths shown, chooseList the
 * paths picked; both setters append, and removeAllItem and removeChooseItem clear one list and
 * refresh. getView reuses cells through a ViewHolder, resets the thumbnail, sets the checkbox from
 * chooseList and hands the path to imageLoader.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter implements
		ImageLoaderInterface {
	protected LayoutInflater mInflater;
	private List<String> lists;

	/**
	 * Holds the picked paths; it can hold a path more than once, since setChooseList appends
	 * without checking.
	 */
	private List<String> chooseList;

	/**
	 * Appends to the picked set without refreshing; a null argument is ignored.
	 */
	public void setChooseList(List<String> cList) {
		if (cList == null) {
			return;
		}
		if (this.chooseList == null) {
			this.chooseList = new ArrayList<>();
		}
		this.chooseList.addAll(cList);
	}

	/**
	 * Creates the list on first use and returns the live list itself, so callers that change it
	 * must call notifyDataSetChanged to update the checkboxes.
	 */
	public List<String> getChooseList() {
		if (this.chooseList == null) {
			this.chooseList = new ArrayList<>();
		}
		return this.chooseList;
	}

	/**
	 * Appends paths, so a second call adds to what is shown; the caller must refresh the grid.
	 */
	public void setList(List<String> lists) {
		if (lists == null) {
			return;
		}
		if (this.lists == null) {
			this.lists = new ArrayList<>();
		}
		this.lists.addAll(lists);
	}

	/**
	 * Unticks every cell by emptying the picked set and redrawing.
	 */
	public void removeChooseItem() {
		if (chooseList != null) {
			chooseList.clear();
		}
		notifyDataSetChanged();
	}

	public void removeAllItem() {
		if (lists != null) {
			lists.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (lists != null && lists.size() > 0) {
			return lists.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (lists != null) {
			return lists.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ImageGridAdapter(Context context) {
		super();
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads lists without a null check, so setList must have run before the grid draws.
		String path = lists.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.baoliao_grid_child_item, null);
			holder = new ViewHolder();
			holder.mImageView = convertView
					.findViewById(R.id.child_image);
			holder.mCheckBox = convertView
					.findViewById(R.id.child_checkbox);
			holder.mImageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {

				@Override
				public void onMeasureSize(int width, int height) {
					mPoint.set(width, height);
				}
			});
			convertView.setTag(holder);
		} else {
			// A recycled cell first shows the default image, so the old thumbnail is not shown
			// under the new path.
			holder = (ViewHolder) convertView.getTag();
			holder.mImageView
					.setImageResource(R.mipmap.common_list_item_default_img);
		}
		holder.mImageView.setTag(path);
		// Matching uses String.equals, so only an exact path ticks the box: with chosen
		// ["/a.jpg"], the cell for "/a.jpg" is ticked and "/b.jpg" is not.
		if (chooseList != null && chooseList.size() > 0
				&& chooseList.contains(path)) {
			holder.mCheckBox.setChecked(true);
		} else {
			holder.mCheckBox.setChecked(false);
		}
		imageLoader.displayImage("file://" + Uri.parse(path), holder.mImageView, options);
		return convertView;
	}

	private Point mPoint = new Point(0, 0);

	public static class ViewHolder {
		public MyImageView mImageView;
		public CheckBox mCheckBox;
	}
}

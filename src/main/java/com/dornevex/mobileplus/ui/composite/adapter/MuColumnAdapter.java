/*
 * Shows columns in a RecyclerView, one item per Column with its image and name. setColumns keeps
 * the list by reference, and binding reads it by position. With no list set, the adapter reports
 * zero items. Images are loaded through the imageLoader and options that come with
 * ImageLoaderInterface.
 */
package com.dornevex.mobileplus.ui.composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MuColumnAdapter extends RecyclerView.Adapter
		implements ImageLoaderInterface {
	private LayoutInflater inflater;

	private List<Column> columns;

	public MuColumnAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Empties the caller's list in place, since setColumns keeps the same reference. It does not
	 * notify observers, so notifyDataSetChanged must follow for the view to update.
	 */
	public void clear() {
		if (columns != null) {
			columns.clear();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = inflater.inflate(
				R.layout.mul_column_list_item, null);
		return new ColumnViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Column column = getItem(position);
		ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
		// Gives the image container a 1:1 ratio through ViewUtils before loading the image, then
		// sets the column name.
		if (column != null) {

			ViewUtils.setViewRate(columnViewHolder.rel_img, 1, 1);
			imageLoader.displayImage(column.getColumn_img(),
					columnViewHolder.column_img, options);
			columnViewHolder.column_name.setText(column.getName());
		}
	}

	/**
	 * Returns null only when no list is set. Otherwise the position must be below getItemCount.
	 */
	public Column getItem(int position) {
		return columns != null ? columns.get(position) : null;
	}


	@Override
	public int getItemCount() {
		return columns == null ? 0 : columns.size();
	}

	public List<Column> getColumns() {
		return columns;
	}

	public void setColumns(List<Column> columns) {
		this.columns = columns;
	}


	class ColumnViewHolder extends RecyclerView.ViewHolder {

		@ViewInject(R.id.rel_img)
		public LinearLayout rel_img;
		@ViewInject(R.id.column_name)
		public TextView column_name;
		@ViewInject(R.id.column_img)
		public ImageView column_img;

		public ColumnViewHolder(View itemView) {
			super(itemView);
			// xUtils fills the @ViewInject fields by looking up each id in itemView, so the item
			// layout must contain all three ids.
			x.view().inject(this, itemView);
		}
	}
}

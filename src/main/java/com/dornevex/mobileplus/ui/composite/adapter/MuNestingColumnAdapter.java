/*
 * Shows columns as sections in a RecyclerView. Each section has the column's name and a GridView
 * of its child columns. Tapping a child with a nonzero id opens MultipleColumnListActivity for
 * that child. Binding builds a fresh GridAdapter and ItemClickListener from the same child list,
 * so the grid and its click handler index the same entries. setColumns keeps the section list by
 * reference, and icons load through the imageLoader and options from ImageLoaderInterface.
 */
package com.dornevex.mobileplus.ui.composite.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.composite.MultipleColumnListActivity;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.Utils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MuNestingColumnAdapter extends RecyclerView.Adapter
		implements ImageLoaderInterface {
	/**
	 * Kept for the grid adapters and for starting MultipleColumnListActivity from grid clicks.
	 */
	private Context context;
	private LayoutInflater inflater;

	private List<Column> columns;

	public MuNestingColumnAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Empties the caller's list in place because it is held by reference. Nothing is notified, so
	 * notifyDataSetChanged must follow.
	 */
	public void clear() {
		if (columns != null) {
			columns.clear();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View convertView = inflater.inflate(R.layout.mul_column_section,
				null);
		return new ColumnViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		Column column = getItem(position);
		ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
		// Marking the holder non-recyclable keeps RecyclerView from reusing it for another
		// position. Each bind still replaces the grid's adapter and listener.
		columnViewHolder.setIsRecyclable(false);

		if (column != null) {
			columnViewHolder.column_name.setText(column.getName());
			List<Column> childColumns = column.getChildColumns();
			// A null child list is accepted, and GridAdapter then reports zero cells.
			GridAdapter gridAdapter=new GridAdapter(context,childColumns);
			columnViewHolder.column_grid.setAdapter(gridAdapter);
			columnViewHolder.column_grid
					.setOnItemClickListener(new ItemClickListener(childColumns));
			gridAdapter.notifyDataSetChanged();
		}
	}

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

	class ItemClickListener implements AdapterView.OnItemClickListener {

		List<Column> childColumns;

		public ItemClickListener(List<Column> childColumns) {
			this.childColumns = childColumns;

		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The position comes from the GridView and indexes the same child list its GridAdapter
			// shows. A null entry or an id of 0 does nothing.
			Column column = childColumns.get(position);
			if (column != null && column.getId() != 0) {
				Intent intent = new Intent(context,
						MultipleColumnListActivity.class);
				// The whole Column travels under the key "column", so it must be a type that
				// Intent extras accept.
				intent.putExtra("column", column);
				context.startActivity(intent);
			}
		}
	}

	class ColumnViewHolder extends RecyclerView.ViewHolder {

		@ViewInject(R.id.section_column_name)
		public TextView column_name;
		@ViewInject(R.id.column_grid)
		private GridView column_grid;

		public ColumnViewHolder(View itemView) {
			super(itemView);
			x.view().inject(this, itemView);
		}
	}

	/**
	 * Serves one section's child columns to its GridView, each cell showing the child's name and
	 * icon.
	 */
	class GridAdapter extends BaseAdapter {

		List<Column> datas;
		private Context context;

		public GridAdapter(Context context, List<Column> list) {
			this.context = context;
			datas = list;
		}

		@Override
		public int getCount() {
			return datas == null ? 0 : datas.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getView index datas directly. They are only called with positions below
			// getCount, which is zero for a null list.
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new cell on each call, passing parent with attachToRoot false so the
			// layout parameters apply without attaching the view.
			View view = LayoutInflater.from(context).inflate(
					R.layout.mul_column_list_item, parent, false);
			ImageView icon = (ImageView) view
					.findViewById(R.id.find_fast_track_icon_iv);
			TextView title = (TextView) view
					.findViewById(R.id.find_fast_track_tv);
			LinearLayout relView = (LinearLayout) view
					.findViewById(R.id.rel_view);

			Column column = datas.get(position);
			// Each cell gets the rounded background and the same 15 dp padding on all four sides,
			// converted to pixels by Utils.dip2px.
			relView.setBackgroundResource(R.drawable.common_round_shape_right_bottom);
			int padding = Utils.dip2px(context, 15.0F);
			relView.setPadding(padding, padding, padding, padding);
			title.setText(column.getName());
			imageLoader.displayImage(column.getColumn_img(), icon, options);

			return view;
		}

	}

}

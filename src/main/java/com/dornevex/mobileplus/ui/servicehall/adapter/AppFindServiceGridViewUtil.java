/*
 * Fills a GridView with service buttons from its own list and reports taps to one listener.
 * setFindButtonList is the entry point: it creates and attaches a new adapter, copies the given
 * buttons into the internal list, and sets the edit flag that both the item click handler and
 * getView read. In edit mode, cell taps are ignored and only the status view forwards changes;
 * outside edit mode, cell taps are forwarded and the status view is hidden.
 */
package com.dornevex.mobileplus.ui.servicehall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindButtonBean;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AppFindServiceGridViewUtil {
    private Context context;
    private GridView gridView;
    private GridAdapter adapter;
    /**
     * Backing list for the adapter. It holds copies of the references passed to setFindButtonList,
     * so later changes to the caller's list do not show until the next call.
     */
    private List<AppFindButtonBean> list = new ArrayList<>();
    private FindButtonClickListener labelListener;
    private boolean isEditor = false;

    public AppFindServiceGridViewUtil(Context context, GridView gridView) {
        this.context = context;
        this.gridView = gridView;
    }

    /**
     * Runs on every setFindButtonList call, so each call attaches a fresh adapter and item click
     * handler to the grid.
     */
    private void initGridView() {
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                if (isEditor) {
                    return;
                }
                if (labelListener != null) {
                    labelListener.findButtonClick(list.get(position));
                }
            }
        });

    }


    /**
     * GridView展示应用栏目按钮页面
     */
    public void setFindButtonList(List<AppFindButtonBean> list, boolean isEditor, FindButtonClickListener labelListener) {
        initGridView();
        this.labelListener = labelListener;
        this.list.clear();
        this.isEditor = isEditor;
        // Null or empty input hides the grid and leaves the internal list empty. The new adapter
        // already reports zero items, so no notify is needed in that branch.
        if (list != null && list.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            gridView.setVisibility(View.GONE);
        }
    }


    class GridAdapter extends BaseAdapter {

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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated and its views are cached in a holder stored as the view's
            // tag, while a recycled cell gets its holder back from that tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_app_find_home_button_layout, null);
                holder.columnName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.columnImg = (ImageView) convertView.findViewById(R.id.iv_photo);
                holder.view_status = (JImageView) convertView.findViewById(R.id.view_status);
                holder.ll_item = convertView.findViewById(R.id.ll_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.columnName.setText(list.get(position).getName());
            holder.view_status.setSelected(list.get(position).isAdded());
            holder.view_status.setVisibility(isEditor ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind so it carries this cell's current position.
            // The edit flag is checked when the view is tapped, not when the cell is bound.
            holder.view_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (labelListener != null && isEditor) {
                        labelListener.buttonStatusChange(position, list.get(position));
                    }
                }
            });

            // A 'more' entry shows a fixed icon. Other entries load the logo address, or the
            // picture address when the logo is null or empty.
            if (list.get(position).isMore()) {
                holder.columnImg.setImageResource(R.mipmap.ic_app_find_service_more);
            } else {
                String posterUrl = list.get(position).getLogoPictureUrl();
                if (posterUrl == null || posterUrl.isEmpty()) {
                    posterUrl = list.get(position).getPictureUrl();
                }
                GlideUtils.loadImage(holder.columnImg, posterUrl);
            }
            return convertView;
        }


        class ViewHolder {
            TextView columnName;//栏目名字
            ImageView columnImg;//栏目封面
            JImageView view_status;//状态
            View ll_item;
        }
    }


    public interface FindButtonClickListener {
        void findButtonClick(AppFindButtonBean findButtonBean);

        void buttonStatusChange(int position, AppFindButtonBean findButtonBean);
    }
}

/*
 * Feeds a list of Content tags to an AdapterView, drawing each tag's title and highlighting the
 * one row whose index equals selectedPositon. getView reuses a recycled row when it gets one,
 * finding the row's views through a ViewHolder stored in the row's tag. Callers change the
 * highlight with setSelectedPositon and must then refresh the view themselves, because the setter
 * does not redraw anything.
 */
package com.dornevex.mobileplus.ui.liveroom.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.ViewUtils;

import java.util.List;

public class LiveTagsAdapter extends BaseAdapter {

    private List<Content> list;
    /**
     * Starts at 0, so the first tag is highlighted until a caller chooses another.
     */
    private int selectedPositon = 0;
    private Resources resources;

    public LiveTagsAdapter(List<Content> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so getView is only asked for positions that exist.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        if (list != null)
            return list.get(i);
        else
            return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        Content bean = list.get(i);

        ViewHolder viewHolder = null;

        Context context = viewGroup.getContext();
        // Fetched from the parent's context on every call, so the colors below always come from
        // the hosting view.
        resources = context.getResources();

        // Only a new row gets inflated and its ViewHolder attached; a recycled row gets its
        // ViewHolder back from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_tags_item, null);

            viewHolder.tag_name = (TextView) convertView.findViewById(R.id.tag_name);
            viewHolder.tag_img = (ImageView) convertView.findViewById(R.id.tag_img);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (bean != null) {

            viewHolder.tag_name.setText(bean.getTitle());

            // Both branches set the text color and the background, so a recycled row never keeps
            // the other state.
            if (selectedPositon == i) {
                viewHolder.tag_name.setTextColor(resources.getColor(R.color.white));
                ViewUtils.setDrawableThemeColor(context, viewHolder.tag_name, 3, 0);
            } else {
                viewHolder.tag_name.setTextColor(resources.getColor(R.color.tab_text_color));

                ViewUtils.setDrawableBgColor(
                        viewHolder.tag_name, resources.getColor(R.color.tab_text_color), 2,
                        resources.getColor(R.color.white), 0);
            }
        }

        return convertView;
    }


    /**
     * Only stores the index; the change shows after the owning view asks for its rows again.
     */
    public void setSelectedPositon(int posetion) {
        selectedPositon = posetion;
    }

    public class ViewHolder {
        public TextView tag_name;
        public ImageView tag_img;
    }
}

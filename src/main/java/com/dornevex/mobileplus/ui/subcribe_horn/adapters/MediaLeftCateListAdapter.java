/*
 * Lists CategoryTabBean names and colors each by the bean's own check flag. Selection lives in the
 * data, so a caller changes it by updating the beans and refreshing.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.adapters;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.CategoryTabBean;

public class MediaLeftCateListAdapter extends BaseQuickAdapter<CategoryTabBean, BaseViewHolder> {

    public MediaLeftCateListAdapter() {
        super(R.layout.media_left_cate_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryTabBean item) {
        helper.setText(R.id.media_column, item.getName());

        //判断是否是选中的Check
        TextView view = helper.getView(R.id.media_column);
        boolean ischeck = item.isCheck();
        // Checked items use main_color and all others use tab_text_color. Setting the color in
        // both cases stops a reused row from keeping an old highlight.
        view.setTextColor(ischeck ? getContext().getResources().getColor(R.color.main_color) : getContext().getResources().getColor(R.color.tab_text_color));
    }
}

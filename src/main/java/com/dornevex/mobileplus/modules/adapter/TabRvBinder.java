package com.dornevex.mobileplus.modules.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;

/**
 * Binds a Column to a tab cell, shown either as an image or as colored text.
 */
public class TabRvBinder extends QuickItemBinder<Column> {

    @Override
    public void convert(BaseViewHolder holder, Column data) {
        TextView tabTv = holder.getView(R.id.tv_tab_name_item);
        ImageView iconIv = holder.getView(R.id.iv_column);
        // Only the value 1 selects the image form; every other value uses the text form. The text
        // view is hidden in the image form; only the text form shows it and sets its text and color.
        if (data.getIsShowImageResource() == 1) {
            //显示图片
            tabTv.setVisibility(View.GONE);
            iconIv.setVisibility(View.VISIBLE);
            GlideUtils.loaderAsGifImage(getContext(), data.getColumn_img(), iconIv);
        } else {
            tabTv.setVisibility(View.VISIBLE);
            iconIv.setVisibility(View.GONE);
            tabTv.setText(data.getName());
            if (data.isCheck()){
                // Under the gray theme a checked tab turns black instead of the check color.
                // Unchecked tabs use the same color in every theme.
                if (GrayUitls.isThemeGrey()) {
                    tabTv.setTextColor(getContext().getResources().getColor(R.color.black));
                } else {
                    tabTv.setTextColor(getContext().getResources().getColor(R.color.tabl_ayout_check_color));
                }
            } else {
                tabTv.setTextColor(getContext().getResources().getColor(R.color.tabl_ayout_text_color));

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_item_tablayout;
    }
}

/*
 * Shows a list of selectable categories, each row holding a name and an indicator view. A row
 * whose bean is marked chosen gets black text and a visible indicator, and any other row gets the
 * normal tab color and a hidden indicator. Row taps are reported to a registered listener by
 * adapter position, so the caller decides which bean becomes chosen and refreshes the list.
 */
package com.tj.tjjifeng.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.ChooseCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, so the adapter works on the caller's
     * list itself and reads its size and items on each call.
     */
    private List<ChooseCategoryBean> mBeans = new ArrayList<>();

    public CategoryAdapter(List<ChooseCategoryBean> bean) {
        mBeans = bean;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_category
                , parent, false);

        // Resources are captured here, before any binding, because the inner ViewHolder reads this
        // adapter field to resolve text colors in setContent.
        res = parent.getContext().getResources();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        ChooseCategoryBean dataBean = mBeans.get(position);

        // A null entry skips content binding, while the row still gets its click listener below.
        if (dataBean != null) {
            viewholder.setContent(dataBean);
        }


        holder.itemView.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    private Resources res;


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private final View mViewJifenCategory;


        public ViewHolder(View itemView) {
            super(itemView);
            name = (JTextView) itemView.findViewById(R.id.text);
            mViewJifenCategory = itemView.findViewById(R.id.view_jifen_category);

        }

        public void setContent(ChooseCategoryBean dataBean) {
            name.setText(dataBean.getCategory().getName());
            boolean choose = dataBean.isChoose();
            name.setTextColor(res.getColor(choose ? R.color.black : R.color.main_tab_text_color_normal));
            mViewJifenCategory.setVisibility(choose ? View.VISIBLE : View.GONE);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

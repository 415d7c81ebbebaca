/*
 * Renders a row of column tabs from a list of Column beans. Each tab is drawn either as a remote
 * image with an underline under the checked tab, or as text whose colour shows the checked state.
 * Taps are forwarded to an optional OnItemClickListener together with the holder and the bind-time
 * position.
 */
package com.dornevex.mobileplus.ui.civilized;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.tj.tjbase.customview.JTextView;

import java.util.List;

public class CivilizedColumnAdapter extends RecyclerView.Adapter<CivilizedColumnAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied: getItemCount reads its size live, so callers that change the
     * list must notify the adapter themselves.
     */
    private List<Column> columns;
    private Context context;
    private OnItemClickListener mListener;

    public CivilizedColumnAdapter(Context context, List<Column> columns) {
        this.columns = columns;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.civilized_column_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The position indexes the shared list directly, so it must stay within columns.size() as
        // reported by getItemCount.
        Column column = columns.get(position);
        column.getTag();
        boolean isCheck = column.isCheck();
        holder.label.setText(column.getName());
        // image tab: show the column image, underline marks the checked one
        if (column.getIsShowImageResource() == 1) {
            // Only a checked image tab shows the underline; for example, a column with isCheck
            // false and the image flag 1 shows the image with no line.
            holder.viewLine.setVisibility(isCheck ? View.VISIBLE : View.GONE);
            holder.label.setVisibility(View.GONE);
            holder.ivColumn.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(context, column.getColumn_img(), holder.ivColumn);
        }else{
            // text tab: checked state is shown by the text color
            holder.viewLine.setVisibility(View.GONE);
            // Checked text is black under the grey theme and the check colour otherwise; unchecked
            // text always uses the normal tab colour, whatever the theme.
            holder.label.setTextColor(context.getResources().getColor(isCheck?(GrayUitls.isThemeGrey() ? R.color.black : R.color.tabl_ayout_check_color): R.color.tabl_ayout_text_color ));
            holder.label.setVisibility(View.VISIBLE);
            holder.ivColumn.setVisibility(View.GONE);
        }

        // The click handler is attached only if a listener was set before this bind, so rows bound
        // earlier stay without a handler until they are rebound.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClickListener(holder, position);
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private JTextView label;
        private ImageView ivColumn;
        private View  viewLine;

        public MyViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.label);
            ivColumn = view.findViewById(R.id.iv_column);
            viewLine = view.findViewById(R.id.view_line);
            // The grey treatment is applied to the underline once, when the holder is created, not
            // on every bind.
            GrayUitls.setViewGray(viewLine, context);
        }
    }

    /**
     * Receives the tapped holder and the position captured when that row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder itemHolder, int position);
    }

}

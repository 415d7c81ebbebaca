/*
 * Binds UserSizeBean rows into item_user_size. The type fixed at construction decides both how a
 * row's tick is worked out and which Listener method a tap calls. The adapter changes no state
 * itself. Ticks are only recomputed on bind, so after the listener stores a new scale or flag the
 * list must be notified.
 */
package com.dornevex.mobileplus.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.user.bean.UserSizeBean;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.SPUtils;

import java.util.List;

/**
 * Rows of the font settings. "display" rows are ticked by their own flag; "size" rows are ticked
 * when their scale is the stored reading scale. A tap goes to the listener (onDisPlay / onSize).
 */
public class UserSizeAdapter extends RecyclerView.Adapter<UserSizeAdapter.ViewHolder> {

    private final Context context;
    private final List<UserSizeBean> userSizeBeans;
    private final Listener listener;
    private final String type;

    public UserSizeAdapter(Context context, List<UserSizeBean> userSizeBeans, Listener listener, String type) {
        this.context = context;
        this.userSizeBeans = userSizeBeans;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Returns the same list the adapter shows, so the caller can change flags in place and then
     * notify.
     */
    public List<UserSizeBean> getUserSizeBeans() {
        return userSizeBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_size, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserSizeBean bean = userSizeBeans.get(position);
        holder.name.setText(bean.getUserSizeName());
        boolean checked;
        if ("size".equals(type)) {
            // When no scale is stored, 1.0f is used, so a row whose scale is 1.0 is ticked until
            // another scale is saved.
            float scale = (Float) SPUtils.get(context, FontScaleUtil.KEY_FONT_SCALE, 1.0f);
            // Floats are compared with a tolerance rather than with ==. For example, stored
            // 1.1500001 against a bean's 1.15 differs by about 1e-7, so that row is ticked.
            checked = Math.abs(scale - bean.getFontScale()) < 0.001f;
        } else {
            checked = bean.isUserSizeClick();
        }
        // INVISIBLE rather than GONE keeps the tick's space, so the row's layout does not shift
        // between ticked and unticked.
        holder.check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when tapped, not captured at bind, so a moved row reports where
            // it is now. NO_POSITION, given while the adapter is changing, is ignored.
            int pos = holder.getAdapterPosition();
            if (listener == null || pos == RecyclerView.NO_POSITION) return;
            if ("size".equals(type)) {
                listener.onSize(pos);
            } else {
                listener.onDisPlay(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return userSizeBeans == null ? 0 : userSizeBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView check;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.user_size_name);
            check = itemView.findViewById(R.id.user_size_check);
        }
    }

    /**
     * Both methods get the tapped adapter position. "size" adapters call onSize, and every other
     * type calls onDisPlay.
     */
    public interface Listener {
        void onDisPlay(int position);

        void onSize(int position);
    }
}

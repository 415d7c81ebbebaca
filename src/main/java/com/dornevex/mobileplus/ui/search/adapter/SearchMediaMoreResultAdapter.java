/*
 * Lists self-media accounts from a caller-owned list of MediaSubChannelBean in media_sub_item_news
 * rows. Each bind sets the name, the introduction, a circular avatar and the button text from
 * isSubscribe, where 1 reads 已订阅 and anything else 订阅. The screen's CompositeDisposable is passed
 * to MediaSubHandler with each follow request. On success the new state is written back to the
 * bean and the row is redrawn, which reruns onBindViewHolder and picks up the new text.
 */
package com.dornevex.mobileplus.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.hepler.MediaSubHandler;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.tj.tjbase.bean.User;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Self-media accounts found by a search: avatar, name, introduction and a follow button. A tap
 * opens the account's page; the button asks a guest to log in, else toggles the follow and shows
 * the new state.
 */
public class SearchMediaMoreResultAdapter extends RecyclerView.Adapter<SearchMediaMoreResultAdapter.Holder> {

    private final Context context;
    private final List<MediaSubChannelBean> list;
    private final CompositeDisposable disposable;

    public SearchMediaMoreResultAdapter(Context context, List<MediaSubChannelBean> list, CompositeDisposable disposable) {
        this.context = context;
        this.list = list;
        this.disposable = disposable;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.media_sub_item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MediaSubChannelBean bean = list.get(position);
        holder.title.setText(bean.getName());
        holder.info.setText(bean.getIntroduction());
        GlideUtils.loaderGlideCircleImageIC(context, bean.getLconImagePath(), holder.photo);
        holder.subState.setText(bean.getIsSubscribe() == 1 ? "已订阅" : "订阅");
        holder.itemView.setOnClickListener(v -> OpenHandler.openMediaDetail(context, bean.getId()));
        holder.subState.setOnClickListener(v -> {
            // A guest is sent to the login screen and nothing else happens; the follow state is
            // left unchanged.
            if (!User.getInstance().isLogined()) {
                OpenHandler.openUserLoginActivity(context);
                return;
            }
            MediaSubHandler.isSubscribe(disposable, bean.getId(), (success, state) -> {
                if (success) {
                    // Any state other than 1 is stored as 0, e.g. a returned 2 shows 订阅; a failed
                    // call leaves the bean and the button as they were.
                    bean.setIsSubscribe(state == 1 ? 1 : 0);
                    // The holder's current position is used rather than the bound one, because
                    // rows may have moved between the tap and the reply.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder is then never called.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView title;
        final TextView info;
        final TextView subState;

        Holder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.media_anthor_photo);
            title = itemView.findViewById(R.id.media_anthor_title);
            info = itemView.findViewById(R.id.media_info);
            subState = itemView.findViewById(R.id.subStateN);
        }
    }
}

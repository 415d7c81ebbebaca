/*
 * Shows a paged, pull-to-refresh list of comments in one of three modes chosen by the factory
 * methods: baoliao items by id, live TV channels, or ordinary content by id and type.
 * onViewCreated attaches the refresh and load-more listeners and sets the starting page. It then
 * calls loadData, which sends the request for the current mode and appends the parsed comments to
 * the shared adapter, clearing it first when the first page comes back. Both listeners and every
 * request share one page object: refresh resets it and load-more advances it before loadData reads
 * it. The mode flags and ids must be set before the view is created.
 */
package com.dornevex.mobileplus.ui.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.api.MMSApi;
import com.dornevex.mobileplus.bean.Channel;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.AddCancleZanCallback;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.CallbackHandle;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.TopCommentHandler;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.view.ItemDivider;
import com.dornevex.mobileplus.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 评论列表
 */
@ContentView(R.layout.fragment_comment)
public class CommentFragment extends BaseFragment {

    private static final String TAG = CommentFragment.class.getSimpleName();

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    private CommentAdapter adapter;

    private List<Comment> comments;

    /**
     * Shared paging cursor. init and onRefresh reset it and onLoadMore advances it. Each request
     * sends it and checks it again in its callback to decide whether to clear the list.
     */
    private Page page = new Page();

    private Content.Type type;

    /**
     * Total comment count from the baoliao response's pageInfo. Only the baoliao branch writes it,
     * and only onLoadMore reads it, to decide when to stop paging.
     */
    private int total;

    private boolean isBaoliao;
    private int cid;
    private Channel channel;
    private Content content;
    private boolean isChannel;

    private OnCommentTotalListener onCommentTotalListener;

    private void setCid(int cid) {
        this.cid = cid;
    }

    public void setIsBaoliao(boolean isBaoliao) {
        this.isBaoliao = isBaoliao;
    }

    public void setIsChannel(boolean isChannel) {
        this.isChannel = isChannel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * A null type falls back to NEWS. Only newInstance calls this, so baoliao and channel
     * fragments keep a null type; it is read only in the content branch of loadData.
     */
    private void setType(Content.Type type) {
        if (type != null) {
            this.type = type;
        }else {
            this.type = Content.Type.NEWS;
        }
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Content mode: cid comes from getRealId, and both mode flags stay false, so loadData uses the
     * content-by-id-and-type request.
     */
    public static CommentFragment newInstance(Content content) {
        CommentFragment fragment = new CommentFragment();
        fragment.setCid(content.getRealId());
        fragment.setType(content.getType());
        fragment.setContent(content);
        return fragment;
    }

    /**
     * Only the id is set here. setIsBaoliao(true) must also be called before the view is created,
     * or loadData takes the content branch with no content or type.
     */
    public static CommentFragment newBaoInstance(int cid) {
        CommentFragment fragment = new CommentFragment();
        fragment.setCid(cid);
        return fragment;
    }

    /**
     * Channel mode needs a non-null channel, because loadData reads its channel id without a
     * check.
     */
    public static CommentFragment newTVInstance(Channel channel) {
        CommentFragment fragment = new CommentFragment();
        fragment.setChannel(channel);
        fragment.setIsChannel(true);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must run first, since it attaches the adapter and sets the starting page that
        // loadData sends.
        init();
        loadData();
    }

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (isBaoliao) {
                // Paging stops when the next page would start at or past total. With pageSize 10
                // and total 25, pages 0 and 1 load more (10 and 20 are below 25). Page 2 gives 30,
                // so it reports an empty batch instead of sending a request.
                if ((page.getCurrentPage() + 1) * page.getPageSize() < total) {
                    page.nextPage();
                    loadData();
                } else {
                    if (null != recyclerView)
                        recyclerView.notifyMoreFinish(new ArrayList());

                    adapter.notifyDataSetChanged();
                }
            } else {
                // Channel and content modes keep no total, so they always request the next page
                // and rely on the returned batch to end paging.
                page.nextPage();
                loadData();
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Channel paging starts at 1, matching init and the currentPage == 1 check in the
            // channel callback. The other modes use the Page's own first-page setting.
            if(isChannel) {
                page.setCurrentPage(1);
            } else {
                page.setFirstPage();
            }

            loadData();
        }
    };

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ItemDivider(context, R.drawable.item_divider));

        adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
        // The starting page differs by mode: 1 for channel, 0 for baoliao and content. The baoliao
        // stop condition in onLoadMore depends on the 0 start.
        if (isChannel) {
            page.setCurrentPage(1);
        } else {
            page.setCurrentPage(0);
        }
    }

    /**
     * Opens the publish screen for the current mode. Channel and content modes do nothing when
     * their channel or content is missing.
     */
    @Event(R.id.imgpublish)
    private void onClickPublishComment(View view) {
        if (isBaoliao) {
            OpenHandler.openBaoCommentPublish(getLifecycleActivity(), cid);
        } else if (isChannel) {
            if (channel == null) {
                return;
            }

            OpenHandler.openTVCommentPublish(getLifecycleActivity(), channel);
        } else {
            if (content == null) {
                return;
            }
            OpenHandler.openCommentPublish(getLifecycleActivity(), content, false);
        }
    }

    public void setOnCommentTotalListener(OnCommentTotalListener onCommentTotalListener) {
        this.onCommentTotalListener = onCommentTotalListener;
    }

    interface OnCommentTotalListener {
        void onCommentTotal(int total);
    }

    /**
     * On success each branch calls notifyMoreFinish with the new batch, and on error it calls
     * notifyLoadFaild, so the list's load-more state is released either way.
     */
    private void loadData() {
        if (isBaoliao) {
            MMSApi.getComments(cid, page, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Clearing happens inside the callback, not at refresh time, so the old
                        // list stays visible until the first page arrives.
                        if (page.isFirstPage()) {
                            adapter.clear();
                        }

                        comments = JsonParser.getComments(result);
                        adapter.addComments(comments);
                        // pageInfo is a nested JSON string that is parsed on its own; when it is
                        // empty, total keeps its last value. Any parse failure is caught below and
                        // skips the rest of the method, including notifyMoreFinish.
                        String pageInfoString = new JSONObject(result).getString("pageInfo");
                        if (!(TextUtils.isEmpty(pageInfoString))) {
                            JSONObject pageInfo = new JSONObject(pageInfoString);
                            total = pageInfo.getInt("total");
                        }

                        adapter.notifyDataSetChanged();

                        if (onCommentTotalListener != null) {
                            onCommentTotalListener.onCommentTotal(total);
                        }

                        if (null != recyclerView)
                            recyclerView.notifyMoreFinish(comments);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // 加载失败
                    if (null != recyclerView)
                        recyclerView.notifyLoadFaild();
                }
            });

        } else {
            if (isChannel) {
                MMSApi.listCommentOfLiveChannel(channel.getChannel_id(), page, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
                    @Override
                    public void onSuccess(String result) {

                        // Channel mode treats page 1 as the first page, matching the value set by
                        // init and onRefresh.
                        if (page.getCurrentPage() == 1) {
                            adapter.clear();
                        }

                        comments = JsonParser.getTVComments(result);
                        adapter.addComments(comments);
                        adapter.notifyDataSetChanged();

                        if (onCommentTotalListener != null) {
                            // The count is parsed only when a listener exists, and into a local
                            // variable, so the total field used by baoliao paging is left
                            // unchanged.
                            int total = JsonParser.parseCommentTotal(result);
                            onCommentTotalListener.onCommentTotal(total);
                        }

                        if (null != recyclerView)
                            recyclerView.notifyMoreFinish(comments);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        if (null != recyclerView)
                            recyclerView.notifyLoadFaild();
                    }
                });


            } else {
                // The request parameters are built inside the observable, so they read page and
                // type at subscription time. The subscription is added to the base fragment's
                // composite disposable.
                getComPositeDisposable().add(Observable.create(emitter -> {
                    Map<Object, Object> params = new HashMap<>();
                    params.put("contentId", cid);
                    params.put("type", type.value());
                    params.put("pageNo", page.getPageNo());
                    params.put("pageSize", page.getPageSize());
                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap(map -> BaseModel.instance().listCommentByContentIdAndType((Map<String, Object>) map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String json) {
                                super.onNext(json);
                                comments = JsonParser.listCommentByContentIdAndType(json);
                                if (page.isFirstPage()) {
                                    adapter.clear();
                                }
                                adapter.addComments(comments);
                                adapter.notifyDataSetChanged();

                                if (onCommentTotalListener != null) {
                                    int total = JsonParser.parseCommentTotal(json);
                                    onCommentTotalListener.onCommentTotal(total);
                                }

                                if (null != recyclerView)
                                    recyclerView.notifyMoreFinish(comments);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // 加载失败
                                if (null != recyclerView)
                                    recyclerView.notifyLoadFaild();
                            }

                            @Override
                            public void onComplete() {
                                if (null != recyclerView)
                                    swipeRefreshLayout.setRefreshing(false);
                            }
                        }));
            }
        }
    }

    /**
     * Binds one comment row. Which child views are visible is decided earlier, in
     * onCreateViewHolder.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.member_img)
        private CircleImageView memberImg;

        @ViewInject(R.id.member_name)
        public TextView memberName;

        @ViewInject(R.id.time)
        public TextView time;

        @ViewInject(R.id.comment_text)
        public TextView text;

        @ViewInject(R.id.top_count)
        public TextView topCount;

        public CommentViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }

        public void setData(final Comment comment) {
            if (comment == null) {
                return;
            }

            try {
                ImageLoaderInterface.imageLoader.displayImage(comment.getMemberImg(), memberImg, ImageLoaderInterface.optionsPhoto);
                memberName.setText(comment.getMemberName());

                // Channel comments show the server time string as given; other modes pass it
                // through Utils.getHumanizationTime.
                if (isChannel) {
                    time.setText("发表于" + comment.getCreateTime());
                } else {
                    time.setText("发表于" + Utils.getHumanizationTime(comment.getCreateTime()));
                }

                /**
                 * 评论内容中包含<emo>标签时不支持显示
                 */
                if (comment.getText().contains("<emo>")){
                    // The replacement text is written back into the Comment itself, so later binds
                    // of the same item show it too.
                    comment.setText("该内容不支持显示！");
                    text.setText(comment.getText());
                } else {
                    text.setText(comment.getText());
                }

                topCount.setText(String.valueOf(comment.getTopCount()));
                topCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shown count changes only when the callback reports success. It then
                        // takes the count the callback returns rather than adding one locally.
                        TopCommentHandler.handleTop(getComPositeDisposable(), comment, new AddCancleZanCallback() {
                            @Override
                            public void onComplete(boolean success, int zanCount) {
                                if (success) {
                                    topCount.setText(String.valueOf(zanCount));
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The adapter keeps its own accumulated list, separate from the fragment's comments field,
     * which holds only the latest batch.
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
        private List<Comment> comments;

        /**
         * The list is created on the first call. A null batch adds nothing but still creates the
         * empty list.
         */
        public void addComments(List<Comment> comments) {
            if (this.comments == null) {
                this.comments = new ArrayList<>();
            }

            if (comments != null) {
                this.comments.addAll(comments);
            }
        }

        public void clear() {
            if (comments != null) {
                comments.clear();
            }
        }

        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLifecycleActivity().getLayoutInflater().inflate(R.layout.base_comment_item, null);
            CommentViewHolder commentViewHolder = new CommentViewHolder(view);

            // Baoliao rows hide the avatar and the like count, channel rows hide only the count,
            // and content rows show both.
            if (isBaoliao) {
                commentViewHolder.memberImg.setVisibility(View.GONE);
                commentViewHolder.topCount.setVisibility(View.GONE);
            } else if (isChannel) {
                commentViewHolder.memberImg.setVisibility(View.VISIBLE);
                commentViewHolder.topCount.setVisibility(View.GONE);
            } else {
                commentViewHolder.memberImg.setVisibility(View.VISIBLE);
                commentViewHolder.topCount.setVisibility(View.VISIBLE);
            }

            return commentViewHolder;
        }

        @Override
        public void onBindViewHolder(CommentViewHolder holder, int position) {
            holder.setData(getItem(position));
        }

        /**
         * Returns null only while no batch has arrived. In that state getItemCount is 0, so no row
         * is bound.
         */
        public Comment getItem(int position) {
            if (comments != null) {
                return comments.get(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return comments == null ? 0 : comments.size();
        }

    }

}

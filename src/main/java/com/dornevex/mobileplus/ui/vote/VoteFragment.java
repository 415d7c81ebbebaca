/*
 * Shows one ballot and lets the member vote on it. On view creation it first asks the server
 * whether the current member has already voted. Only when that check completes does it load the
 * ballot detail, which fills the header and the item list and records the theme. Submitting posts
 * the chosen item ids, then refreshes totals and may request a raffle chance. The vote,
 * isUserVote, theme_style and mVoteItems fields are shared by the request callbacks, the header
 * code and the adapter. The setters must run before the view is created, because the requests read
 * voteId, countId, raffleId and isFromHD when they fire.
 */
package com.dornevex.mobileplus.ui.vote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Vote;
import com.dornevex.mobileplus.bean.VoteItem;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.styletype.StyleType;
import com.dornevex.mobileplus.styletype.TemplateStyle;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.ShakeChanceHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.ImageUtils;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.view.ItemDivider;
import com.dornevex.mobileplus.view.LoadMoreRecyclerView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * init dereferences recyclerView and voteSubmitBtn without null checks, so the ViewInject fields
 * must already be injected from this layout when onViewCreated runs.
 */
@ContentView(R.layout.fragment_vote_detail)
public class VoteFragment extends BaseFragment {

    /**
     * Every use is null-checked; it is given status 1 while loading, status 6 when a request
     * fails, and is hidden once the detail request completes.
     */
    @ViewInject(R.id.view_loading)
    private EmptyLayout mViewLoading;
    @ViewInject(R.id.vote_item_recyvler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.vote_submit)
    private TextView voteSubmitBtn;

    /**
     * Both requests are skipped unless this is positive, so with the default 0 nothing is loaded
     * and the loading state is never cleared.
     */
    private int voteId;
    /**
     * Sent to the detail request as cId only when it is nonzero.
     */
    private int countId;
    /**
     * Read only after a successful vote when raffleId is positive; it picks 1 instead of 4 as the
     * fourth argument of the raffle chance request.
     */
    private boolean isFromHD;
    /**
     * Written by the validation response before loadData starts, then copied into the parsed vote
     * so the header and rows can tell voted members apart.
     */
    private boolean isUserVote; // 是否已经投过票
    /**
     * When positive it takes precedence over the ballot's own draw raffle id after a successful
     * vote.
     */
    private int raffleId;
    /**
     * Stays null until a detail response parses; the click handler and getSelectedVoteItemIds
     * guard against null, but row binding reads it directly, which works only because rows exist
     * only after a non-null vote filled the list.
     */
    private Vote vote;
    private VoteItemAdapter adapter;
    private ItemDivider itemDivider;
    /**
     * Stays 0 unless a template style is parsed; it must be set before setVoteInfo runs, which
     * onNext ensures by computing it first.
     */
    private int theme_style;
    private OnVoteTitleListener onVoteTitleListener;

    /**
     * The adapter holds this same instance, so updates are done with clear, addAll and
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    List<VoteItem> mVoteItems = new ArrayList<>();

    /**
     * Must be set before the view is created, since both requests read it at subscription time.
     */
    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    /**
     * The listener is called on every detail response, with an empty title when the ballot failed
     * to parse.
     */
    public void setOnVoteTitleListener(OnVoteTitleListener onVoteTitleListener) {
        this.onVoteTitleListener = onVoteTitleListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must come first: the header holder and adapter have to exist before any response
        // callback touches them.
        init();
        if (mViewLoading != null) {
            mViewLoading.setEmptyStatus(1);
        }
        // Starts the chain; loadData is called only from this request's onComplete.
        validateHasBallotOrNotByMember();
    }

    /**
     * Builds the list with a header view and an adapter over mVoteItems; load-more is turned off
     * because the whole ballot arrives in one response.
     */
    private void init() {

        ViewUtils.setDrawableThemeColor(context, voteSubmitBtn, 0, 0);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        itemDivider = new ItemDivider(context, R.drawable.item_divider);

        // Inflated with no parent, so the root's layout params from the XML are not applied; the
        // list's setHeaderView then owns the view.
        View topView = LayoutInflater.from(context).inflate(R.layout.vote_top_layout, null);
        holder = new VoteTopViewHolder(topView);
        recyclerView.setHeaderView(topView);
        recyclerView.setLoadMoreEnable(false);
        adapter = new VoteItemAdapter(context, mVoteItems);
        recyclerView.setAdapter(adapter);
    }

    public void setIsFromHD(boolean isFromHD) {
        this.isFromHD = isFromHD;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    private void validateHasBallotOrNotByMember() {
        if (voteId > 0) {
            // The parameter map is built inside create, so the login state is read when the
            // request is subscribed rather than when this method is called.
            Observable<String> objectObservable = Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> observableEmitter) throws Exception {
                    final User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("ballotId", voteId);
                    // Anonymous users send only ballotId; member id and nickname are added only
                    // for a logged-in user.
                    if (user != null && user.isLogined()) {
                        params.put("memberId", user.getUserId());
                        params.put("memberNickname", user.getUsername());
                    }
                    observableEmitter.onNext(params);
                    observableEmitter.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                    return BaseModel.instance().validateHasBallotOrNotByMember(stringObjectMap);
                }
            })
                    .compose(RxSchedulers.<String>handleOtherObservableResult());

            // Added to the composite disposable so the request can be disposed together with the
            // fragment's other requests.
            getComPositeDisposable().add(objectObservable.subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String json) {
                    super.onNext(json);
                    // 2 = 已经投过票
                    int result = JsonParser.addBallotData(json);
                    // Any other result, such as 0 or 1, leaves the member counted as not having
                    // voted.
                    if (result == 2) {
                        isUserVote = true;
                    } else {
                        isUserVote = false;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mViewLoading != null) {
                        mViewLoading.setEmptyStatus(6);
                    }

                }

                @Override
                public void onComplete() {
                    // Loading the detail only after this check finishes means isUserVote is
                    // already set when the detail is parsed.
                    loadData();
                }

            }));
        }
    }

    /**
     * Fetches the ballot detail and updates the header, the title listener, the theme and the list
     * from it.
     */
    private void loadData() {
        if (voteId > 0) {
            Observable<String> objectObservable = Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> observableEmitter) throws Exception {
                    final User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", voteId);
                    if (countId != 0) {
                        params.put("cId", countId);
                    }
                    // Only logged-in users add memberId; anonymous requests send just id and, if
                    // set, cId.
                    if (user != null && user.isLogined()) {
                        params.put("memberId", user.getUserId());
                    }
                    observableEmitter.onNext(params);
                    observableEmitter.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                    return BaseModel.instance().ballotDetailed(stringObjectMap);
                }
            })
                    .compose(RxSchedulers.<String>handleOtherObservableResult());

            getComPositeDisposable().add(objectObservable.subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String json) {
                    super.onNext(json);
                    VoteFragment.this.json = json;
                    vote = JsonParser.ballotDetailed(json);


                    // Play-count reporting happens only for a ballot that parsed, since it needs
                    // the ballot's id, title, start time and editor.
                    if (vote != null) {

                        BaseApi.clickPlayCount(getComPositeDisposable(), "", "", vote.getStartTime(), vote.getId(),
                                vote.getTitle(), 3, vote.getEditor(), vote.getEditorId());
                    }
                    if (onVoteTitleListener != null) {
                        onVoteTitleListener.onVoteTitle(vote != null ? vote.getTitle() : "");
                    }

                    // The theme is read even when the vote failed to parse; a null template keeps
                    // the previous theme_style value.
                    TemplateStyle templateStyle = JsonParser.getTemplateTheme(json);
                    if (templateStyle != null) {
                        theme_style = StyleType.typeTheme(templateStyle.getStyle());
                    }
                    // Returning here leaves the header and the list as they were, while the title
                    // listener has already been told "".
                    if (vote == null) {
                        return;
                    }
                    // Must precede setVoteInfo and the list refresh, because both branch on
                    // isUserVoted.
                    vote.setIsUserVoted(isUserVote);
                    setVoteInfo(vote);
                    List<VoteItem> items = vote.getVoteItems();
                    // A null item list keeps whatever rows were shown before instead of clearing
                    // them.
                    if (items != null) {
                        mVoteItems.clear();
                        mVoteItems.addAll(items);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mViewLoading != null) {
                        mViewLoading.setEmptyStatus(6);
                    }
                }

                @Override
                public void onComplete() {
                    // Runs after onNext, so the loading view is hidden for both the parsed and the
                    // unparsed case; only the submit button depends on vote being non-null.
                    if (mViewLoading != null) {
                        mViewLoading.hideAllView();
                    }
                    if (vote != null) {
                        // Row binding also sets this button's visibility from the voting state, so
                        // this is not always the final value.
                        voteSubmitBtn.setVisibility(View.VISIBLE);
                    } else {
                        voteSubmitBtn.setVisibility(View.GONE);
                    }
                }

            }));
        }
    }

    /**
     * Created in init; setVoteInfo and the vote success path write into its views.
     */
    private VoteTopViewHolder holder;

    /**
     * Wraps the header view; the constructor injects the annotated fields from that view, so every
     * field is non-null only if the header layout has those ids.
     */
    class VoteTopViewHolder {
        @ViewInject(R.id.vote_title)
        public TextView titleText;
        @ViewInject(R.id.vote_type)
        public TextView typeText;
        @ViewInject(R.id.vote_desc)
        public TextView descText;
        @ViewInject(R.id.vote_total)
        public TextView totalText;
        @ViewInject(R.id.vote_question)
        public TextView questionText;
        @ViewInject(R.id.vote_image)
        public ImageView imageView;
        @ViewInject(R.id.lin_template)
        private LinearLayout lin_template;
        @ViewInject(R.id.lin_vote)
        private LinearLayout lin_vote;
        @ViewInject(R.id.vote_template_type)
        private TextView vote_template_type;
        @ViewInject(R.id.tx_vote_over)
        private TextView tx_vote_over;

        public VoteTopViewHolder(View view) {
            x.view().inject(this, view);
        }
    }

    /**
     * 设置投票信息
     */
    private void setVoteInfo(Vote vote) {
        // Fills the header from a parsed ballot; the layout depends on theme_style, which loadData
        // sets first.
        if (vote == null) {
            return;
        }
        // Theme 1 uses the template block: the type label moves into vote_template_type with a
        // background chosen by single or multiple type, and the plain type label is hidden.
        if (theme_style == 1) {
            holder.lin_template.setVisibility(View.VISIBLE);
            holder.typeText.setVisibility(View.GONE);
            holder.vote_template_type.setText(vote.getType().getLabel());
            if (vote.getType() == Vote.Type.multiple) {
                holder.vote_template_type.setBackgroundResource(R.mipmap.vote_details_title_left_bg_jy);
            } else {
                holder.vote_template_type.setBackgroundResource(R.mipmap.vote_details_title_left_single_bg_jy);
            }

            // Cases: open and already voted, or closed, show the finished banner and hide
            // lin_vote; open and not yet voted changes nothing here.
            if (vote.isAllowVote()) {
                if (vote.isUserVoted()) {
                    holder.lin_vote.setVisibility(View.GONE);
                    holder.tx_vote_over.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lin_vote.setVisibility(View.GONE);
                holder.tx_vote_over.setVisibility(View.VISIBLE);
            }

        } else {
            // Any other theme value, including the default 0, uses the plain type label tinted to
            // the current theme.
            holder.lin_template.setVisibility(View.GONE);
            holder.typeText.setVisibility(View.VISIBLE);
            ViewUtils.setColorToCurrentTheme(holder.typeText);
            holder.typeText.setText(vote.getType().getLabel());
        }

        holder.titleText.setText(vote.getTitle());
        // An empty or null description hides the description view instead of showing a blank line.
        if (!TextUtils.isEmpty(vote.getDesc())) {
            holder.descText.setText(vote.getDesc());
            holder.descText.setVisibility(View.VISIBLE);
        } else {
            holder.descText.setVisibility(View.GONE);
        }

        // For a total of 12 the text reads 已有12投票; the same format is reused after a successful
        // vote.
        holder.totalText.setText("已有" + String.valueOf(vote.getTotal()) + "投票");
        holder.questionText.setText(vote.getQuestion());
        // Sizes the image view to 16:9 before the image loads, so the header keeps its height even
        // if loading fails.
        ViewUtils.setViewRate(holder.imageView, 16, 9);
        GlideUtils.loaderImage(context, vote.getImage(), holder.imageView);
        voteSubmitBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the submit button by the Event annotation; the checks run in order and any failure
     * stops before a request is sent.
     */
    @Event(R.id.vote_submit)
    private void onClickCommit(View view) {

        if (vote == null) {
            return;
        }
        // A closed ballot shows a toast instead of submitting.
        if (!vote.isAllowVote()) {
            ToastUtils.showToast("投票已结束");
            return;
        }

        // When this returns false the click ends here without a request.
        if (!OpenHandler.openUserVoteZan(context)) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // Example: single choice with the chosen row's item id 12 gives "12"; multiple choice with
        // ids 7 and 9 gives "7,9"; nothing chosen gives an empty string.
        String itemIds = adapter.getSelectedVoteItemIds();
        if (TextUtils.isEmpty(itemIds)) {
            ToastUtils.showToast("请选择投票项");
            return;
        }
        submitVote(itemIds);
        ToastUtils.showToast("投票已提交");
    }

    /**
     * Posts the chosen item ids and, depending on the numeric result in the response, updates the
     * ballot, the list and the raffle chance.
     */
    private void submitVote(final String itemIds) {
        // dismissDialog is called from onComplete or onError.
        showDialog("正在投票...");
        Observable<String> objectObservable = Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> observableEmitter) throws Exception {
                Map<String, Object> params = new HashMap<>();
                params.put("memberId", User.getInstance().getUserId());
                params.put("ballotId", voteId);
                params.put("itemIds", itemIds);
                observableEmitter.onNext(params);
                observableEmitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                return BaseModel.instance().addBallotData(stringObjectMap);
            }
        })
                .compose(RxSchedulers.<String>handleOtherObservableResult());

        getComPositeDisposable().add(objectObservable.subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String json) {
                // Result codes follow the inline comments: 0 failed, 1 succeeded, 2 already voted.
                int result = JsonParser.addBallotData(json);
                if (result == 0) {//投票失败
                    ToastUtils.showToast("投票失败");
                } else if (result == 1) {//投票成功
                    // Score is added only for a logged-in member.
                    if (User.getInstance().isLogined()) {
                        BaseApi.addUnifiedScore(getComPositeDisposable(), "tpdcfbcg", 3,
                                vote.getId(), vote.getTitle(), "参与投票");
                    }

                    ToastUtils.showToast("投票成功");
                    // When the success payload parses, the total and item percentages come from
                    // the server; otherwise the previously loaded items are reused.
                    Vote successVote = JsonParser.addBallotDataSucc(json);
                    if (successVote != null) {
                        holder.totalText.setText("已有" + String.valueOf(successVote.getTotal()) + "投票");
                        List<VoteItem> itemsNew = successVote.getVoteItems();
                        if (itemsNew != null) {
                            for (int i = 0; i < itemsNew.size(); i++) {
                                String title = itemsNew.get(i).getTitle();
                                Log.e(Api.TAG,"投票成功title"+title);

                            }
                            vote.setVoteItems(itemsNew);
                        }
                    }
                    // Marking the ballot closed makes row binding switch every row to its result
                    // view and hide the submit button.
                    vote.setIsAllowVote(false);
                    List<VoteItem> items = vote.getVoteItems();
                    if (items != null) {
                        mVoteItems.clear();
                        mVoteItems.addAll(items);
                        adapter.notifyDataSetChanged();
                    }

                    // 抽奖
                    if (raffleId > 0) {
                        if (isFromHD) {
                            ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), context,
                                    raffleId, voteId, 1, null);
                        } else {
                            ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), context,
                                    raffleId, voteId, 4, null);
                        }
                    } else {
                        if (vote.getDrawRaffleId() > 0) {
                            ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), context,
                                    vote.getDrawRaffleId(), voteId, 3, null);
                        }
                    }

                } else if (result == 2) {//已经投过票了
                    // The rows switch to results using the counts already loaded, since this
                    // response carries no new totals.
                    ToastUtils.showToast("已经投过票");
                    vote.setIsAllowVote(false);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the same toast as result 0.
                super.onError(e);
                ToastUtils.showToast("投票失败");
                dismissDialog();
            }

            @Override
            public void onComplete() {
                // Closes the progress dialog opened at the start of submitVote.
                dismissDialog();
            }
        }));
    }

    /**
     * Holds one ballot row; the choose layout holds the radio button or checkbox, and the result
     * layout holds the percent text and progress bar.
     */
    class VoteItemViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.vote_choose_layout)
        public ViewGroup chooseLayout;
        @ViewInject(R.id.vote_item_result_layout)
        public ViewGroup resultLayout;
        @ViewInject(R.id.vote_radiobtn)
        public RadioButton radioButton;
        @ViewInject(R.id.vote_checkbox)
        public CheckBox checkBox;
        @ViewInject(R.id.vote_item_text)
        public TextView text;
        @ViewInject(R.id.vote_item_image)
        public ImageView image;
        @ViewInject(R.id.vote_item_percent)
        public TextView percent;
        @ViewInject(R.id.vote_item_progress_bar)
        public ProgressBar progressBar;


        public VoteItemViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    /**
     * Binds ballot rows and keeps the selection: selectedItemPosition for single choice, with -1
     * meaning none, and selectedItemIdsSet for multiple choice, which stores row positions rather
     * than item ids.
     */
    class VoteItemAdapter extends RecyclerView.Adapter<VoteItemViewHolder> {

        private List<VoteItem> items;
        private Context context;
        private int selectedItemPosition = -1;
        private HashSet<Integer> selectedItemIdsSet = new HashSet<>();

        public VoteItemAdapter(Context context, List<VoteItem> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public VoteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.vote_item, parent, false);
            return new VoteItemViewHolder(itemView);
        }

        /**
         * Binding also reads the fragment's vote for type, limits and open state, and can change
         * the fragment's submit button.
         */
        @Override
        public void onBindViewHolder(VoteItemViewHolder holder, final int position) {

            VoteItem voteItem = items.get(position);
            holder.text.setText(voteItem.getTitle());

            // The percent is used directly as progress, so with the default maximum of 100 a value
            // of 37 fills 37 percent of the bar and shows 37%.
            holder.progressBar.setProgress(voteItem.getPercent());
            holder.percent.setText(voteItem.getPercent() + "%");
            // Positions are stored as tags so the shared click listeners can tell which row was
            // clicked.
            holder.radioButton.setTag(Integer.valueOf(position));
            holder.checkBox.setTag(Integer.valueOf(position));

            // Rows without an image URL hide the image view instead of loading.
            if (!TextUtils.isEmpty(voteItem.getImage())) {
                ImageLoaderInterface.imageLoader.displayImage(voteItem.getImage(),
                        holder.image, ImageLoaderInterface.options, new SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                // Until the real bitmap arrives, the view takes the aspect ratio
                                // of the default list image so the row does not jump once the
                                // image loads.
                                int[] wh = new int[2];
                                ImageUtils.getImageWidthHeightFromRes(context, R.drawable.common_list_item_default_img, wh);
                                ImageUtils.setImageViewRatio(context, (ImageView) view, wh[0], wh[1]);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                ImageUtils.setImageViewRatio(context, (ImageView) view, loadedImage);
                                super.onLoadingComplete(imageUri, view, loadedImage);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }

                        }, null);
                holder.image.setVisibility(View.VISIBLE);
                // The URL is kept as a tag; the click looks it up in the ballot's full image list
                // and opens the viewer at that index, which is -1 if the URL is not in the list.
                holder.image.setTag(voteItem.getImage());
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String clickImgPath = (String) v.getTag();
                        ArrayList<String> allImgPaths = vote.getAllVoteItemImgs();
                        if (allImgPaths != null && allImgPaths.size() > 0) {
                            int clickPosi = allImgPaths.indexOf(clickImgPath);
                            OpenHandler.openImagesActivity(context, allImgPaths, clickPosi);
                        }
                    }
                });
            } else {
                holder.image.setVisibility(View.GONE);
            }
            // Rows 0 to 3 each get their own bar drawable, and later rows reuse the first; row 5,
            // for example, uses vote_progressbar1.
            if (position == 0) {
                Drawable drawable1 = getResources().getDrawable(R.drawable.vote_progressbar1);
                holder.progressBar.setProgressDrawable(drawable1);
            } else if (position == 1) {
                Drawable drawable1 = getResources().getDrawable(R.drawable.vote_progressbar2);
                holder.progressBar.setProgressDrawable(drawable1);
            } else if (position == 2) {
                Drawable drawable1 = getResources().getDrawable(R.drawable.vote_progressbar3);
                holder.progressBar.setProgressDrawable(drawable1);
            } else if (position == 3) {
                Drawable drawable1 = getResources().getDrawable(R.drawable.vote_progressbar4);
                holder.progressBar.setProgressDrawable(drawable1);
            } else {
                Drawable drawable1 = getResources().getDrawable(R.drawable.vote_progressbar1);
                holder.progressBar.setProgressDrawable(drawable1);
            }

            if (vote.getType() == Vote.Type.multiple) {

                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);

                // 默认选择
                if (voteItem.isDefault() && !isMultiChange) {
                    selectedItemIdsSet.add(position);
                }
                holder.checkBox.setTag(Integer.valueOf(position));

                // The limit is checked before adding: with a limit of 2 and two rows checked,
                // checking a third shows a toast and unchecks it. A limit of 0 or less means no
                // cap.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isMultiChange = true;
                        Integer posi = (Integer) v.getTag();
                        CheckBox chooseBtn = (CheckBox) v;
                        if (chooseBtn.isChecked()) {
                            if (vote.getMultiselectNumber() > 0) {
                                if (selectedItemIdsSet.size() >= vote.getMultiselectNumber()) {
                                    showToast("最多可选" + vote.getMultiselectNumber() + "项");
                                    chooseBtn.setChecked(false);
                                    return;
                                }
                            }
                            selectedItemIdsSet.add(posi);
                        } else {
                            selectedItemIdsSet.remove(posi);
                        }
                    }
                });

                // Binding only sets a checkbox to checked when its position is in the set; it
                // never unchecks here.
                if (selectedItemIdsSet != null) {
                    if (selectedItemIdsSet.contains(position)) {
                        holder.checkBox.setChecked(true);
                    }
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);

                // 默认选择
                if (voteItem.isDefault() && !isSigleCHange) {
                    selectedItemPosition = position;
                }
                // Clicking stores the tapped position and rebinds all rows, so only that row's
                // radio stays checked.
                holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isSigleCHange = true;
                        selectedItemPosition = (Integer) v.getTag();
                        notifyDataSetChanged();
                    }
                });
                if (position == selectedItemPosition) {
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
            }

            // Open and not yet voted shows the choice controls and the submit button; open but
            // already voted, or closed, shows the results and hides the button.
            if (vote.isAllowVote()) {
                if (vote.isUserVoted()) {
                    holder.resultLayout.setVisibility(View.VISIBLE);
                    voteSubmitBtn.setVisibility(View.GONE);
                    holder.chooseLayout.setVisibility(View.GONE);
                } else {
                    holder.resultLayout.setVisibility(View.GONE);
                    voteSubmitBtn.setVisibility(View.VISIBLE);
                    holder.chooseLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.resultLayout.setVisibility(View.VISIBLE);
                holder.chooseLayout.setVisibility(View.GONE);
                voteSubmitBtn.setVisibility(View.GONE);
            }

        }

        /**
         * Returns null without a vote, otherwise a string that may be empty; the click handler
         * treats both as no selection.
         */
        public String getSelectedVoteItemIds() {
            if (vote == null) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            if (vote.getType() == Vote.Type.single) {
                // With no choice the position is -1, getItem returns null, and the result is "".
                VoteItem item = getItem(selectedItemPosition);
                if (item != null) {
                    builder.append(String.valueOf(item.getItemId()));
                }
            } else {
                if (selectedItemIdsSet != null) {
                    // Iteration follows HashSet order, so the ids are not guaranteed to follow row
                    // order.
                    for (Integer selectedItemPosi : selectedItemIdsSet) {
                        VoteItem item = getItem(selectedItemPosi);
                        if (item != null) {
                            builder.append(String.valueOf(item.getItemId()))
                                    .append(",");
                        }
                    }
                    // Removes the trailing comma: "7,9," becomes "7,9", and a lone "7," becomes
                    // "7".
                    if (builder.length() > 1) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                }
            }
            return builder.toString();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * Out-of-range positions, including -1, return null instead of throwing.
         */
        public VoteItem getItem(int position) {
            if (items != null && position >= 0 && position < items.size()) {
                return items.get(position);
            } else {
                return null;
            }
        }
    }

    /**
     * False until the first radio click and never reset, so later binds stop applying default
     * selections from then on.
     */
    private boolean isSigleCHange = false;

    /**
     * False until the first checkbox click, after which binds stop adding default selections.
     */
    private boolean isMultiChange = false;

    /**
     * Implemented by the host to receive the ballot title, or "" when the detail failed to parse.
     */
    interface OnVoteTitleListener {
        void onVoteTitle(String title);
    }
}

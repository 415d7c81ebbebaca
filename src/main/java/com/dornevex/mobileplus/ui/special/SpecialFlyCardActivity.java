/*
 * Shows a special topic as a stack of swipeable cards, one column at a time, with a blurred copy
 * of the current card's image behind it. At start it reads the special id and tracking fields from
 * the intent. getData then requests the special, fills a horizontal column tab list and selects
 * the first column, after which getContentData requests that column's contents and show feeds them
 * to the card stack. The slide listener keeps curIndex in step with the visible card, and the
 * share, comment and audio buttons act on mShowCategoryContents at that index. Page start and end
 * tracking are sent from onStart and onStop with the same arguments.
 */
package com.dornevex.mobileplus.ui.special;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Special;
import com.dornevex.mobileplus.hepler.AudioPlayerHelper;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.special.addapter.FlyCardAdapter;
import com.dornevex.mobileplus.ui.special.addapter.FlyCardTitleAdapter;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.waynetoo.swipecardsview.SwipeCardsView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.blurry.Blurry;

/**
 * Implements OnClickListener so that the single onClick below handles all four bottom buttons.
 */
public class SpecialFlyCardActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * swipeCardsView and mSwipeCardsView are looked up by the same id in initView, so both refer
     * to one view; the first drives the cards and the second only has its visibility toggled.
     */
    private SwipeCardsView swipeCardsView;
    private SwipeCardsView mSwipeCardsView;
    private RecyclerView rcyFlyCard;
    private JTextView tvSpecialName;
    private JImageView ivEmpty;

    private JImageView flyCardShare;
    private RelativeLayout rlFlyCardShare;

    private JImageView flyCardComment;
    private RelativeLayout rlFlyCardComment;

    private JImageView flyCardAudio;
    private RelativeLayout rlFlyCardAudio;

    private JImageView flyCardQuit;
    /**
     * Background view that receives the blurred bitmap of the current card's image and is grayed
     * through GrayUitls.
     */
    private ImageView image;
    private RelativeLayout rlFlyCardQuit;

    private List<Column> columns;

    private int specialId;
    private int specialType;
    private Special special;
    /**
     * Id of the selected column, sent as contentClassifyId by getContentData; set to the first
     * column after getData and again on each tab click.
     */
    private int mCurColumnId;

    /**
     * Card adapter, created on the first non-empty content response and reused afterwards, so
     * later columns only replace its data.
     */
    private FlyCardAdapter adapter;

    /**
     * Contents of the selected column as last parsed; null until the first response and replaced
     * on each one, even by an empty list.
     */
    private List<Content> mShowCategoryContents;

    private Context context;

    /**
     * Index of the card now shown, written by onShow and reset to 0 on a tab click; the buttons
     * and both blur callbacks read it.
     */
    private int curIndex;

    private String shareUrl;
    private String keyWord;
    private String specialTitle;
    private String columnName;
    private String content_type;

    /**
     * Separate list that only swipeToPre and doRetry use to refill the adapter.
     */
    private List<Content> mList = new ArrayList<>();
    /**
     * Paging state whose page number and size go into every content request.
     */
    private Page page = new Page();

    @Override
    protected void initEventAndData() {
        // Both ids default to 0 when the intent lacks them; specialId becomes contentId in getData
        // and the article id in tracking.
        specialId = getIntent().getIntExtra("specialId", 0);
        specialType = getIntent().getIntExtra("specialType", 0);
        // Tracking fields come only from EXTRA_CONTENT; without it they stay null and are passed
        // as null to the page tracking calls.
        if (getIntent().hasExtra("EXTRA_CONTENT")) {
            Content contentLogin = (Content) getIntent().getSerializableExtra("EXTRA_CONTENT");
            shareUrl = contentLogin.getShareUrl();
            keyWord = contentLogin.getKeyWord();
            specialTitle = contentLogin.getTitle();
            columnName = contentLogin.getColumnName();
            content_type = contentLogin.getContent_type();
        }

        initView();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.tjbase_transparent))
                .init();
    }

    public void doTOPOut() {
        swipeCardsView.slideCardOut(SwipeCardsView.SlideType.TOP);
    }

    public void doRightOut() {
        swipeCardsView.slideCardOut(SwipeCardsView.SlideType.BOTTOM);
    }

    /**
     * Reloads mList into the adapter and restarts the stack one card back from curIndex; at index
     * 0 only the data is replaced, so no negative index is passed.
     */
    public void swipeToPre() {
        if (mList != null) {
            adapter.setData(mList);
            if (curIndex > 0) {
                swipeCardsView.notifyDatasetChanged(curIndex - 1);
            }
        }
    }

    /**
     * Reloads mList and shows the stack from its first card.
     */
    public void doRetry() {
        if (mList != null) {
            adapter.setData(mList);
            swipeCardsView.notifyDatasetChanged(0);
        }
    }


    public void initView() {
        image = findViewById(R.id.image);
        ivEmpty = findViewById(R.id.iv_empty);
        tvSpecialName = findViewById(R.id.tv_special_name);
        rcyFlyCard = findViewById(R.id.rcy_fly_card);
        mSwipeCardsView = findViewById(R.id.swipCardsView);

        rlFlyCardShare = findViewById(R.id.rl_fly_card_share);
        rlFlyCardShare.setOnClickListener(this);

        rlFlyCardComment = findViewById(R.id.rl_fly_card_comment);
        rlFlyCardComment.setOnClickListener(this);

        rlFlyCardAudio = findViewById(R.id.rl_fly_card_audio);
        rlFlyCardAudio.setOnClickListener(this);

        rlFlyCardQuit = findViewById(R.id.rl_fly_card_quit);
        rlFlyCardQuit.setOnClickListener(this);


        // context is set before getData and the slide listener, which both use it.
        context = this;
        swipeCardsView = findViewById(R.id.swipCardsView);
        swipeCardsView.retainLastCard(true);
        swipeCardsView.enableSwipe(true);
        // Starts the special request; cards appear only after this request and the column content
        // request both return.
        getData();
        swipeCardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
            @Override
            public void onShow(int index) {
                // The shown index is recorded first so that the image callback below and the
                // buttons act on this card.
                curIndex = index;
                if (mShowCategoryContents != null) {
                    Content content = mShowCategoryContents.get(curIndex);
                    String imgUrl = content.getImgUrl();
                    Glide.with(context)
                            .asBitmap()
                            .load(imgUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The blur is applied when the bitmap arrives, and only if
                                    // this card is still the one shown.
                                    if (index != curIndex) {
                                        return;
                                    }
                                    Blurry.with(context).radius(8).from(resource).into(image);
                                }
                            });
                    // Gray is applied right away, before the bitmap request completes.
                    GrayUitls.setGray(image);
                    int contentType = content.getContentType();
                    // The audio button shows only for news items; every other type hides it with
                    // GONE.
                    rlFlyCardAudio.setVisibility(contentType == Content.Type.NEWS.value() ? View.VISIBLE : View.GONE);
                }

            }

            @Override
            public void onCardVanish(int index, SwipeCardsView.SlideType type) {
            }

            @Override
            public void onItemClick(View cardImageView, int index) {
                if (mShowCategoryContents != null) {
                    // Opens the tapped card's content, using the listener's index rather than
                    // curIndex.
                    OpenHandler.openContent(context, mShowCategoryContents.get(index));
                }
            }
        });
    }

    /**
     * Builds the request map, calls getSpecialContentById, and on success fills the title and
     * tabs, then selects the first column and loads its contents.
     */
    public void getData() {
        try {
            getComPositeDisposable()
                    .add(Observable.<Map<String, Object>>create(e -> {

                        User user = User.getInstance();

                        Map<String, Object> map = new HashMap<>();

                        // Example: with specialId 12 and a non-null user the map holds contentId
                        // 12, pageSize 20 and memberId; with no user, memberId is left out.
                        map.put("contentId", specialId);
                        map.put("pageSize", 20);
                        if (null != user) {
                            map.put("memberId", user.getUserId());
                        }
                        e.onNext(map);
                        e.onComplete();
                    })
                            .flatMap(map -> BaseModel.instance().getSpecialContentById(map))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    // A null parse result leaves the screen unchanged.
                                    special = JsonParser.getSpecialContentById(s);
                                    if (special != null) {
                                        tvSpecialName.setText(special.getTitle());

                                        columns = special.getColumns();

                                        // With no columns no content request is made, so no cards
                                        // appear.
                                        if (null != columns && columns.size() > 0) {

                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                                            rcyFlyCard.setLayoutManager(linearLayoutManager);
                                            // This local tab adapter shadows the card adapter
                                            // field; the click listener below redraws the tabs
                                            // through it.
                                            FlyCardTitleAdapter adapter = new FlyCardTitleAdapter(context, columns);
                                            rcyFlyCard.setAdapter(adapter);

                                            adapter.setOnItemClickListener(new FlyCardTitleAdapter.OnItemClickListener() {
                                                @Override
                                                public void onClick(View view, int position) {
                                                    mCurColumnId = columns.get(position).getId();
                                                    // Marks only the tapped column as chosen; for
                                                    // example, position 2 of 4 gives false, false, true,
                                                    // false before the tabs are redrawn.
                                                    for (int i = 0; i < columns.size(); i++) {
                                                        columns.get(i).setChosen(i == position);
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                    getContentData();
                                                    // Reset so that the buttons target the first card of
                                                    // the new column until onShow reports another index.
                                                    curIndex = 0;
                                                }
                                            });
                                            // The first column is selected by default and its
                                            // contents loaded, like a tap on position 0 but
                                            // without resetting curIndex.
                                            Column column = columns.get(0);
                                            mCurColumnId = column.getId();
                                            column.setChosen(true);
                                            adapter.notifyDataSetChanged();
                                            getContentData();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            }));
        } catch (Exception e) {
        }
    }

    /**
     * Requests the selected column's contents for the page held in page and passes a non-empty
     * result to show; an empty or null result swaps the cards for the empty image.
     */
    private void getContentData() {
        try {
            getComPositeDisposable()
                    .add(Observable.<Map<String, Object>>create(e -> {

                        User.getInstance();

                        Map<String, Object> map = new HashMap<>();

                        // mCurColumnId is read when the observable is subscribed, so it must
                        // already hold the wanted column when this method is called.
                        map.put("contentClassifyId", mCurColumnId);
                        map.put("currentPage", page.getPageNo());
                        map.put("pageSize", page.getPageSize());
                        e.onNext(map);
                        e.onComplete();
                    })
                            .flatMap(map -> BaseModel.instance().listSpecialContentsByContentClassifyId(map))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    // specialId is passed to the parser along with the response.
                                    mShowCategoryContents = JsonParser.listSpecialContentsByContentClassifyId(s, specialId, "");

                                    if (null != mShowCategoryContents && mShowCategoryContents.size() > 0) {
                                        ivEmpty.setVisibility(View.GONE);
                                        mSwipeCardsView.setVisibility(View.VISIBLE);
                                        show(mShowCategoryContents);
                                    } else {
                                        ivEmpty.setVisibility(View.VISIBLE);
                                        mSwipeCardsView.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            }));
        } catch (Exception e) {
        }
    }

    /**
     * The first call builds the adapter and loads the first card's blurred background itself;
     * later calls reuse the adapter, swap the data and restart at card 0.
     */
    private void show(List<Content> contentList) {
        if (adapter == null) {
            adapter = new FlyCardAdapter(contentList, context);
            swipeCardsView.setAdapter(adapter);

            String imgUrl = contentList.get(0).getImgUrl();
            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Skips the blur if another card is already shown by the time the
                            // bitmap arrives.
                            if (curIndex != 0) {
                                return;
                            }
                            Blurry.with(context).radius(8).from(resource).into(image);
                        }
                    });

        } else {
            adapter.setData(contentList);
            // Re-attaching the adapter and notifying from index 0 shows the new column from its
            // first card.
            swipeCardsView.setAdapter(adapter);
            swipeCardsView.notifyDatasetChanged(0);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Start and end tracking use identical arguments, so the two events pair up for this
        // special.
        SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, specialId, 0), getString(R.string.track_special), specialTitle, shareUrl, columnName, content_type,keyWord);

    }

    @Override
    protected void onStop() {
        super.onStop();
        SensorsUtilDataAPP.pageEndTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, specialId, 0), getString(R.string.track_special), specialTitle, shareUrl, columnName, content_type,keyWord);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_fly_card;
    }

    @Override
    public void onClick(View v) {
        // Each content action below reads the card at curIndex and returns early while no content
        // list has loaded.
        switch (v.getId()) {
            case R.id.rl_fly_card_share:
                if (mShowCategoryContents == null) {
                    return;
                }
                Content contentShare = mShowCategoryContents.get(curIndex);
                OpenHandler.openShareDialog(context, contentShare, 0);
                break;
            case R.id.rl_fly_card_comment:
                if (mShowCategoryContents == null) {
                    return;
                }
                Content content = mShowCategoryContents.get(curIndex);
                boolean allowComment = content.isAllowComment();
                // When the content disallows comments a toast is shown instead of opening the
                // comment page.
                if (allowComment) {
                    OpenHandler.openCommentPublish(context, mShowCategoryContents.get(curIndex), false);
                } else {
                    ToastUtils.showToast("该内容不允许评论");
                }

                break;
            case R.id.rl_fly_card_audio:
                if (mShowCategoryContents == null) {
                    return;
                }
                Content relatedId = mShowCategoryContents.get(curIndex);
                int realId = relatedId.getRealId();
                // Audio info is requested only for a positive real id, on the activity's composite
                // disposable.
                if (realId > 0) {
                    AudioPlayerHelper.getAudioInform(getComPositeDisposable(), context, realId, true);
                }

                break;
            case R.id.rl_fly_card_quit:
                finish();
                break;
            default:
                break;
        }
    }
}

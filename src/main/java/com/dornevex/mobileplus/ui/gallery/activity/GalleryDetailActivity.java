/*
 * Loads one picture set and pages through its pictures. initEventAndData reads the intent extras
 * into fields and wires the buttons, then calls loadData. loadData builds the request map inside a
 * stream and calls getAtlasContentById. On a parsed result it stores it in content, stamps the
 * caller's values onto it, draws it through show and reports the view. show copies the pictures
 * into images, which showPage reads for the counter and the caption. Share and comment taps do
 * nothing until content is set.
 */
package com.dornevex.mobileplus.ui.gallery.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Image;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.user.adapter.ViewPagerAdapter;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A picture set (getAtlasContentById): its pictures full screen with the set's title, each
 * picture's caption and a "2/5" counter; share, and the comment count that opens the comments.
 * Extras as OpenHandler.openGalleryActivity writes them.
 */
public class GalleryDetailActivity extends JBaseActivity {

    private int contentId;
    /**
     * This is sent as "cId" only when fromFlag is 1 and the value is non-zero.
     */
    private int countId;
    /**
     * Copied onto the loaded content; it is 0 when the extra is missing.
     */
    private int yiwenId;
    private int fromFlag;
    /**
     * When true and a member is logged in, a successful load adds the ad-viewing score.
     */
    private boolean isAdScore;
    /**
     * Taken from the EXTRA_CONTENT extra so the loaded content can be stamped with it; it stays
     * null without that extra.
     */
    private String columnName;
    /**
     * Null until a load succeeds; the share and comment listeners check it before acting.
     */
    private Content content;
    /**
     * The pictures of the current set. showPage indexes into it, so show fills it before any page
     * is shown.
     */
    private final List<Image> images = new ArrayList<>();
    private TextView tvIndex, tvTitle, tvDesc, tvComment;

    @Override
    protected int getLayout() {
        return R.layout.activity_media_gallery;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        contentId = getIntent().getIntExtra("contentId", 0);
        countId = getIntent().getIntExtra("countID", 0);
        yiwenId = getIntent().getIntExtra("EXTRA_YIWEN_ID", 0);
        fromFlag = getIntent().getIntExtra("from_flag", 0);
        isAdScore = getIntent().getBooleanExtra("EXTRA_IS_AD_RELATION", false);
        // EXTRA_CONTENT is used only for its column name.
        Content extra = (Content) getIntent().getSerializableExtra("EXTRA_CONTENT");
        if (extra != null) {
            columnName = extra.getColumnName();
        }
        tvIndex = findViewById(R.id.media_gallery_index);
        tvTitle = findViewById(R.id.media_gallery_title);
        tvDesc = findViewById(R.id.media_gallery_desc);
        tvComment = findViewById(R.id.media_gallery_comment);
        findViewById(R.id.media_gallery_back).setOnClickListener(v -> finish());
        findViewById(R.id.media_gallery_share).setOnClickListener(v -> {
            if (content != null) {
                OpenHandler.openShareDialog(this, content, 0);
            }
        });
        tvComment.setOnClickListener(v -> {
            if (content != null) {
                OpenHandler.openCommentActivity(this, content);
            }
        });
        loadData();
    }

    private void loadData() {
        // The request parameters are always contentId and fromFlag. cId is added as below,
        // memberId only when a member is logged in, and the device id every time.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("contentId", contentId);
            map.put("fromFlag", fromFlag);
            // For example, fromFlag 1 with countID 42 adds cId 42. fromFlag 0 leaves cId out even
            // when a countID was given.
            if (fromFlag == 1 && countId != 0) {
                map.put("cId", countId);
            }
            User user = User.getInstance();
            if (user.isLogined()) {
                map.put("memberId", user.getUserId());
            }
            map.put("deviceId", DeviceUtils.getAndroidID());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getAtlasContentById(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // A null parse leaves the screen empty and shows the message from the
                        // result wrapper as a toast.
                        Content parsed = JsonParser.getAtlasContentById(s);
                        if (parsed == null) {
                            ToastUtils.showToast(JsonParser.getResult(s).getMsg());
                            return;
                        }
                        content = parsed;
                        // The parser sets the type only, comments and counts go by the number.
                        content.setContentType(Content.Type.GALLERY.value());
                        // Values the response does not carry are copied on here. openShareDialog
                        // and openCommentActivity then receive them with the content.
                        content.setYiwen_id(yiwenId);
                        content.setColumnName(columnName);
                        content.setFromFlag(fromFlag);
                        show();
                        // The score is added only for ad-related opens by a logged-in member. The
                        // play count below is sent after every successful parse.
                        if (isAdScore && User.getInstance().isLogined()) {
                            BaseApi.addUnifiedScore(getComPositeDisposable(), "xsgg", content.getContentType(),
                                    content.getRealId(), content.getTitle(), "欣赏广告");
                        }
                        BaseApi.clickPlayCount(getComPositeDisposable(), content.getChannelId(), content.getChannelName(),
                                content.getContentCreationTime(), content.getRealId(), content.getTitle(),
                                content.getContentType(), content.getEditor(), content.getEditorId());
                    }
                }));
    }

    private void show() {
        // Cleared first so a repeated show does not append to the previous set.
        images.clear();
        if (content.getImages() != null) {
            images.addAll(content.getImages());
        }
        ArrayList<String> urls = new ArrayList<>();
        for (Image image : images) {
            urls.add(image.getImgUrl());
        }
        tvTitle.setText(content.getTitle());
        // The comment entry is hidden when the content disallows comments. A count of 0 reads
        // "评论"; a count of 12 reads "评论 12".
        tvComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        tvComment.setText(content.getCommentCount() == 0 ? "评论" : "评论 " + content.getCommentCount());
        ViewPager pager = findViewById(R.id.media_gallery_pager);
        // The adapter gets the URLs and the Image list in the same order, one entry per picture.
        pager.setAdapter(new ViewPagerAdapter(this, urls, images));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // onPageSelected is not called for the page a freshly set adapter starts on, so page 0's
        // counter and caption are set here directly.
        showPage(0);
    }

    private void showPage(int position) {
        // An empty set blanks both texts instead of showing "1/0" or indexing an empty list.
        if (images.isEmpty()) {
            tvIndex.setText("");
            tvDesc.setText("");
            return;
        }
        // Positions are 0-based: position 1 of 5 pictures reads "2/5".
        tvIndex.setText((position + 1) + "/" + images.size());
        tvDesc.setText(images.get(position).getDesc());
    }
}

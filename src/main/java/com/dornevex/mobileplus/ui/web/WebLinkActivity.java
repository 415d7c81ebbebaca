/*
 * Works out which address the inherited page loader shows for an external-link item. loadPage
 * fills the content field from the intent, may replace it with a record fetched by id, and then
 * hands over to the parent loadPage, which asks getPageUrl for the address. The content field is
 * the state all three overrides share, so it must be set before the parent's loadPage runs. share
 * sends whatever record ended up in that field.
 */
package com.dornevex.mobileplus.ui.web;

import android.text.TextUtils;
import android.view.View;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * An external-link item (外链) opened from a list (OpenHandler.openWebLink). The link record is
 * fetched by its id (EXTRA_ID; EXTRA_cId for special-topic items, EXTRA_fromFlag non-zero); its
 * address is shown with its title. When the record cannot be had, the address the list item
 * carries (EXTRA_CONTENT_DATA) is shown. Sharing shares the link item.
 */
public class WebLinkActivity extends WebActivity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_cId = "cId";
    public static final String EXTRA_CONTENT_DATA = "content";
    public static final String EXTRA_COLUMN_NAME = "columnName";
    public static final String EXTRA_fromFlag = "fromFlag";

    private Content content;

    @Override
    protected void loadPage() {
        // Read first, so the list item's address is the fallback whether or not the fetch below
        // runs or succeeds.
        content = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT_DATA);
        int id = getIntent().getIntExtra(EXTRA_ID, 0);
        // A missing or non-positive id skips the request and shows the list item as it came.
        if (id <= 0) {
            super.loadPage();
            return;
        }
        // The parameters are built inside the stream. For example, id 57 with fromFlag 1 and cId 9
        // sends {id=57, cId=9}, while fromFlag 0 sends just {id=57}.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            if (getIntent().getIntExtra(EXTRA_fromFlag, 0) != 0) {
                map.put("cId", getIntent().getIntExtra(EXTRA_cId, 0));
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getOuterLinkById(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // The parsed record replaces content only when the response reports
                        // success and carries a non-empty linkUrl; otherwise the list item's data
                        // stays.
                        Content link = JsonParser.getOuterLinkById(json);
                        if (JsonParser.getResult(json).isSuccess() && !TextUtils.isEmpty(link.getLinkUrl())) {
                            // The fetched record takes the column name and share flag from the
                            // list item, so the share button and share dialog follow what the list
                            // said.
                            if (content != null) {
                                link.setColumnName(content.getColumnName());
                                link.setIsLinkShare(content.getIsLinkShare());
                            }
                            content = link;
                        }
                        // Called through WebLinkActivity.super because a plain super inside the
                        // anonymous observer would mean the observer's own base class.
                        WebLinkActivity.super.loadPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still loads the page, using the list item's address if
                        // there is one.
                        super.onError(e);
                        WebLinkActivity.super.loadPage();
                    }
                }));
    }

    @Override
    protected String getPageUrl() {
        // With no record at all, the parent gets null as the address.
        if (content == null) {
            return null;
        }
        if (!TextUtils.isEmpty(content.getTitle())) {
            setPageTitle(content.getTitle());
        }
        // The share button shows only when isLinkShare is exactly 1; any other value hides it.
        findViewById(R.id.btn_share)
                .setVisibility(content.getIsLinkShare() == 1 ? View.VISIBLE : View.GONE);
        // linkUrl wins; externalLinkURL is used only when linkUrl is null or empty.
        return TextUtils.isEmpty(content.getLinkUrl()) ? content.getExternalLinkURL() : content.getLinkUrl();
    }

    @Override
    protected void share() {
        // content can be null here when neither the intent nor the fetch gave a record.
        OpenHandler.openShareDialog(this, content, 0);
    }
}

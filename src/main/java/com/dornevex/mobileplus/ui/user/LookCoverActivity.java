/*
 * Shows a swipeable gallery of cover images fetched from the server and lets the user share the
 * cover on screen. initEventAndData binds the views first and then starts one request. The JSON
 * reply is parsed into lookCoverBean, and imgData turns its entries into image URLs for the
 * ViewPager adapter. A page listener keeps the counter text and sharePosition in step with the
 * visible page. The share button reads lookCoverBean and sharePosition to build the share payload,
 * so sharing does nothing until a good reply has been parsed.
 */
package com.dornevex.mobileplus.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.LookCoverBean;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoShare;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.user.adapter.ViewPagerAdapter;
import com.tencent.mm.opensdk.utils.Log;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class LookCoverActivity extends BaseActivityByDust implements View.OnClickListener {


    private ViewPager vp;
    private List<LookCoverBean.DataBean.ArrJsonBean> arrJsonBean;
    private LookCoverBean lookCoverBean;
    private String url;
    /**
     * Index of the page last reported by onPageScrolled. It starts at 0, so the first cover is
     * shared if the user never swipes.
     */
    private int sharePosition;
    /**
     * Holds one URL per entry, in the same order as the entries passed to imgData, so one page
     * index selects both. Entries are only appended, never removed.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private TextView tv_sum;
    private ImageView userHeaderBackIcon;
    private ImageView userHeaderShareIcon;

    @Override
    protected void initEventAndData() {

        // Views must be bound before loadData, because the reply handler writes to vp and tv_sum.
        initView();

        loadData();
    }

    private void loadData() {
        // The empty string only starts the chain; flatMap replaces it with the cover-list request.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    emitter.onNext("");
                    emitter.onComplete();
                }

        )
                .flatMap(map -> BaseModel.instance().findAllAtlasPictureListHb())
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Score reporting runs only for logged-in users, on every reply that
                        // reaches onNext, and before the reply is parsed.
                        if(User.getInstance().isLogined()){
                            BaseApi.addUnifiedScore(getComPositeDisposable(), "xsgg", 0, 0, "", "欣赏广告");
                        }
                        Gson gson = new Gson();
                        // A parse or data error is caught and printed. If gson threw,
                        // lookCoverBean stays unset and the pager stays empty, which diaLogShare
                        // checks for.
                        try {
                            lookCoverBean = gson.fromJson(s, LookCoverBean.class);
                            Log.e("启动封面数据 ", lookCoverBean.toString());
                            // Only a reply whose suc is 1 and that has a data object fills the
                            // pager.
                            if (lookCoverBean.getSuc() == 1 && lookCoverBean.getData() != null) {
                                final List<LookCoverBean.DataBean.ArrJsonBean> arrJson = lookCoverBean.getData().getArrJson();
                                imgData(arrJson);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }


                }));
    }

    public void imgData(final List<LookCoverBean.DataBean.ArrJsonBean> contents) {
        for (int i = 0; i < contents.size(); i++) {
            LookCoverBean.DataBean.ArrJsonBean bean = contents.get(i);
            // Resource type 2 takes its picture from the video picture URL and any other type from
            // the start picture URL. diaLogShare uses the same rule to pick the share URL.
            if (bean.getResourceType() == 2) {
                imgList.add(bean.getVideoPictureUrl());
            } else {
                imgList.add(bean.getStartPictureUrl());
            }

        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, imgList, (ArrayList) contents);
        vp.setAdapter(adapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is 1-based: on the first of three pages it reads 1/3.
                tv_sum.setText((position + 1) + "/" + contents.size());
                // An empty URL gets black counter text and a non-empty one gets white.
                if(TextUtils.isEmpty(imgList.get(position))){
                    tv_sum.setTextColor(getResources().getColor(R.color.black));
                }else{
                    tv_sum.setTextColor(getResources().getColor(R.color.white));
                }
                // This is set on scroll rather than on selection, so it holds whatever position
                // the pager last reported while moving.
                sharePosition = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    private void initView() {
        vp =  findViewById(R.id.vp);
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderShareIcon = (ImageView) findViewById(R.id.userHeaderShareIcon);
        userHeaderShareIcon.setOnClickListener(this);
        userHeaderBackIcon.setOnClickListener(this);
        tv_sum =  findViewById(R.id.tv_sum);
    }


    /**
     * Does nothing when no cover list is loaded or sharePosition is past its end. Otherwise it
     * builds a share with content type 16 that uses the cover's URL as both link and image and
     * puts its 1-based index in the title; the third cover gets "封面 3".
     */
    public void diaLogShare() {
        // the response may have been parsed without usable cover data
        if(lookCoverBean!=null && lookCoverBean.getData() != null
                && lookCoverBean.getData().getArrJson() != null
                && sharePosition < lookCoverBean.getData().getArrJson().size()){
            arrJsonBean = new ArrayList<>();
            arrJsonBean = lookCoverBean.getData().getArrJson();
            if (arrJsonBean.get(sharePosition).getResourceType() == 2) {
                url = arrJsonBean.get(sharePosition).getVideoPictureUrl();
            } else {
                url = arrJsonBean.get(sharePosition).getStartPictureUrl();
            }
            NewBaoLiaoShare share = new NewBaoLiaoShare();
            LookCoverBean.DataBean.ArrJsonBean.ResultContentBean resultContent = arrJsonBean.get(sharePosition).getResultContent();
            // An entry without result content is shared with no id set.
            if (resultContent != null) {
                share.setId(resultContent.getContentId());
            }
            share.setContentType(16);
            share.setShareUrl(url);
            share.setShareTitle("封面 " + (sharePosition + 1));
            share.setShareSubTitle("示例资讯");
            share.setShareImg(url);
            OpenHandler.openShareDialog(context, share, 2);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_look_cover;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userHeaderShareIcon:
                diaLogShare();
                break;
            case R.id.userHeaderBackIcon:
                finish();
                break;
        }
    }


}

/*
 * Hosts the report section's main screen: a header with mini-program, hourly-hot and search
 * buttons, a publish button, and a tab strip over a ViewPager with one page per report channel.
 * init binds the views, colours the tab strip from the app theme, then requests the channel list.
 * When the list arrives, loadColumnData turns each channel into a Column and builds the pager
 * adapter and tabs from them. Publishing and the header buttons only start other screens, and
 * publishing needs login. The status bar is styled through ImmersionBar around the header
 * background view found in init.
 */
package com.dornevex.mobileplus.ui.baoliao.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.baoliao.adapter.BaoliaoFragmentAdapter;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.search.activity.SearchActivity;
import com.dornevex.mobileplus.ui.user.HourHotActivity;
import com.dornevex.mobileplus.utils.WXMiniProgramUtil;
import com.dornevex.mobileplus.view.CommonHeaderView;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ObjectUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewBaoliaoMainListFragment extends JBaseFragment {

    private static final String TAG = NewBaoliaoMainListFragment.class.getSimpleName();

    public static final int MYBAOLIAO_ID = 5;
    private ViewPager viewPager;
    private List<Column> columnList;
    private SlidingTabLayout stlBaoLiao;
    private BaoliaoFragmentAdapter columnAdpater;//爆料peger适配器
    private ImageView baoliaoBtn;
    private CommonHeaderView mHeaderView;
    /**
     * Header background view; initImmersionBar passes it to ImmersionBar as the title bar view.
     */
    private View mTopBgView;
    private View mLlTabLayout;
    /**
     * Recreated on each channel request, so the request always uses a fresh Page's page number and
     * size.
     */
    private Page page;

    @Override
    protected int getLayout() {
        return R.layout.fragment_baoliao_home_list;
    }


    @Override
    protected void initEventAndData() {
        init();
    }

    public void init() {
        mHeaderView = (CommonHeaderView) findViewById(R.id.headerView);
        mTopBgView = mHeaderView.getBgView();
        mHeaderView.setOnItemRightBtnClickListener(new CommonHeaderView.OnItemRightBtnClickListener() {
            @Override
            public void onClick(View view) {
                WXMiniProgramUtil.goToWXMiniProgram(mContext, "YOUR_WX_MINIPROGRAM_ID", "", 0);
            }
        });
        mHeaderView.setOnItemHotBtnClickListener(new CommonHeaderView.OnItemHotBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getLifecycleActivity(), HourHotActivity.class);
                startActivity(intent);
            }
        });
        mHeaderView.setOnItemSearchBtnClickListener(new CommonHeaderView.OnItemSearchBtnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        mLlTabLayout = findViewById(R.id.ll_tab_layout);
        baoliaoBtn = (ImageView) findViewById(R.id.baoliao_intent_btn);
        viewPager = (ViewPager) findViewById(R.id.baoliao_column_viewpager);
        stlBaoLiao = (SlidingTabLayout) findViewById(R.id.baoliao_tab_layout);//栏目tabl

        // Must come after the lookup of stlBaoLiao, which it colours. CategoryCode must come after
        // the pager and tab lookups, since its result callback uses both.
        initThemeColor();
        CategoryCode();//加载爆料栏目数据
        baoliaoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDaoliao();//发布爆料
            }
        });
    }

    private void initThemeColor() {
        // With no theme, nothing is set here and the tab strip keeps its layout defaults.
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (appTheme != null) {
            AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();
            // 0 means no theme colour; both stay 0 when basicStyle is null, which selects the
            // resource fallbacks below.
            int mColorPrimary = 0;
            int mColorText = 0;
            if (basicStyle != null) {
                mColorPrimary = Color.parseColor(basicStyle.getThemeColor());
                String textColor = basicStyle.getTextColor();
                mColorText = Color.parseColor(textColor);
            }
            if (mColorPrimary != 0) {
                stlBaoLiao.setTextSelectColor(mColorPrimary);
                // Unselected tabs use the theme text colour, or the tab_unselected_color resource
                // when that colour is 0.
                stlBaoLiao.setTextUnselectColor(mColorText == 0 ? mContext.getResources().getColor(R.color.tab_unselected_color) : mColorText);
                stlBaoLiao.setIndicatorColor(mColorPrimary);
            } else {
                stlBaoLiao.setIndicatorColor(mContext.getResources().getColor(R.color.base_title_color));
                stlBaoLiao.setTextSelectColor(mContext.getResources().getColor(R.color.base_title_color));
                stlBaoLiao.setTextUnselectColor(mColorText == 0 ? mContext.getResources().getColor(R.color.tab_unselected_color) : mColorText);
            }
        }
    }

    //加载爆料栏目内容
    private void loadColumnData(CategoryCode categoryCode) {
        // A fresh list each call; even an empty one still gets an adapter, giving a pager with no
        // pages.
        columnList = new ArrayList<>();

        // A null categoryCode or an empty channel list skips the loop, so columnList stays empty.
        if (categoryCode != null && categoryCode.getData().getList().size() != 0) {
            for (int i = 0; i < categoryCode.getData().getList().size(); i++) {
                Column column = new Column();
                column.setName(categoryCode.getData().getList().get(i).getName());//爆料栏目
                column.setId(categoryCode.getData().getList().get(i).getId());
                column.setFlag(categoryCode.getData().getList().get(i).getFlag());
                columnList.add(column);
            }
        }
        //加载爆料栏目
        columnAdpater = new BaoliaoFragmentAdapter(getChildFragmentManager(),
                columnList);

        viewPager.setAdapter(columnAdpater);
        // A limit of 50 keeps up to 50 pages on each side of the current one alive, so channel
        // pages are not torn down as the user swipes between tabs.
        viewPager.setOffscreenPageLimit(50);
        // Called after setAdapter so the tab strip is bound to the pager once it holds the channel
        // pages.
        stlBaoLiao.setupWithViewPager(viewPager);
    }

    /**
     * 发布爆料
     */
    public void sendDaoliao() {
        // Publishing needs login; otherwise the login screen opens.
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
            mContext.startActivity(intent);
        } else {
            OpenHandler.openUserLoginActivity(mContext);
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        //重写父类方法来实现自己需要的状态栏样式
        super.initImmersionBar();
        // Dark status bar text and icons; titleBar lets ImmersionBar place the header background
        // under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //状态栏文字和图标使用深色
                .titleBar(mTopBgView)
                .init();
    }

    /**
     * Treats the top-style colour as light when its weighted brightness 0.299R + 0.587G + 0.114B
     * reaches 204. White gives 255, so it is light; 0x808080 gives 128, so it is dark. A missing
     * style colour counts as white. A parsed value of 0, as when every theme field is null, counts
     * as light.
     */
    private boolean isLightColor() {
        int parseColor = 0;

        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            String styleColor = appTheme.getTopStyle().getStyleColor();
            if (TextUtils.isEmpty(styleColor)) {
                parseColor = Color.WHITE;
            } else {
                parseColor = Color.parseColor(styleColor);
            }
        }
        if (parseColor == 0) return true;
        double luminance = (0.299 * Color.red(parseColor) + 0.587 * Color.green(parseColor) +
                0.114 * Color.blue(parseColor));
        return luminance >= 204;
    }

    /**
     * Fetches the report channels. A non-empty JSON reply is parsed into CategoryCode and handed
     * to loadColumnData. An empty reply or an error leaves the pager without an adapter.
     */
    private void CategoryCode() {
        page = new Page();
        getComPositeDisposable().add(Observable.create(emitter -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("pageNo", page.getPageNo());
                    params.put("pageSize", page.getPageSize());
                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap(o -> BaseModel.instance().listDiscloseChannelByCategoryCode((Map<String, Object>) o))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                if (!TextUtils.isEmpty(s)) {
                                    Gson gson = new Gson();
                                    CategoryCode categoryCode = gson.fromJson(s, CategoryCode.class);
                                    if (categoryCode != null) {
                                        loadColumnData(categoryCode);//加载爆料栏目数据
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex) {
                                // Only the base handling runs: no tabs are built and no error view
                                // is shown.
                                super.onError(ex);
                            }
                        })
        );
    }

}

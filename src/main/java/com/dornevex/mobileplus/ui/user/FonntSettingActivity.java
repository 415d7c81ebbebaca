/*
 * Screen with two lists that share one UserSizeAdapter.Listener: a list of font faces and a list
 * of font sizes, each with its own adapter built in initData. Tapping a face row makes that row
 * the only selected one in DisPlayList and redraws that list. Tapping a size row reads that row's
 * scale from the size adapter and passes it to changeTextSize, which stores it in shared
 * preferences under a fixed key. The two adapters are told apart by the "display" and "size" tags
 * passed when they are built.
 */
package com.dornevex.mobileplus.ui.user;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.user.adapter.UserSizeAdapter;
import com.dornevex.mobileplus.ui.user.bean.UserSizeBean;
import com.tj.tjbase.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class FonntSettingActivity extends BaseActivityByDust {

    private static final String TAG = FonntSettingActivity.class.getSimpleName();
    @ViewInject(R.id.rlv_display)
    RecyclerView rlv_display;
    @ViewInject(R.id.rlv_size)
    RecyclerView rlv_size;
    @ViewInject(R.id.userHeaderText)
    TextView userHeaderText;

    /**
     * The listener changes this same list object that the display adapter holds, so
     * notifyDataSetChanged shows the new flags.
     */
    private List<UserSizeBean> DisPlayList;
    private List<UserSizeBean> sizePlayList;

    private UserSizeAdapter displayAdapter;
    private UserSizeAdapter sizeAdapter;
    /**
     * Last scale chosen, kept as a float because that is the type written to preferences.
     */
    float fontSizeScale;
    private UserSizeAdapter.Listener listener = new UserSizeAdapter.Listener() {
        @Override
        public void onDisPlay(int position) {
            // Exactly one row ends up flagged: the tapped position is set true and every other row
            // false. For example, tapping position 1 of the two rows gives false, true.
            for (int i = 0; i < DisPlayList.size(); i++) {
                if (i == position) {
                    DisPlayList.get(i).setUserSizeClick(true);
                } else {
                    DisPlayList.get(i).setUserSizeClick(false);
                }
            }
            displayAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSize(int position) {
            // Skips taps that arrive before initData has built the size adapter; position is used
            // as a list index without a range check.
            if (sizeAdapter != null && sizeAdapter.getUserSizeBeans() != null) {
                // The scale comes from the adapter's own list, so tapping position 2 persists
                // 1.2f.
                changeTextSize(sizeAdapter.getUserSizeBeans().get(position).getFontScale());
                sizeAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_usersize;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private void initView() {
        userHeaderText.setText("字号设置");
    }

    private void initData() {
        // Each RecyclerView gets its own LinearLayoutManager because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlv_display.setLayoutManager(linearLayoutManager);
        DisPlayList = getDisPlayList();
        displayAdapter = new UserSizeAdapter(this, DisPlayList, listener, "display");
        rlv_display.setAdapter(displayAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlv_size.setLayoutManager(manager);

        sizePlayList = getSizeList();
        sizeAdapter = new UserSizeAdapter(this, sizePlayList, listener, "size");
        rlv_size.setAdapter(sizeAdapter);
    }

    @Event({R.id.userHeaderBackIcon})
    private void onBackClicked(View view) {
        finish();
    }


    /**
     * The first face is preselected, so the list opens with exactly one row marked.
     */
    private List<UserSizeBean> getDisPlayList() {
        List<UserSizeBean> disPlayList = new ArrayList<>();
        UserSizeBean bean1 = new UserSizeBean();
        bean1.setUserSizeName("宋体");
        bean1.setUserSizeClick(true);
        disPlayList.add(bean1);

        UserSizeBean bean2 = new UserSizeBean();
        bean2.setUserSizeName("系统字体");
        bean2.setUserSizeClick(false);
        disPlayList.add(bean2);
        return disPlayList;
    }

    /**
     * Builds five sizes in ascending scale from 0.8 to 1.5, with 1.0 at index 1; none of them is
     * marked as selected.
     */
    private List<UserSizeBean> getSizeList() {
        List<UserSizeBean> disPlayList = new ArrayList<>();
        UserSizeBean bean1 = new UserSizeBean();
        bean1.setUserSizeName("小号字体");
        bean1.setFontScale(0.8f);
        disPlayList.add(bean1);

        UserSizeBean bean2 = new UserSizeBean();
        bean2.setUserSizeName("标准字体");
        bean2.setFontScale(1.0f);
        disPlayList.add(bean2);

        UserSizeBean bean3 = new UserSizeBean();
        bean3.setUserSizeName("大号字体");
        bean3.setFontScale(1.2f);
        disPlayList.add(bean3);

        UserSizeBean bean4 = new UserSizeBean();
        bean4.setUserSizeName("超大号字体");
        bean4.setFontScale(1.4f);
        disPlayList.add(bean4);
        UserSizeBean bean5 = new UserSizeBean();
        bean5.setUserSizeName("特大号字体");
        bean5.setFontScale(1.5f);
        disPlayList.add(bean5);
        return disPlayList;
    }

    public void changeTextSize(double f) {
        Log.e(TAG, "f==" + f);
        // The double is narrowed to float before storing, so 1.2 is saved as the float nearest to
        // 1.2.
        fontSizeScale = (float) f;
        SPUtils.put(this, "fontSizeScale_For_news_integration", fontSizeScale);
    }

    /**
     * Converts pixels to scaled pixels by dividing by the display's scaledDensity; for example, 42
     * px at a scaledDensity of 3.0 gives 14 sp.
     */
    public static float px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / fontScale);
    }

}

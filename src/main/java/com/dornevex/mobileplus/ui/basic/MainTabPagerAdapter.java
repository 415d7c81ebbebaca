/*
 * Supplies a bottom-tab ViewPager with fragments and titles from a list of MainTabBean. It also
 * gives each TabLayout tab a custom view whose title, icon, colours and size change with
 * selection. Setup runs setStyleInfo, then setTabLayoutAndTitles, which inflates main_tab_item
 * into every tab and records each tab's title and icon views. Later, setTabLayoutPositionTitle
 * restyles one tab when selection changes, and setAllTabLayoutTitle restyles every recorded tab
 * after the list is replaced. All styling goes through shared cursor fields that the caller points
 * at one tab before checkStatusSwitch or replaceTabLayout reads them.
 */
package com.dornevex.mobileplus.ui.basic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.view.GuideView;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MainTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Backs getCount, getItem and getPageTitle; entry i must describe tab i of tabLayout, since
     * the styling code reads both with the same index.
     */
    private ArrayList<MainTabBean> mTabList = new ArrayList<>();

    /**
     * Set by setTabLayoutAndTitles; the styling methods dereference these, so they need that call
     * to have run first.
     */
    private Context context;
    private TabLayout tabLayout;
    /**
     * Cursor fields: the next checkStatusSwitch or replaceTabLayout call styles whichever tab
     * these were last pointed at.
     */
    private LinearLayout mainTabLayout;
    private JTextView mainTabTitle;
    private JImageView mainTabIcon;
    private MainTabBean mainTabBean;
    /**
     * styleType picks the look: 0 is icon plus text, 1 is text when unselected and icon when
     * selected, 2 is icon plus text on white, 3 is icon only resized by 1.5, and 4 is icon only.
     */
    private int styleType;
    private int styleColor;
    /**
     * A themeColor of 0 makes checkStatusSwitch use the default look whatever styleType is;
     * otherwise it is the selected title colour in style 2 and the icon tint.
     */
    private int themeColor;
    private GuideView mGuideView;

    /**
     * Title and icon views appended in tab order by setTabLayout, so an index here equals a tab
     * position; later restyling reads views from these lists.
     */
    List<JTextView> mTabTextView = new ArrayList<>();
    List<JImageView> mTabImageView = new ArrayList<>();

    /**
     * BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older contract in which fragments learn of
     * visibility through setUserVisibleHint; the list reference is kept, so later changes by the
     * caller show up here.
     */
    public MainTabPagerAdapter(FragmentManager fm, ArrayList<MainTabBean> tabList) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        mTabList = tabList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the list throws IndexOutOfBoundsException, as it does in getItem.
        return mTabList.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment the bean already holds; FragmentPagerAdapter calls this only when
        // no fragment is stored under this position's tag, so each bean's instance is reused.
        return mTabList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegates unchanged; FragmentPagerAdapter detaches the fragment rather than removing it,
        // so the instance stays in the FragmentManager.
        super.destroyItem(container, position, object);
    }


    /**
     * Must run before setTabLayoutAndTitles and the restyling methods, because each styling call
     * reads styleType and themeColor.
     */
    public void setStyleInfo(int styleType, int styleColor, int themeColor) {
        this.styleType = styleType;
        this.styleColor = styleColor;
        this.themeColor = themeColor;
    }

    /**
     * Keeps context and tabLayout for later restyling, then builds every tab's custom view in the
     * same isSelected state.
     */
    public void setTabLayoutAndTitles(Context context, TabLayout tabLayout, boolean isSelected) {
        this.context = context;
        this.tabLayout = tabLayout;
        setTabLayout(context, isSelected);
    }

    /**
     * For each index below getCount, sets main_tab_item as the tab's custom view, points the
     * cursor fields at it, styles it and records its title and icon. Tab 0 also has
     * main_tab_layout marked selected; this changes only that view's selected state, while text,
     * icon and tint still follow isSelected for every tab.
     */
    private void setTabLayout(Context context, boolean isSelected) {
        //定义底部标签图片
        for (int i = 0; i < getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.main_tab_item);
            }

            if (i == 0) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.main_tab_layout).setSelected(true);
                }
            }
            // Tags the parent of the custom view, the TabLayout's view for this tab, with its
            // index so code holding that view can read the position back.
            if (tab.getCustomView() != null) {
                ((View) tab.getCustomView().getParent()).setTag(i);
            }

            View customView = tab.getCustomView();
            if (customView != null) {

                //获取主页面处的布局标签布局id
                mainTabLayout = (customView.findViewById(R.id.main_tab_layout));
                //获取主页面处的布局标签名称
                mainTabTitle = (customView.findViewById(R.id.main_tab_title));
                //获取主页面处的布局标签图标
                mainTabIcon = (customView.findViewById(R.id.main_tab_icon));


                // The tab's own position equals i for a tab fetched by getTabAt(i), so this is the
                // bean at i.
                mainTabBean = mTabList.get(tab.getPosition());

                // All four cursor fields must be set before this call, since checkStatusSwitch
                // reads them instead of taking parameters.
                checkStatusSwitch(isSelected);

                // These lists are only appended to, so their indexes line up with tab positions as
                // built by the first setup call.
                mTabTextView.add(mainTabTitle);
                mTabImageView.add(mainTabIcon);

            }
        }

    }


    /**
     * Restyles the tab at position as selected or not, reusing the views recorded during setup; a
     * position past the recorded views throws IndexOutOfBoundsException.
     */
    public void setTabLayoutPositionTitle(boolean isSelected, int position) {
        mainTabBean = mTabList.get(position);
        mainTabLayout = tabLayout.getTabAt(position).getCustomView().findViewById(R.id.main_tab_layout);
        mainTabTitle = mTabTextView.get(position);
        mainTabIcon = mTabImageView.get(position);
        checkStatusSwitch(isSelected);
    }

    /**
     * Styles the cursor tab. The branch follows styleType unless styleType or themeColor is 0,
     * which picks the default look. Icons load through Glide from the bean's URL, or from its
     * drawable resource id when the URL is empty.
     */
    private void checkStatusSwitch(boolean isSelected) {
        //判断是否选中标签
        if (!isSelected) {
            //未选中状态
            if (styleType == 0 || themeColor == 0) {
                //未选中状态下显示标签和下方文字
                mainTabTitle.setVisibility(View.VISIBLE);
                mainTabIcon.setVisibility(View.VISIBLE);
                mainTabTitle.setText(mainTabBean.getName());
                //未选中状态的字体颜色
                mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
                //未选在状态下加载图片
                //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
                String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
                int unSelectIcon = mainTabBean.getUnSelectIcon();
                // For a bean whose uncheckPicUrl is empty, Glide loads the unSelectIcon resource
                // id; any non-empty URL is used instead of the resource.
                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? unSelectIcon : uncheckPicUrl).into(mainTabIcon);

            } else if (styleType == 1) {
                //未选中时只显示文字
                mainTabTitle.setVisibility(View.VISIBLE);
                mainTabIcon.setVisibility(View.GONE);
                mainTabTitle.setText(mainTabBean.getName());
                // The white background set here stays when the tab becomes selected, because the
                // selected branch of style 1 sets no background.
                mainTabLayout.setBackgroundColor(Color.WHITE);
                //未选中状态的字体颜色
                mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));

            } else if (styleType == 2) {
                //只有图片+文字
                mainTabTitle.setVisibility(View.VISIBLE);
                mainTabIcon.setVisibility(View.VISIBLE);
                mainTabTitle.setText(mainTabBean.getName());
                //未选中状态的字体颜色
                mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
                mainTabLayout.setBackgroundColor(Color.WHITE);
                //未选在状态下加载图片
                //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
                String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
                int unSelectIcon = mainTabBean.getUnSelectIcon();
                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? unSelectIcon : uncheckPicUrl).into(mainTabIcon);

            } else if (styleType == 3) {
                //只有图标，未选中时缩小1.5倍
                mainTabTitle.setVisibility(View.GONE);
                mainTabIcon.setVisibility(View.VISIBLE);
                mainTabLayout.setBackgroundColor(Color.WHITE);
                //未选在状态下加载图片
                //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
                String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
                int unSelectIcon = mainTabBean.getUnSelectIcon();
                ViewGroup.LayoutParams params = mainTabIcon.getLayoutParams();
                // Shrinks the icon box by 1.5, so a 60 by 60 icon becomes 40 by 40, and the
                // selected branch multiplies 40 back to 60. Each call scales the current size, so
                // selected and unselected calls must alternate for a tab to keep its two sizes.
                int picWidth = (int) ((params.width / 1.5));
                int picHeight = (int) ((params.height / 1.5));
                params.width = picWidth;
                params.height = picHeight;
                mainTabIcon.setLayoutParams(params);


                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? unSelectIcon : uncheckPicUrl).into(mainTabIcon);

            } else if (styleType == 4) {
                //只有图标
                mainTabTitle.setVisibility(View.GONE);
                mainTabIcon.setVisibility(View.VISIBLE);
                mainTabLayout.setBackgroundColor(Color.WHITE);
                //未选在状态下加载图片
                //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
                String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
                int unSelectIcon = mainTabBean.getUnSelectIcon();
                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? unSelectIcon : uncheckPicUrl).into(mainTabIcon);

            }
            // In these conditions the selected branch tints the icon with themeColor; a
            // transparent filter removes that tint, so the unselected icon shows its own colours.
            if (styleType != 0 && themeColor != 0 && StringUtil.isEmpty(mainTabBean.getCheckedPicUrl())) {
                //清除选中时设置的图标着色
                mainTabIcon.setColorFilter(Color.TRANSPARENT);

            }
        } else {
            //判断是否是默认样式或者未获取到指定主题颜色
            if (styleType == 0 || themeColor == 0) {
                //选中状态下显示标签和下方文字
                mainTabTitle.setVisibility(View.VISIBLE);
                mainTabIcon.setVisibility(View.VISIBLE);
                mainTabTitle.setText(mainTabBean.getName());
                // The gray theme replaces the theme colour for the selected title.
                if (AppThemeManager.getInstance().isGrayTheme()) {
                    mainTabTitle.setTextColor(context.getResources().getColor(R.color.tabl_ayout_text_color));
                } else {
                    mainTabTitle.setTextColor(context.getResources().getColor(R.color.color_theme));
                }
                //选在状态下加载图片
                //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
                String checkedPicUrl = mainTabBean.getCheckedPicUrl();
                int selectIcon = mainTabBean.getSelectIcon();
                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrl) ? selectIcon : mainTabBean.getCheckedPicUrl()).into(mainTabIcon);

            } else if (styleType == 1) {
                //选中时只显示图标
                mainTabTitle.setVisibility(View.GONE);
                mainTabIcon.setVisibility(View.VISIBLE);
                //选在状态下加载图片
                //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
                String checkedPicUrl = mainTabBean.getCheckedPicUrl();
                int selectIcon = mainTabBean.getSelectIcon();
                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrl) ? selectIcon : mainTabBean.getCheckedPicUrl()).into(mainTabIcon);

            } else if (styleType == 2) {
                //只有图片+文字
                mainTabTitle.setVisibility(View.VISIBLE);
                mainTabIcon.setVisibility(View.VISIBLE);
                mainTabTitle.setText(mainTabBean.getName());

                // Here themeColor is used directly as an ARGB colour int, not as a resource id,
                // unless the gray theme applies.
                mainTabTitle.setTextColor(AppThemeManager.getInstance().isGrayTheme() ? context.getResources().getColor(R.color.tabl_ayout_text_color) : themeColor);
                //选在状态下加载图片
                //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
                String checkedPicUrl = mainTabBean.getCheckedPicUrl();
                int selectIcon = mainTabBean.getSelectIcon();
                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrl) ? selectIcon : checkedPicUrl).into(mainTabIcon);

            } else if (styleType == 3) {
                //只有图标，选中时放大1.5倍
                mainTabTitle.setVisibility(View.GONE);
                mainTabIcon.setVisibility(View.VISIBLE);
                //选在状态下加载图片
                //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
                String checkedPicUrl = mainTabBean.getCheckedPicUrl();
                int selectIcon = mainTabBean.getSelectIcon();
                ViewGroup.LayoutParams params = mainTabIcon.getLayoutParams();
                int picWidth = (int) ((params.width * 1.5));
                int picHeight = (int) ((params.height * 1.5));
                params.width = picWidth;
                params.height = picHeight;
                mainTabIcon.setLayoutParams(params);

                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrl) ? selectIcon : checkedPicUrl).into(mainTabIcon);

            } else if (styleType == 4) {
                //只有图标
                mainTabTitle.setVisibility(View.GONE);
                mainTabIcon.setVisibility(View.VISIBLE);
                //选在状态下加载图片
                //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
                String checkedPicUrl = mainTabBean.getCheckedPicUrl();
                int selectIcon = mainTabBean.getSelectIcon();
                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrl) ? selectIcon : mainTabBean.getCheckedPicUrl()).into(mainTabIcon);

            }
            // With no checked image URL, the selected icon loaded from selectIcon is tinted with
            // themeColor so that selection still shows; when a checked URL is set, this adapter
            // applies no tint.
            if (styleType != 0 && themeColor != 0 && StringUtil.isEmpty(mainTabBean.getCheckedPicUrl())) {
                mainTabIcon.setColorFilter(themeColor);
            }
        }

    }

    /**
     * Gives the cursor tab the unselected look for styleType without consulting themeColor, so
     * styles 1 to 4 apply even when themeColor is 0. Style 3 keeps its icon size here, no tint is
     * cleared, and any styleType other than 1 to 4 gets the default look.
     */
    private void replaceTabLayout() {
        //判断样式
        if (styleType == 2) {
            //只有图片+文字
            mainTabTitle.setVisibility(View.VISIBLE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabTitle.setText(mainTabBean.getName());
            mainTabLayout.setBackgroundColor(Color.WHITE);
            //未选中状态的字体颜色
            mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
            //未选在状态下加载图片
            //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
            String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
            int unSelectIcon = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? unSelectIcon : uncheckPicUrl).into(mainTabIcon);

        } else if (styleType == 3) {
            //只有图标
            mainTabTitle.setVisibility(View.GONE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabLayout.setBackgroundColor(Color.WHITE);
            //未选在状态下加载图片
            //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
            String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
            int unSelectIcon = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? unSelectIcon : uncheckPicUrl).into(mainTabIcon);

        } else if (styleType == 4) {
            //只有图标
            mainTabTitle.setVisibility(View.GONE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabLayout.setBackgroundColor(Color.WHITE);
            //未选在状态下加载图片
            //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
            String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
            int unSelectIcon = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? unSelectIcon : uncheckPicUrl).into(mainTabIcon);

        } else if (styleType == 1) {
            //未选中时只显示文字
            mainTabTitle.setVisibility(View.VISIBLE);
            mainTabIcon.setVisibility(View.GONE);
            mainTabTitle.setText(mainTabBean.getName());
            mainTabLayout.setBackgroundColor(Color.WHITE);
            //未选中状态的字体颜色
            mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
        } else {
            //未选中状态下显示标签和下方文字
            mainTabTitle.setVisibility(View.VISIBLE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabTitle.setText(mainTabBean.getName());
            //未选中状态的字体颜色
            mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
            //未选在状态下加载图片
            //使用Glide框架进行加载图片地址，目标目的具体为具体图片路径
            String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
            int unSelectIcon = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? unSelectIcon : uncheckPicUrl).into(mainTabIcon);
        }
    }

    /**
     * Replaces the backing list and gives every recorded tab its unselected look from the new
     * beans. The loop walks the recorded views, not the new list, so a longer list adds no tabs
     * and a shorter one ends the loop at its size.
     */
    public void setAllTabLayoutTitle(ArrayList<MainTabBean> tabList) {
        mTabList = tabList;
        for (int i = 0; i < mTabTextView.size(); i++) {
            // Restyles the tab the cursor fields still point at before they move to tab i.
            replaceTabLayout();
            // A tab with no bean in the new list ends the loop and leaves that tab and any later
            // ones unchanged.
            if (i >= tabList.size()) {
                break;
            }
            // Points the bean, title and icon cursor at tab i before it is styled.
            mainTabBean = tabList.get(i);
            mainTabTitle = mTabTextView.get(i);
            mainTabIcon = mTabImageView.get(i);
            replaceTabLayout();
        }


    }
}

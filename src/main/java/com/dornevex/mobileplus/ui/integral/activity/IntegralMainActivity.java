/*
 * Runs the points shop: a two-page pager of product lists, an "all" tab that opens a full-screen
 * category picker, and buttons for search and orders. Categories are fetched once at start, and
 * their arrival builds the picker, whose two lists narrow page 0 by refreshing that page's
 * fragment. Pages are reached through fragmentList, which the pager adapter keeps current. A
 * broadcast with action "success" reloads page 0; its receiver is registered at start and
 * unregistered in onDestroy.
 */
package com.dornevex.mobileplus.ui.integral.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.integral.adapter.MyAdapterLeft;
import com.dornevex.mobileplus.ui.integral.adapter.MyAdapterSon;
import com.dornevex.mobileplus.ui.integral.bean.Category;
import com.dornevex.mobileplus.ui.integral.fragment.ProductListFragment;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.view.MyPopuWindow;
import com.tj.tjbase.bean.User;
import com.tj.tjjifeng.activity.MyOrderListActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class IntegralMainActivity extends BaseActivityByDust {

    @ViewInject(R.id.all)
    private TextView all;
    @ViewInject(R.id.my)
    private TextView my;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.top_select)
    private LinearLayout top_select;
    @ViewInject(R.id.home_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.integral)
    private LinearLayout integral;

    /**
     * Top-level categories from the server, with a "全部分类" entry inserted at index 0 once the list
     * is non-empty; null until the request succeeds.
     */
    private List<Category> fatlist;//一级分类
    private MyAdapter adapter;
    private MyAdapterLeft adapterleft;
    private MyAdapterSon adapterleftson;
    private MyPopuWindow popLeft;
    /**
     * Full screen size in pixels, used as the picker popup's width and height; set by
     * initScreenWidth.
     */
    private int screenWidth;//获取屏幕的宽和高
    private int screenHeight;
    private int imaPosition;
    private ListView lv1;
    private ListView lv2;

    /**
     * Keyed by pager position and filled in MyAdapter.getItem and instantiateItem. An entry exists
     * only once the pager has created or restored that page, and it is overwritten when the page is
     * recreated.
     */
    public SparseArray<ProductListFragment> fragmentList = new SparseArray<>();

    @Override
    protected void initEventAndData() {
        // initView runs first so that the pager and its adapter exist; the popup, built later from
        // the request callback, reads the size that initScreenWidth stores.
        initView();
        getCommodityCate();
        initScreenWidth();
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("success");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_main;
    }

    @Event({R.id.all, R.id.my})
    private void topClick(View view) {
        // "All" switches to page 0 and shows the picker below the tab bar. getPopLeft either
        // dismisses an existing popup or builds the first one, and showAsDropDown opens it in both
        // cases.
        if (view.getId() == R.id.all) {
            viewPager.setCurrentItem(0);
            getPopLeft();
            popLeft.showAsDropDown(top_select);
        } else if (view.getId() == R.id.my) {
            viewPager.setCurrentItem(1);
        }
    }

    private void initView() {
        integral.setVisibility(View.VISIBLE);
        title.setText("购物商城");
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab colours follow the selected page. On page 1, a logged-in user's id is handed
                // to that page's fragment, which getItem created with auto load off.
                if (position == 0) {
                    all.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
                    my.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
                } else {
                    if (User.getInstance().isLogined()) {
                        fragmentList.get(1).setMemberId(User.getInstance().getUserId());
                    }
                    all.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
                    my.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initScreenWidth() {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;//获取屏幕的宽高
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * An existing popup is only dismissed; the first call builds it. Called both from the
     * categories callback and from topClick.
     */
    private void getPopLeft() {
        if (popLeft != null) {
            popLeft.dismiss();
            return;
        } else {
            initPopLeft();
        }
    }

    protected void initPopLeft() {
        View contentView = getLayoutInflater().inflate(R.layout.popleft, null, false);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The popup covers the full screen and takes focus, so key events reach contentView's key
        // listener.
        popLeft = new MyPopuWindow(contentView, screenWidth, screenHeight, true);
        popLeft.setFocusable(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed while the popup has focus, so it closes neither the popup nor
                // the activity; the popup closes through the touch listener or a selection.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true; // 拦截默认返回键操作
                } else return false;//默认返回false
            }
        });
        // 点击其他区域，popupWindow消失
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that reaches contentView's listener dismisses the popup; returning false
                // leaves the event unconsumed.
                if (popLeft != null && popLeft.isShowing()) {
                    popLeft.dismiss();
                }
                return false;
            }
        });
        // 获取自定义布局中的控件
        lv1 = (ListView) contentView.findViewById(R.id.lv1);
        lv2 = (ListView) contentView.findViewById(R.id.lv2);
        // The left list gets fatlist as it is at this call; the categories callback calls this
        // before it inserts the "全部分类" entry into that same list. lv2 gets an adapter only when a
        // left row is tapped.
        adapterleft = new MyAdapterLeft(this, fatlist);
        lv1.setAdapter(adapterleft);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapterleft.setSelectItem(position);
                imaPosition = position;
                adapterleft.notifyDataSetChanged();
                final Category current = fatlist.get(position);
                List<Category> childCg = current.getChildCg();
                // Normalises the children so that exactly one "全部" entry leads the list: existing
                // "全部" rows are removed, then a new one carrying the parent's commodity count is
                // inserted at 0. Example: children [A, B] become [全部, A, B] on the first tap and
                // stay that way on later taps instead of growing.
                if (childCg != null && childCg.size() > 0) {
                    List<Category> tmpList = new ArrayList<>();
                    for (Category category: childCg){
                        if (category.getName().equals("全部")) {
                            tmpList.add(category);
                        }
                    }
                    childCg.removeAll(tmpList);
                    Category category = new Category();
                    category.setName("全部");
                    category.setCommodityCount(current.getCommodityCount());
                    childCg.add(0,category);
                }
                adapterleftson = new MyAdapterSon(IntegralMainActivity.this, childCg);
                lv2.setAdapter(adapterleftson);
                // A category without children filters page 0 at once by its own id and closes the
                // picker; otherwise the right list is shown and waits for a second tap.
                if (fatlist.get(position).getChildCg() == null||fatlist.get(position).getChildCg().size() <= 0) {
                    setHeadText(1, current.getName());// 为头部设置对应标题
                    fragmentList.get(0).refresh(current.getId(),1);
                    popLeft.dismiss();
                } else {
                    lv2.setVisibility(View.VISIBLE);
                    lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            adapterleftson.setSelectItem(position);
                            String text = adapterleftson.getItem(position).getName();
                            setHeadText(1, text);// 为头部设置对应标题
                            popLeft.dismiss();
                            // Row 0 is the "全部" entry. It refreshes by the parent id with a second
                            // argument of 1, as a childless parent does, and the tab shows the
                            // parent's name instead of "全部". Other rows refresh by the child id
                            // with 0.
                            if (position == 0) {
                                fragmentList.get(0).refresh(current.getId(),1);
                                setHeadText(1, current.getName());
                            } else {
                                fragmentList.get(0).refresh(adapterleftson.getItem(position).getId(),0);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 为头部设置对应标题
     * @param headerType 哪栏的头部标题
     * @param text 赋值的文本 String 类型
     */
    private void setHeadText(int headerType, String text) {
        // Only header type 1, the "all" tab, is handled; other types do nothing.
        if (headerType == 1) {
            all.setText(text);
        }
    }

    private void getCommodityCate() {
        Api.getCommodityCate(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // On success, the picker is built from the parsed list first, then "全部分类" is
                // prepended when there is at least one category. Errors and cancellation are
                // ignored: fatlist stays null and no popup is built here.
                fatlist = JsonParser.getCommodityCate(result);
                getPopLeft();
                if (fatlist != null && fatlist.size() > 0) {
                    Category category = new Category();
                    category.setName("全部分类");
                    fatlist.add(0, category);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Event({R.id.back, R.id.integral_search, R.id.integral_my})
    private void btnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.integral_search:
                startActivity(new Intent(this, IntegralSearchActivity.class));
                break;
            case R.id.integral_my:
                // Orders need a logged-in user; otherwise a toast appears and the login screen
                // opens.
                if (User.getInstance().isLogined()) {
                    startActivity(new Intent(this, MyOrderListActivity.class));
                } else {
                    ToastUtils.showToast("请先登录");
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    context.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // "success" (a login, a confirmed delivery) reloads the product list
            if (null !=action && action.equals("success") && fragmentList.get(0) != null) {
                fragmentList.get(0).reload();
            }

        }
    };

    /**
     * Serves two pages, each a ProductListFragment created with argument 0, and records each one
     * in fragmentList as the pager makes or restores it.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ProductListFragment fragment = ProductListFragment.newInstance(0);
            if (position == 1) {
                // The second page starts without loading; onPageSelected gives it a member id when
                // the user is logged in.
                fragment.setAutoLoad(false);
            }
            fragmentList.put(position, fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When the pager restores a saved fragment, getItem is not called, so the map is
            // updated here from the instance that super returns.
            Object item = super.instantiateItem(container, position);
            fragmentList.put(position, (ProductListFragment) item);
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}

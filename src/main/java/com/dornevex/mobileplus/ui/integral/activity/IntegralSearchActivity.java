/*
 * Provides a keyword search over products. The title bar is reconfigured for searching, and one
 * ProductListFragment sits in the container without loading until a keyword reaches it through
 * setCommodityName. The fragment field is set in initView and must exist before searchClick runs.
 */
package com.dornevex.mobileplus.ui.integral.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.integral.fragment.ProductListFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class IntegralSearchActivity extends BaseActivityByDust {

    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.integral_my)
    private ImageView order;
    @ViewInject(R.id.integral_search)
    private ImageView search;
    @ViewInject(R.id.search_close)
    private TextView search_close;
    @ViewInject(R.id.search_commit)
    private TextView search_commit;//搜索
    @ViewInject(R.id.input_search)
    private EditText input_search;//搜索框

    private ProductListFragment fragment;

    @Override
    protected void initEventAndData() {
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_search;
    }

    private void initView() {
        title.setText("搜索");
        search.setVisibility(View.GONE);
        order.setVisibility(View.GONE);
        search_close.setVisibility(View.GONE);
        search_commit.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Reuses a fragment already in the container, as after recreation, and adds one only when
        // none is found, so the container never holds two. Auto load is turned off in both cases.
        fragment = (ProductListFragment) fm.findFragmentById(R.id.integral_fragment_container);
        boolean isNew = fragment == null;
        if (isNew) {
            fragment = ProductListFragment.newInstance(0);
        }
        fragment.setAutoLoad(false);
        if (isNew) {
            transaction.add(R.id.integral_fragment_container, fragment);
        }
        // commitAllowingStateLoss does not throw if state was already saved, but such a commit can
        // be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Event({R.id.back})
    private void backClick(View view) {
        finish();
    }

    @Event({R.id.search_commit})
    private void searchClick(View view) {
        String text = input_search.getEditableText().toString();
        // The text is not trimmed, so a keyword of only spaces passes this check.
        if (TextUtils.isEmpty(text)) {
            showToast("关键词不能为空");
        } else {
            fragment.setCommodityName(text);
            final InputMethodManager imm = (InputMethodManager)input_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the focused view's window token, so some view must have
            // focus at this point.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

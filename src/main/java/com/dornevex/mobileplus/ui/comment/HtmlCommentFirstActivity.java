/*
 * Thin host for HtmlCommentFirstFragment. It passes the Content from the "commentBean" extra into
 * the fragment and closes itself from the toolbar's left image.
 */
package com.dornevex.mobileplus.ui.comment;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

public class HtmlCommentFirstActivity extends JBaseActivity {

    public static final String EXTRA_COMMENT = "commentBean";
    private WrapToolbar toolbar;
    private Content commentBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_web;
    }

    @Override
    protected void initEventAndData() {
        toolbar = findViewById(R.id.toolbar);
        // Null if the extra is missing; the fragment then hides its comment bar.
        commentBean = (Content) getIntent().getSerializableExtra(EXTRA_COMMENT);
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        HtmlCommentFirstFragment mCommentFirstFragment = HtmlCommentFirstFragment.newInstance(commentBean);
        // replace() swaps out any fragment already in the container, and plain commit() throws if
        // it runs after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mCommentFirstFragment).commit();
    }
}

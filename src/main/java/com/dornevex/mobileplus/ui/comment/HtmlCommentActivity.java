/*
 * Activity for a content item's comments: it reads the Content passed in the intent, sets the
 * header title and places an HtmlCommentFragment in the comment container. The back icon and the
 * publish button are bound through xUtils @Event annotations. Publishing goes through OpenHandler
 * only when the content allows comments; otherwise a toast is shown. The content field written
 * during initialisation is what the click handlers read later.
 */
package com.dornevex.mobileplus.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.ToastUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 评论
 */
public class HtmlCommentActivity extends BaseActivityByDust {

    /**
     * Intent extra key under which callers must put a Serializable Content.
     */
    public static final String EXTRA_CONTENT = "content";
    private Content content;
    /**
     * Filled by xUtils view injection from the layout, not by findViewById.
     */
    @ViewInject(R.id.comment_count)
    private TextView commentCountText;
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initEventAndData() {
        // Must run first, because userHeaderText is looked up here and written two lines later.
        initView();
        // Null when the starting intent lacks the extra; the publish handler checks for that case.
        content = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT);
        userHeaderText.setText("评论");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HtmlCommentFragment htmlCommentFragment = HtmlCommentFragment.newInstance(content);
        htmlCommentFragment.setOnCommentTotalListener(
                new HtmlCommentFragment.OnCommentTotalListener() {
                    @Override
                    public void onCommentTotal(int count) {

                    }
                });
        // After recreation the framework restores the previous fragment into the container, so
        // adding again would stack a second list; the new instance is simply dropped in that case.
        if (getSupportFragmentManager().findFragmentById(R.id.comment_fragment_container) == null) {
            transaction.add(R.id.comment_fragment_container, htmlCommentFragment);
        }
        // Unlike commit(), this does not throw when the activity state is already saved; the
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View v) {
        finish();
    }

    @Event(R.id.btn_comment_publish)
    private void onClickPublishComment(View v) {
        // Nothing happens when no Content was passed in.
        if (content == null) return;
        if (content.isAllowComment()) {
            OpenHandler.openCommentPublish(this, content, false);
        } else {
            ToastUtils.showToast("暂不支持评论");
        }
    }

    private void initView() {
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
    }
}

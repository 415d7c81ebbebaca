/*
 * Shows the HTML comment list for one Content passed in the EXTRA_CONTENT intent extra, beneath a
 * header titled for comments and above a publish button. initEventAndData first looks up the
 * header views, then reads the content and adds a BaoliaoHtmlCommentFragment to the container
 * unless one is already there. The back icon finishes the activity. The publish button opens the
 * publish screen only when there is content that allows comments; otherwise it shows a toast.
 */
package com.dornevex.mobileplus.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.ToastUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class BaoliaoHtmlCommentActivity extends BaseActivityByDust {
    @ViewInject(R.id.comment_count)
    private TextView commentCountText;
    public static final String EXTRA_CONTENT = "content";
    private Content content;
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;

    @Override
    protected void initEventAndData() {
        // Must run before the setText below, because userHeaderText stays null until initView
        // looks it up.
        initView();
        // Null when the extra is missing; the fragment then leaves its WebView unloaded, and the
        // publish handler returns early.
        content = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT);
        userHeaderText.setText("评论");

        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransation = mFragmentManager.beginTransaction();
        Fragment fragment = BaoliaoHtmlCommentFragment.newInstance(content);
        // After the activity is recreated the fragment manager restores the old fragment, so
        // adding only into an empty container avoids stacking a second copy; the transaction is
        // committed even when it is empty.
        if (mFragmentManager.findFragmentById(R.id.comment_fragment_container) == null) {
            mTransation.add(R.id.comment_fragment_container, fragment);
        }
        // Lets the commit go through even after the activity state has been saved, at the cost of
        // the add possibly being lost on restore.
        mTransation.commitAllowingStateLoss();
    }

    /**
     * xUtils binds this method to the view with the given id through the annotation.
     */
    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View view) {
        finish();
    }

    @Event(R.id.btn_comment_publish)
    private void onClickPublishComment(View view) {
        if(content==null){
            return;
        }

        // The content's own comment flag decides between opening the publish screen and showing a
        // refusal toast.
        if(content.isAllowComment()){
            OpenHandler.openCommentPublish(this,content,false);
        }else {
            ToastUtils.showToast("暂不支持评论");
        }
    }


    private void initView() {
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }
}

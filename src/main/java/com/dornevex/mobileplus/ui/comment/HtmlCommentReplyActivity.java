/*
 * Hosts the reply list for one comment. It reads a Content and a comment id from the launching
 * Intent, passes them to an HtmlCommentReplyFragment placed in the container, and puts the reply
 * count the fragment reports into the header title.
 */
package com.dornevex.mobileplus.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 评论回复
 */
@ContentView(R.layout.activity_comment_reply)
public class HtmlCommentReplyActivity extends BaseActivityByDust {
    public final static String EXTRA_CONTENT = "content";
    public final static String EXTRA_ID = "id";


    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;


    private Content content;
    private String commentId;
    private ImageView userHeaderBackIcon;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected void initEventAndData() {
        content = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT);
        commentId = getIntent().getStringExtra(EXTRA_ID);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.comment_fragment_container);
        HtmlCommentReplyFragment htmlCommentReplyFragment = restored instanceof HtmlCommentReplyFragment
                ? (HtmlCommentReplyFragment) restored : HtmlCommentReplyFragment.newInstance(commentId,content);
        htmlCommentReplyFragment.setOnContentListener(new HtmlCommentReplyFragment.OnContentListener() {
            @Override
            public void onContentData(int total, ContentCommentJsonBean countBean) {
                // Shows whatever count the fragment passes on each load, followed by the label for
                // replies.
                userHeaderText.setText(total+"条回复");
            }
        });
        if (htmlCommentReplyFragment != restored) {
            ft.add(R.id.comment_fragment_container,htmlCommentReplyFragment);
        }
        // commitAllowingStateLoss lets the add go through even if the activity state is already
        // saved, in which case the change may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View view){
        finish();
    }

    private void initView() {
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderText = findViewById(R.id.userHeaderText);
    }
}

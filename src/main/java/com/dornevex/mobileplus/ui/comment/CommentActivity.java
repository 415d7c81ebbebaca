/*
 * Hosts CommentFragment in one of two modes chosen by the "isBaoliao" intent boolean. When it is
 * true, the fragment is built from the "baoliao_id" int extra; otherwise it is built from the
 * serialized Content extra. In both modes a total-count listener updates the header text. The
 * fragment is added every time initEventAndData runs. The back handlers finish the activity, and
 * publishing works only when a Content extra was read.
 */
package com.dornevex.mobileplus.ui.comment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CommentActivity extends BaseActivityByDust {

    @ViewInject(R.id.comment_count)
    private TextView commentCountText;
    public static final String EXTRA_CONTENT = "content";
    private Content content;
    private int baoliao_id;
    private boolean isBaoliao;

    @Override
    protected void initEventAndData() {
        // Missing extra defaults to false, which selects the Content mode.
        isBaoliao = getIntent().getBooleanExtra("isBaoliao",false);

        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransation = mFragmentManager.beginTransaction();
        Fragment fragment;
        if (isBaoliao){
            // A missing id defaults to 0 and is passed straight to newBaoInstance.
            baoliao_id = getIntent().getIntExtra("baoliao_id",0);
            fragment = CommentFragment.newBaoInstance(baoliao_id);
            ((CommentFragment)fragment).setIsBaoliao(isBaoliao);
        }else {
            // Read only in this branch, so content stays null in the baoliao mode and the publish
            // button does nothing there.
            content = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT);
            fragment = CommentFragment.newInstance(content);
        }

        ((CommentFragment)fragment).setOnCommentTotalListener(new CommentFragment.OnCommentTotalListener() {
            @Override
            public void onCommentTotal(int total) {
                // The counter is shown the first time the fragment reports a total; for example, a
                // total of 5 shows the count text with 5, while 0 or a negative total shows the
                // no-comments text.
                commentCountText.setVisibility(View.VISIBLE);
                if (total > 0) {
                    commentCountText.setText("共" + total + "条评论");
                } else {
                    commentCountText.setText("还没有人评论");
                }
            }
        });
        // Added without first checking whether the container already holds a fragment.
        mTransation.add(R.id.comment_fragment_container, fragment);
        mTransation.commitAllowingStateLoss();
    }



    /**
     * Finishes the activity, as onClick below does for the header back icon.
     */
    @Event(2131362116)
    private void onClickBack(View view) {
        finish();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onClick(View view) {
        finish();
    }

    @Event(R.id.btn_comment_publish)
    private void onClickPublishComment(View view) {
        // Content is null in the baoliao mode or when the extra is missing, and the tap is then
        // ignored.
        if(content==null){
            return;
        }
        OpenHandler.openCommentPublish(this,content,false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }
}

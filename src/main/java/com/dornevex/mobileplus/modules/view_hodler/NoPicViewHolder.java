/*
 * Binds one Content item into a list row that has no picture: title, column tag, source, time, and
 * optionally a comment count and a play count, then the type flag, tag label and audio button. The
 * xUtils injection in the constructor must run before setContent, because every view field is null
 * until then. setContent reads per-module options from the style bean and one global option from
 * AppThemeManager, and hands most of the formatting to ViewUtils static helpers.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.ColumnTheme;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * ListView:无图
 */
public class NoPicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_tag_2)
    TextView tagTV2;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;
    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;
    @ViewInject(R.id.iv_flag_link)
    ImageView ivFlagLink;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_glance_count)
    TextView tvGlanceCount;
    @ViewInject(R.id.ll_glance_container)
    LinearLayout ll_glance_container;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;
    /**
     * A true value shows the comment count (see setContent). It is only reassigned when a non-null
     * style bean is passed, so on a reused holder a null style keeps the value from the previous
     * bind.
     */
    private boolean commentNumHide;

    public NoPicViewHolder(View itemView) {
        super(itemView);
        // Fills each @ViewInject field by looking up its id inside itemView.
        x.view().inject(this, itemView);
    }

    public void setContent(CompositeDisposable mCompositeDisposable, Content content, Context context, ColumnTheme.ModInfoStyleBean moduleCode) {
        if (moduleCode != null) {
            commentNumHide = moduleCode.getModInfoListStyle().isCommentNumHide();
        }
        String iconUrl = content.getImgUrl(0);
        String title = content.getTitle();
        String dayTime = content.getPublishTime();
        ViewUtils.ShowTitleNoTag(content, noPicTitleTV);
        // Both title helpers write to the same TextView, and this call runs after the title has
        // been set.
        ViewUtils.listAreadyRed(content,noPicTitleTV);
        //专栏标签
        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName,context);
        //来源
        ViewUtils.ShowSource(content, noPicSourceTV);
        ViewUtils.ShowTime(content, noPicDayTV);
        //评论量
        if (content.getContentType() != 8) {
            // The comment count shows only when the content type is not 8 and commentNumHide is
            // true. Every other case sets GONE, so a recycled row never keeps an old count
            // visible.
            if (commentNumHide) {
                noPicCommentAcountTV.setVisibility(View.VISIBLE);
                ViewUtils.ShowCommentAmount(content, noPicCommentAcountTV);
            } else {
                noPicCommentAcountTV.setVisibility(View.GONE);
            }
        } else {
            noPicCommentAcountTV.setVisibility(View.GONE);
        }
        //点播量
        if (AppThemeManager.getInstance().getShowPlayCountGlobalFlag() == 1) {
            // The container shows only when the global flag is exactly 1. Any other value,
            // including 0, hides the whole play-count block.
            ll_glance_container.setVisibility(View.VISIBLE);
            int type1 = content.getPlayCount();
            ViewUtils.showPlayCount(tvGlanceCount, content, type1);
        } else {
            ll_glance_container.setVisibility(View.GONE);
        }

        ViewUtils.showType(content, tagTV2, ivFlagLink);
        //TAG
        ViewUtils.showTAG(content, no_pictagTV);
        // The caller's CompositeDisposable is passed on unchanged to the audio button helper.
        ViewUtils.showAudioBtn(mCompositeDisposable, context, content, audioPlayIV);
    }
}

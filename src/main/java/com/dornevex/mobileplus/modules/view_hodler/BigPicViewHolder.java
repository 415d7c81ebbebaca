/*
 * Binds a Content into a large-picture row: tag name, title, source, time, big image, comment
 * count, play count, type tag and an audio play button. From the optional style bean setContent
 * reads only the comment setting, then sets each view. Content type 8 switches the row to ad form,
 * which hides the title and bottom bar and shows the ad label.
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
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * description:大图表样式ViewHolder
 *
 */

public class BigPicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;
    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_source)
    private TextView tv_source;
    @ViewInject(R.id.tv_day)
    private TextView tv_time;
    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;



    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;
    @ViewInject(R.id.ad_icon)  //text_ad  用于显示广告类型
            TextView adIcon;
    @ViewInject(R.id.ll_container)
    LinearLayout llContainer;

    @ViewInject(R.id.tv_audio_play)//音频播放
            View audioPlayIV;
    @ViewInject(R.id.iv_flag_link)
    ImageView ivFlagLink;


    @ViewInject(R.id.ll_glance_container)
    LinearLayout ll_glance_container;
    @ViewInject(R.id.tv_glance_count)
    TextView tvGlanceCount;

    @ViewInject(R.id.pic_layout)
    View viewPicParent;

    /**
     * Written only when a style bean is passed; otherwise it keeps the value from this holder's
     * previous bind, and it is false before the first one.
     */
    private boolean commentNumHide;

    public BigPicViewHolder(View convertView) {
        super(convertView);
        // Injects every @ViewInject field from convertView; setContent needs all of them.
        x.view().inject(this,convertView);
    }

    public void setContent(CompositeDisposable compositeDisposable, Content content, Context context, ColumnTheme.ModInfoStyleBean modInfoStyleBean) {
        if (modInfoStyleBean != null){
            ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean modInfoListStyle = modInfoStyleBean.getModInfoListStyle();
            // Only the comment setting is taken from the list style; the rest of the bean is not
            // read here.
            commentNumHide = modInfoListStyle.isCommentNumHide(); //是否显示评论
        }
        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        //显示标题
        ViewUtils.ShowTitleNoTag(content, tv_item_title);
        //判断是否点击过
        ViewUtils.listAreadyRed(content, tv_item_title);

        //显示来源
        ViewUtils.ShowSource(content, tv_source);
        //显示时间
        ViewUtils.ShowTime(content,tv_time);
        //显示图片
        String imageUrl = content.getImgUrlBig();
        // The empty check on the big image URL only toggles the picture container; the loader
        // below is called in both cases.
        if (StringUtil.isEmpty(imageUrl)) {//没图的情况下会没右侧图片
            viewPicParent.setVisibility(View.GONE);
        } else {
            viewPicParent.setVisibility(View.VISIBLE);
        }
        //加载图片
        GlideUtils.loaderImage(context,imageUrl, image);
        //广告（内容类型8）不显示标题及底部栏，显示广告标识
        if (content.getContentType() != 8){
            //判断是否显示评论数
            if (commentNumHide){
                // The count is shown when commentNumHide is true, and hidden when it is false or
                // was never set.
                commentAcountTV.setVisibility(View.VISIBLE);
                //显示评论数
                ViewUtils.ShowCommentAmount(content,commentAcountTV);
            } else {
                commentAcountTV.setVisibility(View.GONE);
            }
            // Non-ad rows restore the title and bottom bar, which undoes an earlier ad bind on a
            // reused holder.
            tv_item_title.setVisibility(View.VISIBLE);
            adIcon.setVisibility(View.GONE);
            llContainer.setVisibility(View.VISIBLE);
        }else{
            // Type 8: title and bottom bar hidden, ad label shown; the comment count's visibility
            // is not touched in this case.
            tv_item_title.setVisibility(View.GONE);
            adIcon.setVisibility(View.VISIBLE);
            llContainer.setVisibility(View.GONE);
        }




        /**
         * 显示全局的阅读数开关
         */
        if(AppThemeManager.getInstance().getShowPlayCountGlobalFlag() == 1){
            // The play count container follows the global flag; any value other than 1 hides it.
            ll_glance_container.setVisibility(View.VISIBLE);
            int play_count = content.getPlayCount();
            ViewUtils. showPlayCount(tvGlanceCount,content,play_count);
        }else{
            ll_glance_container.setVisibility(View.GONE);
        }
        //显示type类型
        ViewUtils.showType(content, tagTV,  ivFlagLink);
        //显示音频播放
        ViewUtils.showAudioBtn(compositeDisposable,context,content,audioPlayIV);
    }

}

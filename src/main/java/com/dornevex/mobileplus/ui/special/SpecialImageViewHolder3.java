/*
 * Binds a Content item to a list row with a large image, date, title, audio button and tag,
 * looking each view up once in the constructor.
 */
package com.dornevex.mobileplus.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import io.reactivex.disposables.CompositeDisposable;

public class SpecialImageViewHolder3 extends RecyclerView.ViewHolder {
    ImageView photoIV;
    TextView timeTV;
    TextView titleTV;
    View audioPlayIV;
    private TextView tvTag;


    public SpecialImageViewHolder3(View itemView) {
        super(itemView);
        photoIV = itemView.findViewById(R.id.iv_photo);
        timeTV = itemView.findViewById(R.id.tv_time);
        titleTV = itemView.findViewById(R.id.tv_title);
        audioPlayIV = itemView.findViewById(R.id.tv_audio_play);
        tvTag= itemView.findViewById(R.id.tv_tag);
    }

    /**
     * The caller's CompositeDisposable is passed on to ViewUtils.showAudioBtn together with the
     * context and content.
     */
    public void setContent(CompositeDisposable compositeDisposable, Context context, Content content) {
        String imgUrl = content.getImgUrlBig();
        String title = content.getTitle();
        // The large image is loaded through loadFitXY.
        GlideUtils.loadFitXY(imgUrl, photoIV);
        timeTV.setText(Utils.cutDate(content.getPublishTime()));
        titleTV.setText(title + "");

        // ViewUtils.listAreadyRed receives the content and the title view after the title text is
        // set, and font scaling follows.
        ViewUtils.listAreadyRed(content, titleTV);
        //字体适配
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        ViewUtils.showAudioBtn(compositeDisposable, context, content,  audioPlayIV);
        // The tag view is grayed on every bind.
        GrayUitls. setShapeTagGray(tvTag);

    }


}

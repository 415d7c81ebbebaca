/*
 * Binds Content answer options to rows of a single-choice list on BaseQuickAdapter, using the same
 * row layout as the multi-select adapter. One content id is held as the selection, and notiaSelect
 * stores it and redraws all rows. convert colours each row's letter-and-title text with spans:
 * white on blue for the matching id, and a blue letter with a black title on grey for the others.
 */
package com.dornevex.mobileplus.ui.survey.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;

public class SurveySingleAdapter extends BaseQuickAdapter<Content, BaseViewHolder> {
    /**
     * Compared against item.getId() in convert, so it holds a content id; -1 means nothing has
     * been chosen yet.
     */
    private int selectIdPos=-1;
    public SurveySingleAdapter() {
        super(R.layout.questionsurvey_item_answer_checkbox);
    }
    /**
     * Replacing the single id and redrawing every row clears the old highlight without having to
     * track which row held it.
     */
    public  void notiaSelect(int pos){
        this.selectIdPos = pos;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, Content item) {

        String  imgPath  = item.getDataPath();
        ImageView imageView = helper.getView(R.id.image_ques_checkbox);
        String strAll = item.getTitle();
        String strChar = item.getQuestChar();
        SpannableString spannableString ;
        // The letter and title share one SpannableString so each part can carry its own colour
        // span.
        if (!TextUtils.isEmpty(strChar)){
            spannableString = new SpannableString(strChar+strAll);
        }else{
            spannableString = new SpannableString(strAll);
        }
        TextView textView = helper.getView(R.id.tv_ques_single);
        // A row with no data path hides its image with GONE, so no empty space is left.
        if (!TextUtils.isEmpty(imgPath)){
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(getContext(),item.getDataPath(),imageView);
        }else{
            imageView.setVisibility(View.GONE);
        }



        if (selectIdPos == item.getId()){
            ForegroundColorSpan strType = new ForegroundColorSpan(getContext().getResources().getColor(R.color.white));
            if (!TextUtils.isEmpty(strChar)){
                // For the letter "C." and the title "Maybe", the letter span covers 0–2 and the
                // title span covers 2–7 of "C.Maybe".
                spannableString.setSpan(strType, 0, strChar.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // a span object can only be attached once, so the title part needs its own
                ForegroundColorSpan titleType = new ForegroundColorSpan(getContext().getResources().getColor(R.color.white));
                spannableString.setSpan(titleType, strChar.length(), strChar.length() + strAll.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }else{
                // Without a letter, a single white span covers the whole title.
                spannableString.setSpan(strType, 0, strAll.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setBackgroundResource(R.drawable.common_bg_char_shape_blue);
            textView.setText(spannableString);

        }else {

            ForegroundColorSpan characolor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_anwser_item_bg_blue));
            ForegroundColorSpan titlecolor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.black));

            if (!TextUtils.isEmpty(strChar)){
                spannableString.setSpan(characolor, 0, strChar.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(titlecolor, strChar.length(), strChar.length() + strAll.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                spannableString.setSpan(titlecolor, 0, strAll.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setBackgroundResource(R.drawable.common_bg_title_shape_grey);
            textView.setText(spannableString);

        }

    }
}

/*
 * Binds Content answer options to rows of a multi-select list built on BaseQuickAdapter. Each row
 * shows an optional image and one text made of the option letter followed by its title. Checked
 * state is kept per content id in a sparse map that callers fill with setItemChecked. convert asks
 * getSelectedItem whether the row's id is checked and colours the letter and title with spans over
 * a blue or grey background. getSelectedItem and getSelectedStrIdItem read the same map against
 * getData() to report the chosen ids.
 */
package com.dornevex.mobileplus.ui.survey.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.GlideUtils;

import java.util.ArrayList;

public class SurveyCheckboxAdapter extends BaseQuickAdapter<Content, BaseViewHolder> {

    /**
     * Keys are content ids, not adapter positions. A missing key reads as unchecked.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    private boolean mIsSelectable = false;

    public SurveyCheckboxAdapter() {
        super(R.layout.questionsurvey_item_answer_checkbox);
    }

    /**
     * Indicates if the item with the given content id is selected
     * @param position Content id of the item to check
     * @return true if the item is selected, false otherwise
     */
    public boolean isItemChecked(int position){
        if(mSelectedPositions==null){
            return false;
        }
        return mSelectedPositions.get(position);
    }
    /**
     * Only records the flag. The row changes colour after the adapter is notified, for example
     * through notifyDataSetChanged.
     */
    public void setItemChecked(int position, boolean checked){
        mSelectedPositions.put(position,checked);
    }

    private boolean isSelectable(){
        return mIsSelectable;
    }
    public void setSelectable(boolean selectable){
        mIsSelectable = selectable;
    }

    public void updateDataSet(ArrayList<String> list){
        // Clears every checked flag by replacing the map with an empty one.
        mSelectedPositions =  new SparseBooleanArray()  ;
    }

    /**
     * Get the selected content ids to be used in an action outside of this adapter
     * @return ArrayList containing the ids that have been selected
     */
    public ArrayList<Integer> getSelectedItem(){
        // Scans getData() in display order, so the ids come out in list order and ids not in the
        // current data are ignored.
        ArrayList<Integer> selected = new ArrayList<Integer>();
        for(int i=0;i<getData().size();i++){
            if(isItemChecked(getData().get(i).getId())){
                selected.add(getData().get(i).getId());
            }
        }
        return  selected;
    }
    /**
     * Joins the selected ids with commas, for example ids 2 and 9 give "2,9," and then "2,9" once
     * the last comma is removed. No selection yields "".
     */
    public String getSelectedStrIdItem(){
        if (getSelectedItem() == null ) return  "";
        StringBuilder ids = new StringBuilder() ;
        for (Integer id:getSelectedItem() ){
            ids.append(String.valueOf(id)).append(",");
        }
        if (ids.length() > 1) ids.deleteCharAt(ids.length()-1);
        return  ids.toString();
    }

    /**
     * Rebuilds the whole row for each bind, setting the image visibility, the span colours and the
     * background together so that a reused row never keeps another item's look.
     */
    @Override
    protected void convert(BaseViewHolder holder, Content item) {
        String imgPath  = item.getDataPath();
        ImageView imageView = holder.getView(R.id.image_ques_checkbox);
        String strAll = item.getTitle();
        String strChar = item.getQuestChar();
        SpannableString ss ;
        // The letter is prefixed to the title in one SpannableString so that both parts can be
        // coloured separately in a single TextView. Without a letter the text is the title alone.
        if (!TextUtils.isEmpty(strChar)){
           ss = new SpannableString(strChar+strAll);
        }else{
           ss = new SpannableString(strAll);
        }

        TextView textView = holder.getView(R.id.tv_ques_single);
        // The image view is hidden with GONE when there is no data path, so it takes no space in
        // the row.
        if (!TextUtils.isEmpty(imgPath)){
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(getContext(),item.getDataPath(),imageView);
        }else{
            imageView.setVisibility(View.GONE);
        }



        // Checked state is found by content id through getSelectedItem, which scans the whole data
        // list for each bound row.
        if (getSelectedItem().contains(item.getId())){
            ForegroundColorSpan characolor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.white));
            ForegroundColorSpan titlecolor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.white));

            if (!TextUtils.isEmpty(strChar)){
                // The spans split at strChar.length(). For the letter "B." and the title "No", the
                // text "B.No" gets 0–2 for the letter and 2–4 for the title.
                ss.setSpan(characolor, 0, strChar.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ss.setSpan(titlecolor, strChar.length(), strChar.length() + strAll.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                // Without a letter, the whole title gets the white span here. The unchecked branch
                // below uses the black title colour instead.
                ss.setSpan(characolor, 0, strAll.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setBackgroundResource(R.drawable.common_bg_char_shape_blue);
            textView.setText(ss);

        }else {

            ForegroundColorSpan characolor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_anwser_item_bg_blue));
            ForegroundColorSpan titlecolor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.black));

            if (!TextUtils.isEmpty(strChar)){
                ss.setSpan(characolor, 0, strChar.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ss.setSpan(titlecolor, strChar.length(), strChar.length() + strAll.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                ss.setSpan(titlecolor, 0, strAll.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setBackgroundResource(R.drawable.common_bg_title_shape_grey);
            textView.setText(ss);
        }
    }
}

/*
 * Binds a list of Content answer options to rows of a multi-select answer layout, each row showing
 * the option's letter and title. Selection is kept by content id, not by row position.
 * setItemChecked records an id in a sparse map, getView asks getSelectedItem which ids in the
 * current list are checked, and it colours those rows blue with white text and the rest grey with
 * dark text. getSelectedStrIdItem joins the same ids for use outside the adapter. After changing
 * the selection, notiaSelect must be called so that the visible rows are redrawn.
 */
package com.dornevex.mobileplus.ui.survey.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;

import java.util.ArrayList;
import java.util.List;

public class SurveyAnwserCheckBoxAdapter  extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    public final String TAG = SurveyAnwserCheckBoxAdapter.class.getSimpleName();
    private List<Content> lists;
    private String style;
    private int selectIdPos=-1;

    private  Resources resource = null;
    /**
     * Maps a content id to its checked flag. Ids that were never set read as false, so only ids
     * explicitly set to true count as selected.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;
    public SurveyAnwserCheckBoxAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resource = this.context.getResources();
    }

    /**
     * Appends to the held list instead of replacing it, so two calls show both batches. Call
     * clearList first to load a fresh set of options.
     */
    public void setLists(List<Content> lists) {
        if (this.lists == null) {
            this.lists = new ArrayList<>();
        }
        if (lists != null){
            this.lists.addAll(lists);
        }
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists == null ? null : lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return lists == null ? 0 : position;
    }

    /**
     * Reuses a recycled row's ViewHolder from its tag. Text, colours and background are set again
     * on every bind because a recycled row still shows the option it held before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.questionsurvey_item_answer_checkbox, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_ques_single);
            viewHolder.tvChars = (TextView) convertView.findViewById(R.id.tv_ques_single_chars);
            viewHolder.ivImgBg = (ImageView) convertView.findViewById(R.id.image_ques_checkbox);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Content content = lists.get(position);
        viewHolder.title.setText(content.getTitle());
        viewHolder.title.setVisibility(View.VISIBLE);

        viewHolder.tvChars.setText(content.getQuestChar());

        // The checked state is looked up by content id, and getSelectedItem rebuilds the
        // checked-id list from the whole data list for each row it binds.
        if (getSelectedItem().contains(content.getId())){
            viewHolder.tvChars.setTextColor(resource.getColor(R.color.white));
            viewHolder.title.setTextColor(resource.getColor(R.color.white));
            viewHolder.title.setBackgroundResource(R.drawable.common_bg_char_shape_blue);
        }else{
            viewHolder.tvChars.setTextColor(resource.getColor(R.color.color_anwser_item_bg_blue));
            viewHolder.title.setTextColor(resource.getColor(R.color.black));
            viewHolder.title.setBackgroundResource(R.drawable.common_bg_title_shape_grey);
        }

        // Padding is set after the background, in pixels, because assigning a background drawable
        // can replace the view's padding with the drawable's own.
        viewHolder.tvChars.setPadding(0,30,0,30);
        viewHolder.title.setPadding(40,0,0,0);

        return convertView;
    }



    class ViewHolder {
        private TextView tvChars;
        private TextView title;
        private ImageView ivImgBg;
    }

    public void clearList(){
        if (this.lists != null && this.lists.size() > 0){
            this.lists.clear();
        }
    }




    /**
     * Redraws all rows so they pick up changes made through setItemChecked.
     */
    public  void notiaSelect(int pos){
        notifyDataSetChanged();
    }

    /**
     * Marks the item with the given content id as selected or not
     * @param position Content id of the item
     * @param checked true to select the item, false otherwise
     */
    public void setItemChecked(int position, boolean checked){
        // A false entry keeps its key, but getSelectedItem treats it the same as an id that was
        // never set.
        mSelectedPositions.put(position,checked);
    }
    /**
     * SparseBooleanArray.get returns false for a key it does not hold, so unknown ids count as
     * unchecked.
     */
    public boolean isItemChecked(int position){
        if(mSelectedPositions==null){
            return false;
        }
        return mSelectedPositions.get(position);
    }
    private boolean isSelectable(){
        return mIsSelectable;
    }
    public void setSelectable(boolean selectable){
        mIsSelectable = selectable;
    }
    public void updateDataSet(ArrayList<String> list){
        // Resets the selection by swapping in an empty map, so every id reads as unchecked
        // afterwards.
        mSelectedPositions =  new SparseBooleanArray()  ;
    }

    /**
     * Get the selected content ids to be used in an action outside of this adapter
     * @return ArrayList containing the ids that have been selected
     */
    public ArrayList<Integer> getSelectedItem(){
        // Walks the data list in display order, so ids come out in list order rather than in the
        // order they were checked. An id that is checked but not in the current list is left out.
        ArrayList<Integer> selected = new ArrayList<Integer>();
        for(int i=0;i<lists.size();i++){
            if(isItemChecked(lists.get(i).getId())){
                selected.add(lists.get(i).getId());
            }
        }
        return  selected;
    }
    /**
     * Joins the selected ids with commas: ids 3 and 7 build "3,7," and the trailing comma is then
     * removed. With nothing selected the builder stays empty and "" is returned.
     */
    public String getSelectedStrIdItem(){
        if (getSelectedItem() == null ) return  "";
        StringBuilder ids = new StringBuilder() ;
        for (Integer id:getSelectedItem() ){
            ids.append(String.valueOf(id)).append(",");
        }
        // Any non-empty builder ends in a comma, even for a single id such as "5," (length 2), so
        // this trims it to "5".
        if (ids.length() > 1) ids.deleteCharAt(ids.length()-1);
        return  ids.toString();
    }
}

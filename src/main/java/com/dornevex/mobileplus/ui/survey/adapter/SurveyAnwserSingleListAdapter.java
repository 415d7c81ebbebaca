/*
 * Binds Content answer options to a vertical single-choice list in which each row has a letter
 * cell and a title cell. The choice is one content id set by notiaSelect, which redraws the list.
 * getView colours that row blue and the others grey. It also picks corner shapes by row position,
 * so the first row has rounded top corners, the last row has rounded bottom corners, and the rows
 * read as one block.
 */
package com.dornevex.mobileplus.ui.survey.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;

import java.util.ArrayList;
import java.util.List;

public class SurveyAnwserSingleListAdapter  extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    public final String TAG = SurveyAnwserSingleListAdapter.class.getSimpleName();
    private List<Content> lists;
    private String style;
    /**
     * Content id of the selected option; it stays -1 until notiaSelect is called.
     */
    private int selectIdPos=-1;

    private  Resources resource = null;
    public SurveyAnwserSingleListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resource = this.context.getResources();
    }

    /**
     * Appends rather than replaces, so clearList must run first to load a new question's options.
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
     * Reuses the holder stored in a recycled row's tag. Both backgrounds and the letter colour are
     * reassigned on every bind so no earlier row's state remains.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.questionsurvey_item_answer_single, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_ques_single);
            viewHolder.tvChars = (TextView) convertView.findViewById(R.id.tv_ques_single_chars);
            viewHolder.relView = (RelativeLayout) convertView.findViewById(R.id.rel_view);


            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Content content = lists.get(position);

        viewHolder.title.setText(content.getTitle());
        viewHolder.title.setVisibility(View.VISIBLE);

        viewHolder.tvChars.setText(content.getQuestChar());

        // The selected row is matched by content id, not by position.
        if (selectIdPos == content.getId()){
            viewHolder.tvChars.setTextColor(resource.getColor(R.color.white));
            // The corner shape depends on position. With three rows, row 0 gets the top-rounded
            // shapes, row 2 the bottom-rounded ones and row 1 the square middle ones. A single row
            // matches position 0 first, so it gets only the top-rounded shapes.
            if (position == 0){
                viewHolder.title.setBackgroundResource(R.drawable.common_bg_title_topright_blue);
                viewHolder.tvChars.setBackgroundResource(R.drawable.common_bg_char_lefttop_shape_blue);
            }else if(position == lists.size()-1){
                viewHolder.title.setBackgroundResource(R.drawable.common_bg_title_bottomright_blue);
                viewHolder.tvChars.setBackgroundResource(R.drawable.common_bg_char_leftbottem_shape_blue);
            }else{
                viewHolder.title.setBackgroundResource(R.drawable.common_bg_title_shape_bule);
                viewHolder.tvChars.setBackgroundResource(R.drawable.common_bg_char_shape_blue);
            }
        }else{
            if (position == 0){
                viewHolder.title.setBackgroundResource(R.drawable.common_bg_title_topright_grey);
                viewHolder.tvChars.setBackgroundResource(R.drawable.common_bg_char_lefttop_shape_grey);
            }else if(position == lists.size()-1){
                viewHolder.title.setBackgroundResource(R.drawable.common_bg_title_bottomright_grey);
                viewHolder.tvChars.setBackgroundResource(R.drawable.common_bg_char_leftbottem_shape_grey);
            }else{
                viewHolder.title.setBackgroundResource(R.drawable.common_bg_title_shape_grey);
                viewHolder.tvChars.setBackgroundResource(R.drawable.common_bg_char_shape_grey);
            }
            viewHolder.tvChars.setTextColor(resource.getColor(R.color.color_anwser_item_bg_blue));
        }

        // Padding is applied after the backgrounds, in pixels, because setting a background
        // drawable can replace the view's padding with the drawable's own.
        viewHolder.tvChars.setPadding(0,30,0,30);
        viewHolder.title.setPadding(40,0,0,0);


        return convertView;
    }



    class ViewHolder {
        private TextView tvChars;
        private TextView title;
        private RelativeLayout relView;
    }

    /**
     * Clears the list in place and does not notify, so the caller must trigger a redraw
     * afterwards.
     */
    public void clearList(){
        if (this.lists != null && this.lists.size() > 0){
            this.lists.clear();
        }
    }

    /**
     * Replaces the single selected id and redraws all rows, which removes the highlight from the
     * previous choice.
     */
    public  void notiaSelect(int id){
        this.selectIdPos = id;
        notifyDataSetChanged();
    }
}

/*
 * Binds Content answer options to grid cells that show an image above a letter-and-title bar, for
 * a question where one answer is chosen. The choice is a single content id set through
 * notiaSelect, which also redraws every cell. getView compares each cell's content id with it to
 * pick blue or grey backgrounds, and loads the option's image from its data path each time a cell
 * is bound.
 */
package com.dornevex.mobileplus.ui.survey.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.view.RatioImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SurveyAnwserSingleGridAdapter  extends BaseAdapter implements ImageLoaderInterface {
    private Context context;
    private LayoutInflater inflater;
    public final String TAG = SurveyAnwserSingleGridAdapter.class.getSimpleName();
    private List<Content> lists;
    private String style;
    /**
     * Holds the content id of the chosen option, not a position. It starts at -1, so getView
     * highlights nothing until notiaSelect is called.
     */
    private int selectIdPos=-1;

    private  Resources resource = null;
    public SurveyAnwserSingleGridAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resource = this.context.getResources();
    }

    /**
     * Appends to the existing list, so clearList must run first to replace the options rather than
     * add to them.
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
     * Reuses a recycled cell's holder from its tag. Colours, backgrounds and the image are all set
     * again on every bind because the recycled cell may still show another option.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.questionsurvey_item_answer_single_pictrue, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_ques_single);
            viewHolder.linearBgTitle = (LinearLayout) convertView.findViewById(R.id.linear_bg_que_title);
            viewHolder.tvChars = (TextView) convertView.findViewById(R.id.tv_ques_single_chars);
            viewHolder.riImage = (RatioImageView) convertView.findViewById(R.id.image_ques);
            viewHolder.relImage = (RelativeLayout) convertView.findViewById(R.id.rel_que_image);


            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Content content = lists.get(position);

        viewHolder.title.setText(content.getTitle());
        viewHolder.title.setVisibility(View.VISIBLE);

        viewHolder.tvChars.setText(content.getQuestChar());

        // The title bar and the image container switch together, so the whole cell reads as
        // selected.
        if (selectIdPos == content.getId()){
            viewHolder.tvChars.setTextColor(resource.getColor(R.color.white));
            viewHolder.title.setTextColor(resource.getColor(R.color.white));
            viewHolder.linearBgTitle.setBackgroundResource(R.color.color_anwser_item_bg_blue);
            viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_bule);
        }else{
            viewHolder.tvChars.setTextColor(resource.getColor(R.color.color_anwser_item_bg_blue));
            viewHolder.title.setTextColor(resource.getColor(R.color.title_color));
            viewHolder.linearBgTitle.setBackgroundResource(R.drawable.common_bg_noshape_grey);
            viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_grey);
        }

        // The image is loaded on every bind so that a recycled cell's old picture is replaced by
        // this option's one.
        GlideUtils.loadImage( viewHolder.riImage,content.getDataPath());

        return convertView;
    }



    class ViewHolder {
        private TextView tvChars;
        private TextView title;
        private LinearLayout linearBgTitle;
        private RatioImageView riImage;
        private RelativeLayout relImage;
    }

    /**
     * Empties the list in place without notifying the view, so a notify call must follow for the
     * grid to drop its cells.
     */
    public void clearList(){
        if (this.lists != null && this.lists.size() > 0){
            this.lists.clear();
        }
    }

    /**
     * Stores the chosen option's content id and redraws every cell. The previous choice loses its
     * highlight because only one id is held.
     */
    public  void notiaSelect(int id){
        this.selectIdPos = id;
        notifyDataSetChanged();
    }
}

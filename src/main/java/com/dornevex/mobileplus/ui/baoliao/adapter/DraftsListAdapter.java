/*
 * Lists saved drafts in a ListView and runs a multi-select delete mode over them. Each newly
 * inflated row is remembered in viewList, and setEdit and reset walk that list to show or hide
 * every row's checkbox. Checkbox changes go through OnSelected, which keeps each draft's selected
 * flag and removeList in step and informs the OnRemoveChangeListener. removeSaveContentItem then
 * drops the collected drafts and refreshes the list. setSaveContentList must run before the first
 * getView, because it creates viewList.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.bean.SaveContentModle;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱list的适配器
 * **/
public class DraftsListAdapter extends BaseAdapter implements ImageLoaderInterface{
    private Context mContext;
    private List<SaveContentModle> saveContentList = new ArrayList<>();
    private LayoutInflater mInflater;
    //记录item的引用
    private ArrayList<View> viewList;
    //点击删除的集合
    private List<SaveContentModle> removeList;
    /**
     * Told after each checkbox-driven change to removeList and after each bulk removal.
     */
    private OnRemoveChangeListener listener;

    public DraftsListAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Uses the given list object itself and starts an empty viewList. Rows inflated for an earlier
     * list are then no longer reached by setEdit or reset.
     */
    public void setSaveContentList(List<SaveContentModle> list){
        viewList = new ArrayList<>();
        saveContentList = list;
    }

    public List<SaveContentModle> getSaveContentlist(){
        return saveContentList;
    }

    /**
     * Removes by equals from the shared list. It does not notify the view or touch removeList.
     */
    public void removeOne(SaveContentModle modle) {
        if (saveContentList != null) {
            saveContentList.remove(modle);
        }
    }

    /**
     * Empties the list in place, which also empties the caller's list because it is the same
     * object. No notify is sent.
     */
    public void clearData() {
        if (saveContentList != null) {
            saveContentList.clear();
        }
    }

    @Override
    public int getCount() {
       if (saveContentList == null){
           return 0;
       }
       return saveContentList.size();
    }

    @Override
    public Object getItem(int position) {
        if (saveContentList == null){
            return null;
        }
        return saveContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when items before it are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        SaveContentModle modle = saveContentList.get(position);
        if (convertView == null){
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.baoliao_drafts_item,null);
            holder.title = (TextView)view.findViewById(R.id.drafts_item_title);
            holder.creatTime = (TextView)view.findViewById(R.id.drafts_item_time);
            holder.imageView = (ImageView)view.findViewById(R.id.drafts_item_left_img);
            holder.imageView1 = (ImageView)view.findViewById(R.id.drafts_item_left_img1);
            holder.imageView2 = (ImageView)view.findViewById(R.id.drafts_item_left_img2);
            holder.imageView3 = (ImageView)view.findViewById(R.id.drafts_item_left_img3);
            holder.videoicon = (ImageView)view.findViewById(R.id.drafts_item_videoIcon);
            holder.cbChoose = (CheckBox) view.findViewById(R.id.drafts_item_delete_cb);
            holder.draftsItemImgLayout = (LinearLayout)view.findViewById(R.id.drafts_item_leftimg_layout);
            //添加实例对象引用
            viewList.add(view);
            // The holder is stored as the view's tag, so recycled rows, setEdit and reset can
            // reach the child views.
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        if (modle.hasImg()) {
            if (modle.hasImgList()){
                holder.imageView.setVisibility(View.GONE);
                holder.draftsItemImgLayout.setVisibility(View.VISIBLE);
                setImage(modle,holder);
            }else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.draftsItemImgLayout.setVisibility(View.GONE);
                String uri = "file://" + modle.getImgUrl();
                imageLoader.displayImage(uri, holder.imageView, options);
            }
        }else {
            holder.imageView.setVisibility(View.GONE);
            holder.draftsItemImgLayout.setVisibility(View.GONE);
        }

        // A video draft shows the icon. If it has an image list, the grid setup is repeated, so
        // that case ends the same as in the block above.
        if (modle.hasVideo()) {
            holder.videoicon.setVisibility(View.VISIBLE);
            if ( !modle.hasImg() )holder.imageView.setVisibility(View.GONE);
            if (modle.hasImgList()){
                holder.imageView.setVisibility(View.GONE);
                holder.draftsItemImgLayout.setVisibility(View.VISIBLE);
                setImage(modle,holder);
            }
        }else {
            holder.videoicon.setVisibility(View.GONE);
        }

        holder.title.setText(modle.getMessage());
        holder.creatTime.setText(modle.getTime());
        // The listener is attached before setChecked, so setChecked on a reused row calls this
        // draft's OnSelected. That call returns early because the box is set to the draft's own
        // stored state. Reversing the order would fire the previous draft's listener and change
        // that draft's selection.
        holder.cbChoose.setOnCheckedChangeListener(new OnSelected(modle));
        holder.cbChoose.setChecked(modle.isSelected());
        return view;
    }

    private void setImage(SaveContentModle modle,ViewHolder holder){
        //遍历图片集合链接,设置对应顺序的图片
        for (int i = 0; i < 3; i++) {
           String str = i < modle.getImgUrlList().size() ? "file://" + modle.getImgUrlList().get(i) : null;
            if (i == 0) {
                imageLoader.displayImage(str, holder.imageView1, options);
            }
            if (i == 1) {
                imageLoader.displayImage(str, holder.imageView2, options);
            }
            if (i == 2) {
                imageLoader.displayImage(str, holder.imageView3, options);
            }
        }
    }

    //设置item选中事件布局可见
    public void setEdit() {
        // Starts a new removeList holding the drafts that are still selected. Checkboxes must only be
        // toggled after this, because OnSelected writes to removeList.
        if (viewList == null) return;
        removeList = new ArrayList<>();
        if (saveContentList != null) {
            for (SaveContentModle m : saveContentList) {
                if (m.isSelected()) removeList.add(m);
            }
        }
        // Only rows inflated since the last setSaveContentList are in viewList. Rows inflated
        // after this call are not touched here.
        for (int i = 0 ; i < viewList.size() ; i++) {
            ViewHolder holder = (ViewHolder)viewList.get(i).getTag();
            holder.cbChoose.setVisibility(View.VISIBLE);
        }
    }

    //取消item选中事件布局可见，状态复位
    public void reset() {
        // Hides every checkbox again but leaves each draft's selected flag and removeList
        // unchanged. A later setEdit rebuilds removeList from the flags still set.
        if (viewList == null) return;
        for (int i = 0 ; i < viewList.size() ; i++) {
            ViewHolder holder = (ViewHolder)viewList.get(i).getTag();
            holder.cbChoose.setVisibility(View.GONE);
        }
    }

    //返回需要删除的草稿集合
    public List<SaveContentModle> getRemoveList() {
        // Returns null before the first setEdit and after removeSaveContentItem.
        return removeList;
    }

    //根据集合选择去除列表项中的数据
    public void removeSaveContentItem() {
        // Does nothing unless setEdit has built removeList. Drafts are removed from the shared
        // list by equals. removeList then goes back to null, so another setEdit is needed before
        // further checkbox changes are tracked. The listener is told before the view refreshes.
        if (removeList == null) return;
        for (int i = 0; i < removeList.size(); i++) {
            saveContentList.remove(removeList.get(i));
        }
        removeList = null;
        if (listener != null) {
            listener.onChange();
        }
            notifyDataSetChanged();
    }

    class OnSelected implements CompoundButton.OnCheckedChangeListener {
        private final SaveContentModle content;

        public OnSelected(SaveContentModle c) {
            this.content = c;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Returns early when the change only repeats the draft's stored state, as happens when
            // getView calls setChecked, so binding never edits removeList. The index checks keep a
            // draft from being added twice or removed when it is absent.
            if (content.isSelected() == isChecked) return;
            int i = removeList.indexOf(content);
            if (isChecked) {
                if (i < 0) {
                    removeList.add(content);
                }
            } else {
                if (i > -1) {
                    removeList.remove(content);
                }
            }
            // The listener runs before setSelected. During onChange, removeList is already updated
            // but the draft's isSelected still holds the old value.
            if (listener != null) {
                listener.onChange();
            }
            content.setSelected(isChecked);
        }
    }

    public static class ViewHolder{
        ImageView imageView,videoicon;
        TextView title,creatTime;
        LinearLayout draftsItemImgLayout;
        ImageView imageView1,imageView2,imageView3;
        CheckBox cbChoose;
    }


    public interface OnRemoveChangeListener {
        void onChange();
    }

    public void setOnRemoveChangeListener(OnRemoveChangeListener listener) {
        this.listener = listener;
    }


}

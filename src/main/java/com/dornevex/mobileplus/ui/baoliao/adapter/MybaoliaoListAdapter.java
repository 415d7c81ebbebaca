/*
 * A RecyclerView adapter that shows BaoliaoContent items as mybaoliao_list_item rows. Each row
 * gets a title, an audit-status label coloured by status code, an optional image and a video icon.
 * Items only accumulate through setContentList, and removeAllList empties them; neither method
 * notifies the RecyclerView of the change. The image loader and its display options are inherited
 * from ImageLoaderInterface.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.bean.BaoliaoContent;
import com.dornevex.mobileplus.ui.viewholder.MybaoliaoViewHolder;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class MybaoliaoListAdapter  extends RecyclerView.Adapter<MybaoliaoViewHolder>
									implements ImageLoaderInterface{
	
	private List<BaoliaoContent> contentList = new ArrayList<BaoliaoContent>();
    private Context mcontext;
	
	public MybaoliaoListAdapter(Context context){
        mcontext = context;
	}

	public void removeAllList(){
        contentList.clear();
	}

	/**
	 * Appends to the current items rather than replacing them, so calling it twice with the same
	 * list shows every item twice. A null argument makes ArrayList.addAll throw
	 * NullPointerException.
	 */
	public void setContentList(List<BaoliaoContent> list){
		if(contentList == null){
            contentList = new ArrayList<BaoliaoContent>();
		}
        contentList.addAll(list);
	}
	
	@NonNull
	@Override
	public MybaoliaoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.mybaoliao_list_item, parent, false);
		return new MybaoliaoViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull MybaoliaoViewHolder holder, int position) {
		// getItem returns null for positions at or past the list size, and the null check then
		// leaves the row unbound.
		BaoliaoContent content = (BaoliaoContent)getItem(position);
		if(content != null){
			holder.titleText.setText(content.getTitle());
			Resources resources = mcontext.getResources();
			// Status 0 to 3 each set their own label and colour. Any other value leaves the text
			// and colour the recycled holder already had.
			if(content.getStatus() == 0){
				holder.typeView.setText("未审核");
				holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_not));
			}else if(content.getStatus() == 1){
				holder.typeView.setText("审核通过");
				holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_suceed));
			}else if(content.getStatus() == 2){
				holder.typeView.setText("审核未通过");
				holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_fail));
			}else if(content.getStatus() == 3) {
				holder.typeView.setText("取消已通过审核");
				holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_fail));
			}
			
			if(content.hasImg()){
				holder.imageView.setVisibility(View.VISIBLE);
			    // imageLoader and options are not declared here, so they come from
			    // ImageLoaderInterface.
			    imageLoader.displayImage(content.getImgUrl(), holder.imageView, options);
			}else{
				holder.imageView.setVisibility(View.GONE);
			}
			
			if(content.hasVideo()){
				holder.videoIcon.setVisibility(View.VISIBLE);
			}else{
				holder.videoIcon.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public int getItemCount() {
		if(contentList == null) return 0;
		return contentList.size(); 
	}	
	
	/**
	 * Positions at or past the end give null instead of throwing, but a negative position still
	 * throws from List.get.
	 */
	public Object getItem(int position){
		if(position < contentList.size()){
			return contentList.get(position);
		}
		return null;
	}

}

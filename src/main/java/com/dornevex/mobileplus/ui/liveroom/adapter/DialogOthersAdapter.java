/*
 * Supplies the same image rows as the RecyclerView version, but for an AdapterView, loading each
 * Content's image URL through the loader and options inherited from ImageLoaderInterface. getView
 * reuses a passed-in row when one exists and keeps that row's ImageView in a holder stored as the
 * row's tag.
 */
package com.dornevex.mobileplus.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;

import java.util.List;

/**
 * 	鲜花打赏页面 礼物列表Adapter
 */
public class DialogOthersAdapter extends BaseAdapter implements ImageLoaderInterface {
	
	private List<Content> send_List;
	private Context mContext;
	
	public void setSend_List(List<Content> send_List) {
		this.send_List = send_List;
	}

	public DialogOthersAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		if(send_List == null){
			return 0;
		}
		return send_List.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null with no list, which matches getCount returning zero.
		if(send_List == null){
			return null;
		}
		return send_List.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an item's id changes when the list shifts.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its holder attached as the tag only the first time; reused
		// rows recover the holder from that tag, so both branches must agree on it.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_flower_others_item, null);
			holder.photo_url = (ImageView) convertView.findViewById(R.id.photo_url);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Content content = send_List.get(position);
		// Null entries skip the image load.
		if (content != null) {
			imageLoader.displayImage(content.getImgUrl(), holder.photo_url, optionsPhoto);
		}
		return convertView;
	}
	
	class ViewHolder{
		public ImageView photo_url;
	}
}

/*
 * Shows a list of nearby stations in a RecyclerView, one row per BikeDistance, with the address
 * and the distance rounded down to whole metres or kilometres. The caller hands over a whole list
 * through addData, which replaces the current one and redraws everything; until then the adapter
 * reports zero rows.
 */
package com.dornevex.mobileplus.ui.rentbike.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.rentbike.bean.BikeDistance;

import java.util.ArrayList;

public class NearDistanceListAdapter extends RecyclerView.Adapter<NearDistanceListAdapter.NearDistanceHolder> {

    private Context mContext;
    private Activity mActivity;
    private ArrayList<BikeDistance> bdList;

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException here.
     */
    public NearDistanceListAdapter(Context context) {
        mContext = context;
        mActivity = (Activity)mContext;
    }

    /**
     * Keeps the caller's list reference, does not copy it, and notifies a full refresh; passing
     * null empties the view.
     */
    public void addData(ArrayList<BikeDistance> bdList) {
        this.bdList = bdList;
        notifyDataSetChanged();
    }

    @Override
    public NearDistanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NearDistanceHolder holder = null;

        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_near_rent_distance, parent, false);
                holder = new NearDistanceHolder(view);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(NearDistanceHolder holder, int position) {
        // A null list or a null entry leaves the recycled row showing whatever it was last bound
        // to.
        if(null != bdList) {
            BikeDistance bikeData = bdList.get(position);
            if(null != bikeData) {
                //获取的备用单车距离
                int bikeDistance = (int)bikeData.getBikeDistance();

                holder.tvBikeName.setText("距 " + bikeData.getAddress() + " ");

                StringBuffer bikeDistanceBuffer = new StringBuffer();
                // Below 1000 the value is shown in metres, for example 650 gives "650 米"; at 1000
                // and above it is divided as integers, so 1500 gives "1公里" and 2999 gives "2公里".
                if(bikeDistance < 1000) {
                    bikeDistanceBuffer.append(bikeDistance + " 米");
                } else {
                    bikeDistanceBuffer.append((bikeDistance / 1000) + "公里");
                }
                holder.tvBikeDistance.setText(bikeDistanceBuffer.toString());

                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind is attempted before addData.
        return bdList == null ? 0 : bdList.size();
    }

    public class NearDistanceHolder extends RecyclerView.ViewHolder{
        private View view;
        private TextView tvBikeName;
        private TextView tvBikeDistance;

        /**
         * Looks up both text views once per holder so onBindViewHolder can reuse them.
         */
        public NearDistanceHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvBikeName = (TextView) itemView.findViewById(R.id.tv_bike_name);
            tvBikeDistance = (TextView) itemView.findViewById(R.id.tv_bike_distance);
        }
    }
}

/*
 * Lists the user's delivery addresses, each row showing the receiver, a masked phone number, the
 * full address and a default marker drawn as a left-hand icon. Taps on the default marker, edit,
 * delete and the row itself all go to one listener with the tapped view and the row position, so
 * the listener tells the actions apart by view. The bound address is also stored as the row's tag.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.listener.MyOnItemClickListener;

import java.util.List;

public class UserReceiveAddressAdapter extends RecyclerView.Adapter<UserReceiveAddressAdapter
        .MyViewHolder> {

    //地址列表
    private List<UserReceiveAddress> addressList;
    //上下文实例
    private Context context;
    private MyOnItemClickListener listener;

    public UserReceiveAddressAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter after replacing the list.
     */
    public void setAddressList(List<UserReceiveAddress> addressList) {
        this.addressList = addressList;
    }

    /**
     * The listener is handed to each view holder when it is created, so it has to be set before
     * the list first lays out rows; holders created earlier keep a null listener and ignore taps.
     */
    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_userreceiveaddress, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (addressList != null) {
            UserReceiveAddress userReceiveAddress = addressList.get(position);

            // setCompoundDrawables draws nothing for a drawable without bounds, so both icons get
            // bounds from their intrinsic minimum size.
            Drawable chooseIcon2 = context.getResources().getDrawable(R.mipmap.tickicon_red2);
            chooseIcon2.setBounds(0, 0, chooseIcon2.getMinimumWidth(), chooseIcon2.getMinimumHeight());

            //带边框未选中的图片
            Drawable b = context.getResources().getDrawable(R.mipmap.circleicon);
            b.setBounds(0, 0, b.getMinimumWidth(), b.getMinimumHeight());

            holder.receiverName.setText(userReceiveAddress.getReceiverName());
            String phone = userReceiveAddress.getPhone();
            // Masks the middle four digits, so 13812345678 becomes 138****5678. The phone string
            // must have at least seven characters for substring.
            holder.receiverPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            // Province, city, county and detail address are joined with no separator.
            holder.userdetailaddress.setText(userReceiveAddress.getProvince() + userReceiveAddress.getCity() + userReceiveAddress.getCounty() + userReceiveAddress.getDetailAddress());
            if (userReceiveAddress.isDefaultAddress()) {
                holder.chooseDefauleAddress.setCompoundDrawables(chooseIcon2, null, null, null);
            } else {
                holder.chooseDefauleAddress.setCompoundDrawables(b, null, null, null);
            }

            // Stores the address on the row view, so code that holds only that view can get it
            // back with getTag.
            holder.item_view.setTag(userReceiveAddress);
        }
    }

    @Override
    public int getItemCount() {

        if (addressList != null) {
            return addressList.size();
        }
        return 0;
    }

    /**
     * Returns null for an empty or missing list.
     */
    public UserReceiveAddress getItem(int position) {

        if (addressList != null && addressList.size() > 0) {
            return addressList.get(position);
        }
        return null;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyOnItemClickListener myOnItemClickListener;
        TextView receiverName, receiverPhone, userdetailaddress, chooseDefauleAddress, useraddress_modify, useraddress_delete;
        RelativeLayout item_view;


        public MyViewHolder(View itemView, MyOnItemClickListener myOnItemClickListener) {
            super(itemView);

            //初始化接收人姓名
            receiverName = itemView.findViewById(R.id.receiverName);
            receiverPhone = itemView.findViewById(R.id.receiverPhone);
            userdetailaddress = itemView.findViewById(R.id.userdetailaddress);
            chooseDefauleAddress = itemView.findViewById(R.id.chooseDefauleAddress);
            useraddress_modify = itemView.findViewById(R.id.useraddress_modify);
            useraddress_delete = itemView.findViewById(R.id.useraddress_delete);
            item_view = itemView.findViewById(R.id.item_view);

            chooseDefauleAddress.setOnClickListener(this);
            useraddress_modify.setOnClickListener(this);
            useraddress_delete.setOnClickListener(this);
            item_view.setOnClickListener(this);

            this.myOnItemClickListener = myOnItemClickListener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
            // updating, and that value is passed through unchanged.
            if (myOnItemClickListener != null) {
                myOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

    }
}

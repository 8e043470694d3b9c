/*
 * Shows a list of address records in a RecyclerView, one address_list_item row per entry of the
 * list given to the constructor. onCreateViewHolder inflates a row, and AddressViewHolder looks up
 * its five child views once. onBindViewHolder then fills those views from the entry at that
 * position. Tapping a row's edit view hands the view and its position to the listener set through
 * setOnItemClickListener; that listener is read when the tap happens, not when the row is bound.
 */
package com.ixvoria.jy.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoria.jy.R;
import com.ixvoria.jy.bean.my.AddressListBean;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter{

    /**
     * Held by reference, not copied. getItemCount reads its size directly, so the list must not be
     * null.
     */
    public List<AddressListBean.DataBean> addressList;

    public Context context;
    public AddressItemClickListener onItemClickListener = null;

    public AddressListAdapter(Context context, List<AddressListBean.DataBean> answers) {
        this.context = context;
        this.addressList = answers;
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressViewHolder) {
            // An is_default value of 1 shows the marker image. Any other value hides it with GONE,
            // so the image takes no space in the row.
            if(addressList.get(position).getIs_default() == 1){
                ((AddressViewHolder) holder).defaultImageView.setVisibility(View.VISIBLE);
            } else {
                ((AddressViewHolder) holder).defaultImageView.setVisibility(View.GONE);
            }

            ((AddressViewHolder) holder).nameView.setText(addressList.get(position).getName());
            ((AddressViewHolder) holder).addressView.setText(addressList.get(position).getPro_name() + addressList.get(position).getCity_name() + addressList.get(position).getArea_name() + addressList.get(position).getDetail());
            // The address text above joins province, city, area and detail with no separators
            // between them.
            String phone = addressList.get(position).getPhone();

            // Only an 11-character phone is masked. Characters 0–2 and 7–10 are kept and the
            // middle four become asterisks, so "12345678901" is shown as "123****8901". A phone of
            // any other length is shown unchanged.
            if (phone.length() == 11){
                String p1 = phone.substring(0,3);
                String p2 = phone.substring(7,11);
                phone = p1 + "****" + p2;
            }

            ((AddressViewHolder) holder).phoneView.setText(phone);
            ((AddressViewHolder) holder).editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was bound.
                    onItemClickListener.onItemClick(view,position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.address_list_item, parent, false);
        return new AddressViewHolder(view, viewType);
    }

    /**
     * Callback for taps on a row's edit view. It receives the tapped view and the row position.
     */
    public interface AddressItemClickListener{
        void onItemClick(View view, int position);
    }

    /** 设置回调监听 */
    public void setOnItemClickListener(AddressItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView phoneView;
        public final TextView addressView;
        public final TextView editView;
        public final ImageView defaultImageView;

        /**
         * viewType is passed through from onCreateViewHolder but is not read here.
         */
        public AddressViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            nameView         = itemView.findViewById(R.id.user_name);
            phoneView        = itemView.findViewById(R.id.phone);
            defaultImageView = itemView.findViewById(R.id.image);
            editView = itemView.findViewById(R.id.edit);
            addressView = itemView.findViewById(R.id.address);
        }
    }
}

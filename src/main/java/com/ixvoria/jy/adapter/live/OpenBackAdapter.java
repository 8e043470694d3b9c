/*
 * Shows replays grouped by date: each outer row is one LiveStreamListBean, with a date header
 * above a nested vertical RecyclerView. Each nested list uses an OpenBackTwoAdapter that receives
 * the group's sessions sorted by live_lat. setData swaps the whole group list and rebinds every
 * row.
 */
package com.ixvoria.jy.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.ixvoria.jy.bean.live.LiveStreamBean;
import com.ixvoria.jy.bean.live.LiveStreamListBean;

import app.util.DateUtil;
import app.util.ReflectUtils;

import java.util.List;

/**
 * 回播列表适配器，按日期分组
 */
public class OpenBackAdapter extends  RecyclerView.Adapter{
	
	/**
	 * Must be non-null, because getItemCount reads its size.
	 */
	public List<LiveStreamListBean> groups;
	public Activity activity;


	public OpenBackAdapter(List<LiveStreamListBean> groups, Activity activity) {
		this.groups = groups;
		this.activity = activity;
	}

	
	public void setOnItemClickListener(OpenBackListener listener){
	}
	
	/**
	 * notifyDataSetChanged rebinds every group, since the new list is not diffed against the old
	 * one.
	 */
	public void setData(List<LiveStreamListBean> groups){
		this.groups = groups;
		this.notifyDataSetChanged();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.openback_item, viewGroup, false);
		return new DateViewHolder(view);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		DateViewHolder dateViewHolder = (DateViewHolder) holder;
		String time = groups.get(position).getTime();
		List<LiveStreamBean.DataBean.ListBean> mch = groups.get(position).getList();
		// The time string must contain "年" with a numeric year before it, or the parse or
		// timeParts[1] throws; for the current year only the text after 年 is shown, with one
		// leading zero removed, e.g. "07月" becomes "7月".
		String[] timeParts = time.split("年");
		boolean currentYear = DateUtil.isCurrentYear(Integer.valueOf(timeParts[0]));
		String s = timeParts[1];
		if (currentYear ==true){

			if (!s.startsWith("0")){
				dateViewHolder.dateText.setText(s);
			}else{
				String sub = s.substring(1);
				dateViewHolder.dateText.setText(sub);
			}
		}else{
			dateViewHolder.dateText.setText(time);
		}
		if ((mch != null)) {
			// Sorts the group's own list in place by live_lat in "desc" order before a new nested
			// adapter is built for this bind.
			ReflectUtils.sortByObj(mch, "live_lat", "desc");
			OpenBackTwoAdapter mchAdapter = new OpenBackTwoAdapter(mch, activity, position);
			RecyclerView.LayoutManager galleryLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
			dateViewHolder.listView.setLayoutManager(galleryLayoutManager);
			dateViewHolder.listView.setAdapter(mchAdapter);
			mchAdapter.setListener(new OpenBackTwoAdapter.OpenBackListener() {
			});
		} else {
			// Clears the nested list so a recycled holder does not keep the previous group's rows.
			dateViewHolder.listView.setAdapter(null);
		}
	}


	@Override
	public int getItemCount() {
		//返回group的数量
		return groups.size();
	}


	public final class DateViewHolder extends RecyclerView.ViewHolder {
		//头布局的字段声明
		public TextView dateText;
		public RecyclerView listView;

		public DateViewHolder(View itemView) {
			super(itemView);
			//绑定头布局的view
			dateText = itemView.findViewById(R.id.time1);
			listView = itemView.findViewById(R.id.mch_list);

		}
	}

	public interface OpenBackListener{
	}
}

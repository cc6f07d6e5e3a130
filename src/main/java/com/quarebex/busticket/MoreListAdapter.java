/*
 * Builds the rows of a More-screen list from a label array, one row per label. Each row's text is
 * its label, and its background is chosen by the row's place in the list.
 */
package com.quarebex.busticket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/*
 * 管理App更多界面的列表中布局样式
 */
class MoreListAdapter extends BaseAdapter {
	final MoreActivity activity;
	private LayoutInflater inflater;// inflater布局器
	private String[] labels;
	
	public MoreListAdapter(MoreActivity activity,String[] labels) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);		
		this.labels = labels;
	}
	
	@Override
	public int getCount() {
		return labels.length;
	}
	@Override
	public Object getItem(int arg0) {
		return labels[arg0];
	}
	@Override
	public long getItemId(int arg0) {
		// The position doubles as the row id.
		return arg0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View textView = inflater.inflate(R.layout.more_item, null);
		TextView txt1 = (TextView) textView.findViewById(R.id.more_item_label); 
		txt1.setText(labels[position]);
		
		/* 根据项数设置背景 */
		if (labels.length==1) {
			setItemBackground(textView,R.drawable.listview_p);
		}else if(labels.length==2){
			if (position==0) {
				setItemBackground(textView,R.drawable.listview_n);
			}else if(position == labels.length-1){
				setItemBackground(textView,R.drawable.listview_w);
			}
		}else {
			if (position==0) {
				setItemBackground(textView,R.drawable.listview_n);
			}else if(position == labels.length-1){
				setItemBackground(textView, R.drawable.listview_w);
			}else {
				setItemBackground(textView,R.drawable.listview_center);
			}
		}
		return textView;
	}
	
	/**
	 * 设置列表项的背景
	 * @param textView 列表项视图
	 * @param itemType	背景资源id
	 */
	private void setItemBackground(View textView,int itemType) {
		textView.setBackgroundDrawable(activity.getResources().getDrawable(itemType));
	}
}

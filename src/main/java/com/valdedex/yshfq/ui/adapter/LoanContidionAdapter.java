/*
 * A ListView adapter over plain strings that shows each loan condition in one text view, reusing
 * rows through a ViewHolder held in the view tag. A number prefix is added only when there is more
 * than one condition.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseP2pAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LoanContidionAdapter extends BaseP2pAdapter<String> {

	public LoanContidionAdapter(Context ct, List<String> list) {
		super(ct, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String bean = getItem(position);
		ViewHolder holder = null;
		// A new row is inflated and scaled with AutoUtils only when no recycled view is passed in.
		// Otherwise the holder stored in the tag is reused, which skips repeat findViewById
		// lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(ct).inflate(
					R.layout.item_loan_condition, null, false);
			AutoUtils.autoSize(convertView);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// With three items, position 0 shows "1、" plus the text; a list with a single item shows
		// it with no prefix.
		if (list.size() > 1) {
			bean = position + 1 + "、" + bean;
		}
		holder.contentTv.setText(bean);

		return convertView;

	}

	class ViewHolder {
		TextView contentTv;

		public ViewHolder(View convertView) {
			contentTv = convertView.findViewById(R.id.contentTv);

		}
	}

}

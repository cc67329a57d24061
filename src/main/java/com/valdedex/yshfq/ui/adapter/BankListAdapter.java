/*
 * Each row comes from the bank at that position: its name is set as text, and its logo is loaded
 * from the bank's logo address by the shared image loader. Rows are read straight from the list
 * given to the constructor, so nothing is drawn that the screen has not put there.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.ListBaseAdapter;
import com.valdedex.yshfq.base.SuperViewHolder;
import com.valdedex.yshfq.model.BankListSupportBean;

import java.util.List;

/**
 * The supported banks: logo and name. The caller's list is kept by reference; the screen refills
 * it and calls notifyDataSetChanged.
 */
public class BankListAdapter extends ListBaseAdapter<BankListSupportBean.BankInfo> {

    public BankListAdapter(Context context, List<BankListSupportBean.BankInfo> list) {
        super(context);
        // This assignment comes after super(context), so it replaces whatever value the base
        // constructor left in mDataList.
        mDataList = list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bank_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        BankListSupportBean.BankInfo bank = mDataList.get(position);
        ImageView iv_bank_logo = holder.getView(R.id.iv_bank_logo);
        TextView tv_bank_name = holder.getView(R.id.tv_bank_name);
        tv_bank_name.setText(bank.bankName);
        // bank_error is passed for both slots of ILoader.Options, so the same picture stands in
        // whichever slot the loader uses.
        ILFactory.getLoader().loadNet(iv_bank_logo, bank.bank_logo,
                new ILoader.Options(R.mipmap.bank_error, R.mipmap.bank_error));
    }
}

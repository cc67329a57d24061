/*
 * Shows BaseCodeValue options as single-choice entries and keeps the selection flag on the entries
 * themselves. getView reuses the CheckHolder stored in the row's tag and shows each entry's value
 * and checked state. setSelection takes a tapped position, toggles that entry, clears all the
 * others and writes the tapped value into a CustomModel. Nothing here redraws the rows, so new
 * flags appear only when getView runs again.
 */
package com.valdedex.yshfq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseP2pAdapter;
import com.valdedex.yshfq.model.BaseCodeValue;
import com.valdedex.yshfq.model.CustomModel;
import com.valdedex.yshfq.widget.RadioEntryItemView;

import java.util.List;

public class RadioEntryGridAdapter extends BaseP2pAdapter{

    /**
     * The model given at construction; setSelection writes into the model passed as its own
     * argument instead.
     */
    CustomModel customModel;

    public RadioEntryGridAdapter(Context ct, List<BaseCodeValue> list, CustomModel customModel) {
        super(ct, list);
        this.customModel = customModel;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckHolder mHolder;
        final BaseCodeValue entity = (BaseCodeValue)list.get(position);
        if(convertView == null){
            convertView = inflater.inflate(R.layout.layout_item_radio_select, parent, false);
            mHolder = new CheckHolder(convertView);
            convertView.setTag(mHolder);
        }else{
            mHolder = (CheckHolder) convertView.getTag();
        }

        mHolder.mRadioEntryItemView.checkBox.setText(entity.getValue());
        mHolder.mRadioEntryItemView.setChecked(entity.isInSelected());
        // Copies the widget's checked state back into the entry, so the stored flag matches what
        // setChecked actually left on the view.
        entity.setIsInSelected(mHolder.mRadioEntryItemView.isChecked());


        return convertView;
    }

    public void setSelection(int position, CustomModel customModel) {
        for(int i=0;i < list.size();i++) {
            if(i == position) {
                BaseCodeValue entity = (BaseCodeValue) list.get(position);
                // Because this toggles, a second tap on the same position deselects it while its
                // value is still written to the model. For example, tapping position 2 twice
                // leaves no entry selected, yet the model holds position 2's value.
                entity.setIsInSelected(!entity.isInSelected());
                customModel.setEnterValue(entity.getValue());
            } else
                ((BaseCodeValue) list.get(i)).setIsInSelected(false);
        }
    }

    public static class CheckHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.singleView)
        RadioEntryItemView mRadioEntryItemView;
        public CheckHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}

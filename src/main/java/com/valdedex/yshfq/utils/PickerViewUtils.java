/*
 * Builds a three-level option picker titled for city selection, styled with fixed colors and
 * sizes, attached to the stored activity and filled from getCityList.
 */
package com.valdedex.yshfq.utils;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.valdedex.yshfq.base.BaseActivity;

import java.util.List;

public class PickerViewUtils {
    private BaseActivity mActivity;

    public PickerViewUtils(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Each call builds a new picker and returns it without showing it; setSelectOptions(0, 0)
     * starts the first two wheels on their first entries.
     */
    public OptionsPickerView getCityPickerView() {
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
            }
        }).setTitleText("选择城市").setContentTextSize(16).setDividerColor(Color.parseColor("#bbbbbb")).setSelectOptions(0, 0).setBgColor(Color.WHITE).setTitleBgColor(Color.parseColor("#F7F7F7")).setTitleColor(Color.parseColor("#333333")).setCancelColor(Color.parseColor("#666666")).setSubmitColor(Color.parseColor("#FF6D21")).setTextColorCenter(Color.parseColor("#000000")).isCenterLabel(false).setBackgroundId(0x66000000).setTitleSize(17).build();
        // Levels 0, 1 and 2 of the city data feed the first, second and third wheels.
        pvCustomOptions.setPicker(getCityList(0), getCityList(1), getCityList(2));
        return pvCustomOptions;
    }

    private List getCityList(int i) {
        //省份
        String[] item1 = new String[]{"广东省", "江西省", "湖南省"};
        String[][][][] item2 = new String[][][][]{{{{"广东省"}}}, {{{"江西省"}}}, {{{"湖南省"}}}};

        return null;
    }
}

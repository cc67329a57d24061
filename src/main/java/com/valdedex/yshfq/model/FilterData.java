/*
 * Picker item whose getPickerViewText supplies the shown name to the pickerview library, while the
 * id is the value the caller passes on. Both fields are fixed at construction.
 */
package com.valdedex.yshfq.model;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 选择器里的一项：显示的名称和上送的 id
 */
public class FilterData implements IPickerViewData {

    private String name;
    private String id;

    public FilterData(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}

/*
 * Stand-in for Android-PickerView's (com.bigkoo.pickerview) IPickerViewData: an option that
 * supplies its own row text to OptionsPickerView.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}

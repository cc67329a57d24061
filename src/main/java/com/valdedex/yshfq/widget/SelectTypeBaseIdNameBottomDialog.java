package com.valdedex.yshfq.widget;

import android.content.Context;

import com.valdedex.yshfq.model.BaseIdName;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom sheet of SelectTypeListBottomDialogWithString for id/name pairs: it lists the names,
 * and the listener gets the chosen entry's index in the given list (the caller reads the id and
 * name from there).
 */
public class SelectTypeBaseIdNameBottomDialog extends SelectTypeListBottomDialogWithString {

    public SelectTypeBaseIdNameBottomDialog(Context context, List<BaseIdName> items,
                                            DialogManager.OnSelectedListener listener) {
        super(context, namesOf(items), listener);
    }

    private static List<String> namesOf(List<BaseIdName> items) {
        List<String> names = new ArrayList<>();
        if (items != null) {
            for (BaseIdName item : items) {
                names.add(item == null ? "" : item.getName());
            }
        }
        return names;
    }
}

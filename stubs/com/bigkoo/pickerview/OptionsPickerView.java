/*
 * Stand-in for Android-PickerView's (com.bigkoo.pickerview) OptionsPickerView: a bottom panel over
 * a dimmed screen, with a title bar ("取消", title, "确定") and one to three linked option
 * columns (plain NumberPickers; the second column lists the children of the first column's
 * choice, the third those of the second's). "确定" reports the chosen indexes to
 * OnOptionsSelectListener.onOptionsSelect(options1, options2, options3, view) and closes the
 * panel; "取消", a tap on the dimmed area or Back close it without a choice. Options that
 * implement IPickerViewData show getPickerViewText(), others their toString().
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        /** Indexes chosen in each column; 0 for columns that are not shown. */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int contentTextSize = 18;
        private int titleSize = 18;
        private int bgColor = Color.WHITE;
        private int titleBgColor = 0xFFF5F5F5;
        private int titleColor = Color.BLACK;
        private int cancelColor = 0xFF057DFF;
        private int submitColor = 0xFF057DFF;
        private int textColorCenter = 0xFF2A2A2A;
        private int backgroundId = 0x66000000;
        private int option1;
        private int option2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Text size of the options, in sp. */
        public Builder setContentTextSize(int sizeSp) {
            this.contentTextSize = sizeSp;
            return this;
        }

        /**
         * Colour of the lines around the chosen row. The columns are platform NumberPickers, which
         * draw those lines in the theme's colour, so this colour is not used.
         */
        public Builder setDividerColor(int color) {
            return this;
        }

        /** Rows chosen when the panel opens, in the first and second column. */
        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        /** Colour of the option texts (applied where the platform allows it, API 29+). */
        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        /**
         * Whether unit labels are drawn only beside the chosen row. No labels are given to this
         * picker, so there is nothing to place.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** Colour of the dimmed area around the panel (ARGB, e.g. 0x66000000). */
        public Builder setBackgroundId(int color) {
            this.backgroundId = color;
            return this;
        }

        /** Title text size, in sp. */
        public Builder setTitleSize(int sizeSp) {
            this.titleSize = sizeSp;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener mListener;
    private final Dialog mDialog;
    private final LinearLayout mColumnsLayout;
    private final NumberPicker[] mColumns = new NumberPicker[3];
    private final int[] mInitialSelection;

    private int mColumnCount;
    private List<?> mOptions1;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;

    private OptionsPickerView(Builder builder) {
        Context context = builder.context;
        mListener = builder.listener;
        mInitialSelection = new int[]{builder.option1, builder.option2, 0};
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(builder.backgroundId);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(builder.bgColor);
        panel.setClickable(true); // taps on the panel do not reach the dimmed area
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (44 * density + 0.5f)));

        int buttonPadding = (int) (16 * density + 0.5f);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(builder.cancelColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(buttonPadding, 0, buttonPadding, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(builder.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit.setGravity(Gravity.CENTER);
        submit.setPadding(buttonPadding, 0, buttonPadding, 0);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v);
            }
        });
        titleBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mColumnsLayout = new LinearLayout(context);
        mColumnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(mColumnsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < mColumns.length; i++) {
            final int column = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // pick, don't type
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(builder.textColorCenter);
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentTextSize, context.getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    onColumnChanged(column);
                }
            });
            mColumns[i] = picker;
            mColumnsLayout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        mDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(root);
        setColumns(0);
    }

    /** One column. */
    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Two linked columns: options2Items.get(i) lists the choices under options1Items.get(i). */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Three linked columns: options3Items.get(i).get(j) lists the choices under the second column's j. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options2Items == null ? null : options3Items;
        setColumns(mOptions3 != null ? 3 : mOptions2 != null ? 2 : 1);
        fillColumn(0, mOptions1, mInitialSelection[0]);
        fillColumn(1, level2(mColumns[0].getValue()), mInitialSelection[1]);
        fillColumn(2, level3(mColumns[0].getValue(), mColumns[1].getValue()), mInitialSelection[2]);
    }

    public void show() {
        mDialog.show();
    }

    private void setColumns(int count) {
        mColumnCount = count;
        for (int i = 0; i < mColumns.length; i++) {
            mColumns[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
    }

    private void onColumnChanged(int column) {
        if (column == 0) {
            fillColumn(1, level2(mColumns[0].getValue()), 0);
        }
        if (column <= 1) {
            fillColumn(2, level3(mColumns[0].getValue(), mColumns[1].getValue()), 0);
        }
    }

    private List<?> level2(int index1) {
        return item(mOptions2, index1);
    }

    private List<?> level3(int index1, int index2) {
        List<? extends List<?>> lists = item(mOptions3, index1);
        return item(lists, index2);
    }

    private static <T> T item(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void fillColumn(int column, List<?> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, size)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            texts[i] = textOf(items.get(i));
        }
        NumberPicker picker = mColumns[column];
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }

    private static String textOf(Object option) {
        if (option instanceof IPickerViewData) {
            String text = ((IPickerViewData) option).getPickerViewText();
            return text == null ? "" : text;
        }
        return option == null ? "" : String.valueOf(option);
    }

    /**
     * Reports the chosen rows and closes. The indexes are checked against the lists, so a column
     * that was changed without its change notice still gives an index inside its list; when a
     * shown column has nothing to choose (or setPicker was never given options), nothing is
     * reported.
     */
    private void submit(View v) {
        if (mColumnCount == 0) {
            mDialog.dismiss();
            return;
        }
        int[] chosen = new int[3];
        List<?> items = mOptions1;
        for (int i = 0; i < mColumnCount; i++) {
            int size = items == null ? 0 : items.size();
            if (size == 0) {
                mDialog.dismiss();
                return;
            }
            chosen[i] = Math.min(mColumns[i].getValue(), size - 1);
            items = i == 0 ? level2(chosen[0]) : level3(chosen[0], chosen[1]);
        }
        mDialog.dismiss();
        if (mListener != null) {
            mListener.onOptionsSelect(chosen[0], chosen[1], chosen[2], v);
        }
    }
}

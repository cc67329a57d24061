/*
 * Builds the choice sheet entirely in code: the constructor stacks a scrollable column of tappable
 * text rows, with thin dividers between them, above a separate cancel row, then sets the dialog
 * window to span the screen width at the bottom. Each choice row's click handler dismisses the
 * sheet and then passes its own index to the listener, while the cancel row only dismisses.
 * makeRow gives every row the same centred, single-line look, with the caller choosing only the
 * text and colour.
 */
package com.valdedex.yshfq.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdedex.yshfq.R;

import java.util.List;

/**
 * A bottom sheet listing texts to choose from, with a "取消" row under them. Tapping an entry
 * closes the sheet and tells the listener the entry's index in the list; "取消", Back or a touch
 * outside close it without a choice. Beyond six entries the list scrolls.
 */
public class SelectTypeListBottomDialogWithString extends Dialog {
    private static final int VISIBLE_ROWS = 6;

    public SelectTypeListBottomDialogWithString(Context context, List<String> items,
                                                final DialogManager.OnSelectedListener listener) {
        super(context, R.style.action_sheet);
        // Sizes are given in dp and turned into pixels, so a 50dp row is 100px at density 2.
        float density = context.getResources().getDisplayMetrics().density;
        int rowHeight = (int) (50 * density);
        // Divider thickness is half a dp but never under one pixel: at density 1.5, 0.75 truncates
        // to 0 and is raised to 1; at density 3 it is 1.
        int line = Math.max(1, (int) (0.5f * density));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // A null list is treated as empty, so the sheet then shows only the cancel row.
        int count = items == null ? 0 : items.size();
        for (int i = 0; i < count; i++) {
            // Dividers go only between rows, so n choices get n - 1 dividers.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(0xFFE5E5E5);
                list.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, line));
            }
            // The loop index is copied into a final local so that each anonymous listener captures
            // its own position.
            final int position = i;
            TextView row = makeRow(context, items.get(i), 0xFF333333);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs; with a null listener a tap only
                    // closes it.
                    dismiss();
                    if (listener != null) {
                        listener.onSelected(position);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // With more than six choices the scroll area is capped at six rows, for example 6 * 100px
        // = 600px at density 2 for eight choices; otherwise it wraps its rows.
        int listHeight = count > VISIBLE_ROWS ? VISIBLE_ROWS * rowHeight : LinearLayout.LayoutParams.WRAP_CONTENT;
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight));

        TextView cancel = makeRow(context, "取消", 0xFF666666);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
        cancelParams.topMargin = (int) (8 * density);
        root.addView(cancel, cancelParams);

        // Android requires window features to be requested before content is set, so this call
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.action_sheet_animation);
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width and wrapped height, together with BOTTOM gravity, make the sheet span the
            // screen width along its bottom edge.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    private static TextView makeRow(Context context, String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        row.setSingleLine(true);
        return row;
    }
}

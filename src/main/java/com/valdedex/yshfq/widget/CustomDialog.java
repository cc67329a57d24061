package com.valdedex.yshfq.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog around a view of the caller's, made with CustomDialog.Builder: the view, its window
 * size (from dimension resources), the theme, whether a touch outside closes it, and click
 * listeners for views inside it (found by id).
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Builder builder) {
        super(builder.context, builder.style);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        for (int i = 0; i < builder.clickListeners.size(); i++) {
            View child = builder.view.findViewById(builder.clickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(builder.clickListeners.valueAt(i));
            }
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = builder.width;
            params.height = builder.height;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    public static final class Builder {
        private final Context context;
        private int style;
        private View view;
        private boolean cancelTouchout;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The dialog's theme (a style resource); without it the default dialog theme is used.
         */
        public Builder style(int resStyle) {
            this.style = resStyle;
            return this;
        }

        /**
         * The dialog's content; it must be set before build().
         */
        public Builder view(View view) {
            this.view = view;
            return this;
        }

        /**
         * Whether a touch outside the dialog closes it.
         */
        public Builder cancelTouchout(boolean cancel) {
            this.cancelTouchout = cancel;
            return this;
        }

        /**
         * The window height, read from a dimension resource.
         */
        public Builder heightDimenRes(int dimenRes) {
            this.height = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * The window width, read from a dimension resource.
         */
        public Builder widthDimenRes(int dimenRes) {
            this.width = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * Sets the click listener of the content's view with this id (applied in build(); an id
         * the content lacks is ignored).
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            clickListeners.put(viewRes, listener);
            return this;
        }

        /**
         * Makes the dialog, without showing it.
         */
        public CustomDialog build() {
            if (view == null) {
                throw new IllegalStateException("CustomDialog.Builder needs a view");
            }
            return new CustomDialog(this);
        }
    }
}

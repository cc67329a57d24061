/*
 * Builds and shows the app's standard alert-style dialogs. Builder collects a title, a message or
 * custom view, and up to two button labels with listeners. createDialog inflates a layout and
 * fills views found by framework ids, choosing among no buttons, a single button, or a pair. Each
 * button wired there runs its optional listener and then dismisses. The static helpers are preset
 * Builder calls that mostly show the result at once; the loading helpers build plain Dialogs from
 * their own layouts instead.
 */
package com.valdedex.yshfq.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.utils.PhoneUtils;

public class ShoveDialog extends Dialog {
    /**
     * A {@link android.app.Dialog} builder.
     * <p/>
     * This class provide a standard interface to build a {@link android.app.Dialog}
     * .
     */
    public static class Builder {
        /**
         * Resolves resource ids to text and supplies the inflater in createDialog.
         */
        private Context context;
        private int theme;
        /**
         * Zero means unset; createDialog then substitutes the default shove_dialog layout.
         */
        private int layoutRes;
        private String title;
        private String message;
        /**
         * When set, it replaces the message area entirely.
         */
        private View customView;
        /**
         * A null label means that button is not shown; the listener alone decides nothing.
         */
        private String positiveText;
        private DialogInterface.OnClickListener positive;
        private String negativeText;
        private DialogInterface.OnClickListener negative;

        public Builder(Context context) {
            this(context, R.style.base_shove_dialog);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder setLayout(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            positiveText = (String) context.getText(positiveButtonText);
            positive = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            positiveText = positiveButtonText;
            positive = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            negativeText = (String) context.getText(negativeButtonText);
            negative = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            negativeText = negativeButtonText;
            negative = listener;
            return this;
        }

        @SuppressWarnings("deprecation")
		@SuppressLint("InflateParams")
        public ShoveDialog createDialog() {
            // An int field starts at 0, so skipping setLayout selects the default layout.
            if (layoutRes == 0) {
                layoutRes = R.layout.shove_dialog;
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root view's own layout_* attributes are not applied
            // until setContentView.
            View view = inflater.inflate(layoutRes, null);
        

            // The dialog is created before the buttons are wired so each click handler can pass it
            // to the listener and dismiss it.
            final ShoveDialog dialog = new ShoveDialog(context, theme);
            dialog.setContentView(view);
    

            TextView tvTitle = view.findViewById(android.R.id.title);
            final TextView tvMessage = view.findViewById(android.R.id.message);
            // In these layouts button1 holds the negative action and button2 the positive one.
            final Button btnNegative = view.findViewById(android.R.id.button1);
            final Button btnPositive = view.findViewById(android.R.id.button2);
            ViewGroup panelContent = view.findViewById(android.R.id.content);
            // The custom view goes into the content panel, and the message's parent container is
            // hidden.
            if (customView != null) {
                panelContent.addView(customView);
                panelContent.setVisibility(View.VISIBLE);
                ((ViewGroup) tvMessage.getParent()).setVisibility(View.GONE);
            } else {
            	// Only the message path styles text, through TextStyle with the jx_dominate_text
            	// color.
            	TextStyle msgTs = new TextStyle(context.getResources().getColor(R.color.jx_dominate_text), 16);
            	tvMessage.setText(msgTs.clear().span(message).getText());
            }
            // The title row is shown only for a non-empty title; otherwise it keeps the layout's
            // visibility, as with the null title from the four-argument showConfirmDialog.
            if(!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                ((ViewGroup) tvTitle.getParent()).setVisibility(View.VISIBLE);
            }
            // With neither label set, for example showViewDialog(context, view), the whole button
            // bar is removed.
            if (positiveText == null && negativeText == null)
                view.findViewById(R.id.dialog_btn_container).setVisibility(View.GONE);
            else {
                // Positive-only case. If the layout has a button3, the paired row is hidden, the
                // single button shown, and the method returns here. If not, control falls through
                // to the pair path, which hides the negative button.
                if (positiveText != null && negativeText == null) {
                    Button btnSingle = view.findViewById(android.R.id.button3);
                    if (btnSingle != null) {
                        ((View) btnPositive.getParent()).setVisibility(View.GONE);
                        ((View) btnSingle.getParent()).setVisibility(View.VISIBLE);
                        btnSingle.setText(positiveText);
                        btnSingle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A null listener is allowed; the click then only dismisses.
                                if (positive != null) {
                                    positive.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                                dialog.dismiss();
                            }
                        });
                        return dialog;
                    }
                }

                if (positiveText != null) {
                    btnPositive.setText(positiveText);
                    btnPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (positive != null) {
                                positive.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Unlabelled buttons are hidden individually so the remaining one stands alone
                    // in the row.
                    btnPositive.setVisibility(View.GONE);
                }

                if (negativeText != null) {
                    btnNegative.setText(negativeText);
                    btnNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (negative != null) {
                                negative.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    btnNegative.setVisibility(View.GONE);
                }
            }

            return dialog;
        }
    }
    
    /**
     * The cancel button has a null listener, so tapping it just dismisses.
     */
    public static Dialog showConfirmDialog(Context context, String msg, DialogInterface.OnClickListener positiveClick) {
        Dialog dialog = new ShoveDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", positiveClick)
                .setNegativeButton("取消", null)
                .createDialog();
        dialog.show();
        return dialog;
    }
    public static Dialog showConfirmDialog(Context context, String msg,DialogInterface.OnClickListener positive,DialogInterface.OnClickListener negative) {
    	// Passes a null title, so no title row is made visible.
    	return showConfirmDialog(context,null, msg, positive, negative);
    }
    public static Dialog showConfirmDialog(Context context,String title, String msg,DialogInterface.OnClickListener positive,DialogInterface.OnClickListener negative) {
    	Dialog dialog = new ShoveDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", positive)
                .setNegativeButton("取消", negative)
                .createDialog();
    	dialog.show();
    	return dialog;
    }
    public static Dialog showConfirmDialog(Context context,String title, String msg,String posTxt,DialogInterface.OnClickListener positive,String cancelTxt,DialogInterface.OnClickListener negative) {
    	Dialog dialog = new ShoveDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(posTxt, positive)
                .setNegativeButton(cancelTxt, negative)
                .createDialog();
    	dialog.show();
    	return dialog;
    }
    public static Dialog showConfirmDialog(Context context, String msg,String positiveBtn, 
    		DialogInterface.OnClickListener positiveClick,String negativeBtn,DialogInterface.OnClickListener negativeClick) {
        Dialog dialog = new ShoveDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(positiveBtn, positiveClick)
                .setNegativeButton(negativeBtn, negativeClick)
                .createDialog();
        dialog.show();
        return dialog;
    }

    /**
     * A confirm dialog whose positive button does not dismiss it, so the caller must dismiss it,
     * for example once the entered input is accepted. It sits near the bottom, and an outside tap
     * does not close it.
     */
    public static Dialog getPassWordConfirmDialog(Context context, String msg,String positiveBtn,
            DialogInterface.OnClickListener positiveClick,String negativeBtn,DialogInterface.OnClickListener negativeClick) {
        final Dialog dialog = new ShoveDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(positiveBtn, positiveClick)
                .setNegativeButton(negativeBtn, negativeClick)
                .createDialog();

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        boolean isPortrait = metrics.widthPixels < metrics.heightPixels;

        // Width is 90% of the screen in portrait and 80% otherwise; for example, a 1080-pixel-wide
        // portrait screen gives 972.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * (isPortrait ? 0.9F : 0.8F));
        // Copies the existing window attributes first, so the theme's other settings survive the
        // overrides below.
        params.copyFrom(win.getAttributes());
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        // Offsets the dialog upward from the bottom edge by 60 dp converted through PhoneUtils.
        params.y = PhoneUtils.dpToPx(context, 60);
        win.setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
        // button2 is the positive button wired in createDialog's pair path.
        Button positiveButton = dialog.findViewById(android.R.id.button2);
        // Replaces the default listener so the dialog stays open after the positive click
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveClick.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        dialog.show();
        return dialog;
    }
    public static Dialog showMessageDialog(Context context,String msg, DialogInterface.OnClickListener positiveClick,String title) {
        Dialog dialog = new ShoveDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", positiveClick)
                .createDialog();
        dialog.show();
        return dialog;
    }   
    /**
     * The dismiss listener runs on every dismissal, whether from the OK button, the back key or an
     * outside tap.
     */
    public static Dialog showMessageDialog(Context context,String msg, DialogInterface.OnDismissListener dismissClick,String title) {
        Dialog dialog = new ShoveDialog.Builder(context)
        		.setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .createDialog();
        dialog.setOnDismissListener(dismissClick);
        dialog.show();
        return dialog;
    }

    public static Dialog showMessageDialog(Context context, String msg,String title) {
        Dialog dialog = new ShoveDialog.Builder(context)
        		.setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .createDialog();
        dialog.show();
        return dialog;
    }
    /**
     * Custom view with a single confirm button; the single-button layout is used when the layout
     * provides one.
     */
    public static Dialog showViewDialog(Context context, View view,DialogInterface.OnClickListener positive) {
        Dialog dialog = new ShoveDialog.Builder(context)
                .setCustomView(view)
                .setPositiveButton("确定", positive)
                .createDialog();
        dialog.show();
        return dialog;
    }
    /**
     * No labels are set, so the button bar is removed and the dialog closes only through
     * cancelling.
     */
    public static Dialog showViewDialog(Context context, View view) {
        Dialog dialog = new ShoveDialog.Builder(context)
                .setCustomView(view)
                .createDialog();
        dialog.show();
        return dialog;
    }
    public static Dialog showViewDialog(Context context,String title, View view) {
        Dialog dialog = new ShoveDialog.Builder(context)
        		.setTitle(title)
                .setCustomView(view)
                .createDialog();
        dialog.show();
        return dialog;
    }
    public static Dialog showViewDialog(Context context, View view,String title,String confirm ,DialogInterface.OnClickListener positive) {
        Dialog dialog = new ShoveDialog.Builder(context)
        		.setTitle(title)
                .setCustomView(view)
                .setPositiveButton(confirm, positive)
                .createDialog();
        dialog.show();
        return dialog;
    }
    public static Dialog showViewDialog(Context context, View view,String title,String confirm ,DialogInterface.OnClickListener positive, String cancel,DialogInterface.OnClickListener negative) {
        Dialog dialog = new ShoveDialog.Builder(context)
        		.setTitle(title)
                .setCustomView(view)
                .setPositiveButton(confirm, positive)
                .setNegativeButton(cancel, negative)
                .createDialog();
        dialog.show();
        return dialog;
    }
    /**
     * Same as the seven-argument showViewDialog but returned unshown, so the caller can adjust it
     * before calling show.
     */
    public static Dialog getViewDialog(Context context, View view,String title,String confirm ,DialogInterface.OnClickListener positive, String cancel,DialogInterface.OnClickListener negative) {
        return new ShoveDialog.Builder(context)
        		.setTitle(title)
                .setCustomView(view)
                .setPositiveButton(confirm, positive)
                .setNegativeButton(cancel, negative)
                .createDialog();
    }

    public ShoveDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A theme of 0 makes Dialog fall back to the default dialog theme from the context.
     */
    public ShoveDialog(Context context) {
        this(context, 0);
    }

    /**
     * Builds, but does not apply, full-width, wrap-content parameters from the dialog's current
     * ones. The caller passes them to setAttributes. The dialog needs an owner activity, since its
     * resources are read from it.
     */
    public static WindowManager.LayoutParams createLayoutParams(Dialog dialog) {
        Activity context = dialog.getOwnerActivity();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        boolean isPortrait = metrics.widthPixels < metrics.heightPixels;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return lp;
    }
	/**
	 * Returns an unshown, non-cancelable progress dialog whose width is the screen width minus
	 * PhoneUtils.dpToPx(context, 100).
	 */
	public static Dialog getLoadingDialog(Context context,Object loadingtip) {
		Dialog dialog = new Dialog(context, R.style.netLoadingDialog);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.custom_progress_dialog);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = 	PhoneUtils.getScreenWidth(context)-PhoneUtils.dpToPx(context, 100);
		window.setGravity(Gravity.CENTER_VERTICAL);
		
		TextView titleTxtv = dialog.findViewById(R.id.dialog_tv);
		// The tip may be literal text or a string resource id; any other type, null included,
		// leaves the layout's default text.
		if (loadingtip instanceof String) {
			titleTxtv.setText((String) loadingtip);
		}
		if (loadingtip instanceof Integer) {
			// The unboxed Integer selects setText(int), so the value is treated as a string
			// resource id.
			titleTxtv.setText(((Integer)loadingtip));
		}
		
		return dialog;
	}
	
	/**
	 * Same as getLoadingDialog but sized to the full screen width and height from PhoneUtils.
	 */
	public static Dialog getLoadingFullScreenDialog(Context context,Object loadingtip) {
		Dialog dialog = new Dialog(context, R.style.netLoadingDialog);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.custom_progress_dialog_full_screen);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = 	PhoneUtils.getScreenWidth(context);
		lp.height =PhoneUtils.getScreenHeight(context);
		window.setGravity(Gravity.CENTER_VERTICAL);
		
		TextView titleTxtv = dialog.findViewById(R.id.dialog_tv);
		if (loadingtip instanceof String) {
			titleTxtv.setText((String) loadingtip);
		}
		if (loadingtip instanceof Integer) {
			titleTxtv.setText(((Integer)loadingtip));
		}
		
		return dialog;
	}

}

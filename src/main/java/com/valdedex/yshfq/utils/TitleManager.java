package com.valdedex.yshfq.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedex.yshfq.R;

/**
 * Drives the title bar that is part of each screen's layout: a left area (back icon and/or text),
 * the title text and a right area (text and/or icon). The views are found by id in the activity
 * or in the given root view; a view the layout does not have is skipped.
 */
public class TitleManager {

    public interface LeftLayoutListener {
        void leftOnListener();
    }

    public interface RightLayoutListener {
        void rightOnListener();
    }

    private final Activity mActivity;
    private final View mLeftLayout;
    private final ImageView mLeftImg;
    private final TextView mLeftText;
    private final TextView mTitleText;
    private final View mRightLayout;
    private final ImageView mRightImg;
    private final TextView mRightText;

    public TitleManager(Activity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * For a fragment: the title bar inside rootView.
     */
    public TitleManager(View rootView) {
        this(findActivity(rootView.getContext()), rootView);
    }

    private TitleManager(Activity activity, View root) {
        mActivity = activity;
        mLeftLayout = root.findViewById(R.id.left_layout);
        mLeftImg = root.findViewById(R.id.title_left_img);
        mLeftText = root.findViewById(R.id.title_left_text);
        mTitleText = root.findViewById(R.id.title_text);
        mRightLayout = root.findViewById(R.id.right_layout);
        mRightImg = root.findViewById(R.id.title_right_img);
        mRightText = root.findViewById(R.id.title_right_text);
    }

    /**
     * Shows the left area with text textRes and icon imgRes (0 hides either one). A tap finishes
     * the activity, unless the screen has its own handler on the left area.
     */
    public void setLeftLayout(int textRes, int imgRes) {
        setLeftLayout(textRes, imgRes, null);
    }

    /**
     * Like setLeftLayout(int, int), but a tap calls listener instead (null: finish the activity).
     */
    public void setLeftLayout(int textRes, int imgRes, final LeftLayoutListener listener) {
        setText(mLeftText, textRes);
        setImage(mLeftImg, imgRes);
        if (mLeftLayout != null) {
            mLeftLayout.setVisibility(View.VISIBLE);
            if (listener == null && mLeftLayout.hasOnClickListeners()) {
                return;
            }
            mLeftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.leftOnListener();
                    } else if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            });
        }
    }

    public void setTitleTxt(String title) {
        if (mTitleText != null) {
            mTitleText.setText(title == null ? "" : title);
        }
    }

    public void setTitleTxt(int titleRes) {
        if (mTitleText != null) {
            mTitleText.setText(titleRes);
        }
    }

    /**
     * Shows the right area with text textRes and icon imgRes (0 hides either one); a tap calls
     * listener.
     */
    public void setRightLayout(int textRes, int imgRes, final RightLayoutListener listener) {
        setText(mRightText, textRes);
        setImage(mRightImg, imgRes);
        if (mRightLayout != null) {
            mRightLayout.setVisibility(View.VISIBLE);
            mRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.rightOnListener();
                    }
                }
            });
        }
    }

    private static void setText(TextView view, int textRes) {
        if (view == null) {
            return;
        }
        if (textRes == 0) {
            view.setText("");
            view.setVisibility(View.GONE);
        } else {
            view.setText(textRes);
            view.setVisibility(View.VISIBLE);
        }
    }

    private static void setImage(ImageView view, int imgRes) {
        if (view == null) {
            return;
        }
        if (imgRes == 0) {
            view.setImageDrawable(null);
            view.setVisibility(View.GONE);
        } else {
            view.setImageResource(imgRes);
            view.setVisibility(View.VISIBLE);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

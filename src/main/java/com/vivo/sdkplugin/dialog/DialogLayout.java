/*
 * Builds a dialog view in code: a white, rounded, vertical panel with a centred title, a grey
 * content text and a row of two equal buttons. Sizes are given in dp and sp and converted against
 * the display metrics, so they scale with screen density. Callers fill in the texts and click
 * handlers through the four getters and size the view with getDefaultLayoutParams(). The
 * constructor does not read the style argument, whose enum has a single value.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The content of the library's dialogs: a title, a text and two buttons side by side.
 */
public class DialogLayout extends LinearLayout {

    public enum DialogStyle {
        DEFAULT
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public DialogLayout(Context context) {
        this(context, DialogStyle.DEFAULT);
    }

    public DialogLayout(Context context, DialogStyle style) {
        super(context);
        setOrientation(VERTICAL);
        // One 16dp value pads the panel on all sides and also pads the content text above and
        // below.
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        setBackground(background);

        titleView = text(18, Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
        contentView = text(14, Color.DKGRAY);
        // Vertical padding only, so the content stands apart from the title and the buttons.
        contentView.setPadding(0, padding, 0, padding);
        addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        leftButton = text(16, Color.GRAY);
        rightButton = text(16, Color.BLUE);
        for (TextView button : new TextView[]{leftButton, rightButton}) {
            button.setGravity(Gravity.CENTER);
            // A width of 0 with weight 1 makes the two buttons split the row evenly; each is 44dp
            // tall.
            buttons.addView(button, new LinearLayout.LayoutParams(0, dp(44), 1f));
        }
        addView(buttons);
    }

    private TextView text(float sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    /**
     * Converts dp to pixels and truncates: 16dp at density 2.0 gives 32 px, and at 1.5 gives 24
     * px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        // 280dp wide, with the height wrapping the content.
        return new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}

/*
 * Lays out a mute icon and then a close label from left to right, centred vertically. applyStyle
 * loads the close background and both mute icons by name, and setMuteUi later picks one of the two
 * icons. adjustPosition works only once the bar sits in a parent whose layout params carry
 * margins.
 */
package com.vivo.mobilead.unified.base.view.appcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageAssetLoader;

/**
 * Bar over an app-card ad's video: the close button and the mute state, placed at a margin above
 * the card ({@link BaseAppCardView}).
 */
public class TopBarView extends LinearLayout {
    private final TextView closeView;
    private final ImageView muteView;
    private Drawable muteIcon;
    private Drawable unmuteIcon;

    public TopBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        muteView = new ImageView(context);
        // A square of 24 dp, converted to pixels.
        addView(muteView, new LayoutParams(DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 24)));
        closeView = new TextView(context);
        closeView.setText("Close");
        closeView.setTextColor(Color.WHITE);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Puts a 10 dp gap between the icon and the label.
        closeParams.leftMargin = DensityUtils.dip2px(context, 10);
        addView(closeView, closeParams);
    }

    public void setCloseTextColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a known color name, and
        // throws IllegalArgumentException for anything it cannot parse.
        closeView.setTextColor(Color.parseColor(color));
    }

    public void applyStyle(String closeIcon, String muteIconName, String unmuteIconName) {
        closeView.setBackground(ImageAssetLoader.loadDrawable(getContext(), closeIcon));
        muteIcon = ImageAssetLoader.loadDrawable(getContext(), muteIconName);
        unmuteIcon = ImageAssetLoader.loadDrawable(getContext(), unmuteIconName);
    }

    public void adjustPosition(Context context, int bottomMargin) {
        // When the params have no margins, the call leaves the bar where it is.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.bottomMargin = bottomMargin;
            // Setting the params again makes the new margin take effect on the next layout.
            setLayoutParams(lp);
        }
    }

    public void setMuteUi(boolean mute) {
        // Until applyStyle is called both icons are null, so this clears the image.
        muteView.setImageDrawable(mute ? muteIcon : unmuteIcon);
    }

    public void setRewardCloseBg(Drawable background) {
        // Replaces any close background that applyStyle set.
        closeView.setBackground(background);
    }
}

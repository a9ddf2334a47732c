/*
 * Draws a horizontal row of star images for a score. The constructors chain down to initResources,
 * which loads three star bitmaps, takes the star size from the empty star's pixel size, starts at
 * five stars rated 5 and builds the child views. setRating clamps the score and rebuilds every
 * child, choosing a full, half or empty image for each star. onMeasure reports a width worked out
 * from the star count, size and spacing, not from the children.
 */
package com.vivo.ad.endingcard;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageAssetLoader;

/**
 * 自定义星级评分控件
 *
 */
public class StarRatingView extends LinearLayout {
    private int starCount;
    private float rating;
    private int starWidth;
    private int starHeight;
    private Bitmap starEmpty;
    private Bitmap starFull;
    private Bitmap starHalf;
    private boolean firstNoMargin = false;
    private int starSpacing;

    public StarRatingView(Context context) {
        this(context, null);
    }

    /**
     * Called only from the three-argument constructor. starWidth and starHeight must be set before
     * addStarViews, since each child's LayoutParams take those values when the child is created.
     */
    private void initResources(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        starEmpty = ImageAssetLoader.loadBitmap(context, ByteDecoderAlt.registry(new byte[0], 74));
        starFull = ImageAssetLoader.loadBitmap(context, StringDecryptor.decrypt2(new byte[0], 178));
        starHalf = ImageAssetLoader.loadBitmap(context, StringDecryptor.decrypt2(new byte[0], 111));
        starWidth = starEmpty.getWidth();// px
        starHeight = starEmpty.getHeight();// px
        starCount = 5;
        rating = 5;
        starSpacing = DensityUtils.dip2px(context, 3);
        addStarViews(getContext());
    }

    /**
     * 允许设置星星的大小
     */
    public void setStarSize(int width, int height) {
        if (width > 0 && height > 0) {
            this.starWidth = DensityUtils.dip2px(getContext(), width);
            this.starHeight = DensityUtils.dip2px(getContext(), height);
        }
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the stars times the star width, plus the gaps between them, plus 10 px. For
        // example, five 20 px stars with 6 px spacing give 100 + 24 + 10 = 134. Height is one
        // star.
        setMeasuredDimension(
                starCount * starWidth + (starCount - 1) * starSpacing + 10, starHeight);
    }

    /**
     * Only read when stars are built, so it takes effect on the next setRating call.
     */
    public void setFirstNoMargin(boolean firstNoMargin) {
        this.firstNoMargin = firstNoMargin;
    }

    /**
     * 设置星级分数，触发视图刷新
     */
    public void setRating(float rating) {
        // Scores are held between 4 and starCount: 7 becomes 5, 2.5 becomes 4, and 4.5 stays as it
        // is.
        if (rating > starCount) {
            this.rating = starCount;
        } else if (rating < 4) {
            this.rating = 4;
        } else {
            this.rating = rating;
        }
        // 移除原视图
        removeAllViews();
        // 按新的评分从新创建视图
        addStarViews(getContext());

    }

    public StarRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context);

    }

    private void addStarViews(Context context) {
        for (int i = 0; i < starCount; i++) {
            ImageView starView = new ImageView(context);
            LinearLayout.LayoutParams params = new LayoutParams(starWidth,
                    starHeight);
            if (!firstNoMargin || i > 0) {
                params.leftMargin = starSpacing;
            }
            // Star i is full when the score is above i+1, empty below i+0.3, half from i+0.3 to
            // i+0.7, and full above that. For 4.5, stars 0 to 3 are full and star 4 is half; for
            // 4.8, star 4 is full.
            if (rating > i + 1) {
                starView.setImageBitmap(starFull);
            } else if (rating < i + 0.3F) {
                starView.setImageBitmap(starEmpty);
            } else if (rating >= i + 0.3F && rating <= i + 0.7F) {
                starView.setImageBitmap(starHalf);
            } else {
                starView.setImageBitmap(starFull);
            }
            addView(starView, params);
        }
    }
}

/*
 * Overlays a text label on an image inside one frame, and can clip both to a rectangle with four
 * separately rounded corners. The constructor adds a NativeImageImp and then a transparent
 * TextView, both filling the frame and centered, so the text draws over the image. Most public
 * setters forward straight to one of those two children. The four radius setters only store values
 * that draw() reads on its next pass. The IView methods route the virtual-view framework's measure
 * and layout calls onto the ordinary View measure and layout methods.
 */
package com.vivo.mobilead.unified.base.nativeview;

import app.crypto.ByteDecoderAlt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.advv.vaf.virtualview.view.image.NativeImageImp;
import com.vivo.mobilead.util.Logger;

import java.io.File;

public class RoundCornerImageText extends FrameLayout implements IView {

    private NativeImageImp image;
    private TextView text;

    /**
     * Corner radii in canvas units; when all four are zero, draw() skips clipping entirely.
     */
    private int borderTopLeftRadius = 0, borderTopRightRadius = 0, borderBottomLeftRadius = 0,
            borderBottomRightRadius = 0;

    /**
     * Kept as fields and reset on each clipped draw, so a draw pass allocates only the radii
     * array.
     */
    private Path clipPath = new Path();
    private RectF clipRect = new RectF();

    public RoundCornerImageText(Context context) {
        super(context);

        image = new NativeImageImp(context);
        LayoutParams imgLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imgLp.gravity = Gravity.CENTER;
        addView(image, imgLp);

        // FIT_XY stretches the image to the whole frame regardless of aspect ratio until
        // setScaleType changes it.
        image.setScaleType(ImageView.ScaleType.FIT_XY);


        text = new TextView(context);
        text.setBackgroundColor(0x00000000);
        LayoutParams tvLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tvLp.gravity = Gravity.CENTER;
        addView(text, tvLp);

        // FrameLayout sets the will-not-draw flag by default, and with it set the parent can skip
        // this view's draw() and dispatch straight to the children, which would bypass the corner
        // clipping.
        setWillNotDraw(false);
    }

    public void loadImage(byte[] byteData, File file) {
        image.decode2Src(byteData, file);
    }



    ///////////////////////////////////////////需要同步暴露textview设置////////////////////////


    public void setPicBg(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    public void setScaleType(ImageView.ScaleType type){
        image.setScaleType(type);
    }

    public void setMaxLines(int maxLines) {
        // Calls setLines, so the label gets exactly maxLines lines of height rather than an upper
        // limit, the same effect as setLines below.
        text.setLines(maxLines);
    }

    public void setText(CharSequence txt) {
        text.setText(txt);
    }

    public void setTextSizeUnit(int unit, float textSize) {
        text.setTextSize(unit, textSize);
    }

    public void setGravity(int gravity) {
        text.setGravity(gravity);
    }

    public void setMaxWidth(int maxWidth) {
        text.setMaxWidth(maxWidth);
    }

    public void setMaxHeight(int maxHeight) {
        text.setMaxHeight(maxHeight);
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        text.setEllipsize(where);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setTvBg(int color) {
        text.setBackgroundColor(color);
    }

    public void setMaxEms(int maxems) {
        text.setMaxEms(maxems);
    }

    public void setPaintFlags(int paintFlags) {
        text.setPaintFlags(paintFlags);
    }

    public void setTypefaceStyle(Typeface tf, int style) {
        text.setTypeface(tf, style);
    }

    public void setLines(int lines) {
        text.setLines(lines);
    }

    public void setLineSpacingValues(float add, float mult) {
        text.setLineSpacing(add, mult);
    }

    /////////////////////////区域圆角////////////////////////////
    public void setBorderBottomLeftRadius(int borderBottomLeftRadius) {
        // None of the radius setters invalidates the view, so a new radius appears only when
        // something else triggers a redraw.
        this.borderBottomLeftRadius = borderBottomLeftRadius;
    }

    public void setBorderBottomRightRadius(int borderBottomRightRadius) {
        this.borderBottomRightRadius = borderBottomRightRadius;
    }

    public void setBorderTopLeftRadius(int borderTopLeftRadius) {
        this.borderTopLeftRadius = borderTopLeftRadius;
    }

    public void setBorderTopRightRadius(int borderTopRightRadius) {
        this.borderTopRightRadius = borderTopRightRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            if (borderTopLeftRadius == 0 && borderTopRightRadius == 0 &&
                    borderBottomLeftRadius == 0 && borderBottomRightRadius == 0) {
                super.draw(canvas);
                return;
            }
            // Uses the measured size, so the clip follows the last measure pass rather than the
            // current layout bounds if the two differ.
            clipRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            clipPath.reset();

            // addRoundRect reads the array as x/y radius pairs clockwise from the top-left corner,
            // and equal pairs give circular corners; e.g. top-left 16 with the rest 0 gives
            // {16,16,0,0,0,0,0,0}, rounding only that corner.
            final float[] radii = new float[8];
            radii[0] = radii[1] = borderTopLeftRadius;
            radii[2] = radii[3] = borderTopRightRadius;
            radii[4] = radii[5] = borderBottomRightRadius;
            radii[6] = radii[7] = borderBottomLeftRadius;
            clipPath.addRoundRect(clipRect, radii, Path.Direction.CCW);

            canvas.save();
            // Clipping before super.draw makes the rounded outline apply to the image, the text
            // and any background alike.
            canvas.clipPath(clipPath);
            super.draw(canvas);
        } catch (Exception e) {
            // Concatenating with an empty string turns a null message into the text "null"; after
            // any exception nothing more of the frame is drawn on that pass.
            String msg = "" + e.getMessage();
            Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 182), msg);
        }
    }










    @Override
    public void comLayout(int l, int t, int r, int b) {
        // This and the other IView methods add no logic of their own; they just map the
        // framework's com-prefixed calls onto the matching View methods.
        layout(l, t, r, b);
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        onLayout(changed, l, t, r, b);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

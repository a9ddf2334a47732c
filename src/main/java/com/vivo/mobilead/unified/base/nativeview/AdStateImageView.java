/*
 * Swaps one image element between two pictures, taken either from a pair of bitmaps or from a pair
 * of drawable resource IDs. A valid bitmap pair always wins; the resource IDs are consulted only
 * when no such pair is set. Each show call first sizes the view to the chosen picture's own width
 * and height and then displays it. Two string attributes, whose keys the constructor resolves
 * through the context's StringLoader, are captured by setAttribute as firstText and secondText so
 * callers can read them back.
 */
package com.vivo.mobilead.unified.base.nativeview;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;

public class AdStateImageView extends NativeImage {

    /**
     * Keys resolved at construction and compared against incoming keys in setAttribute(int,
     * String).
     */
    private int firstAttrId;
    private int secondAttrId;

    private String firstText;
    private String secondText;

    /**
     * Index 0 belongs to showFirstImage and index 1 to showSecondImage; either array is used only
     * when it holds exactly two entries.
     */
    private int[] resourceIds;
    private Bitmap[] bitmaps;

    public AdStateImageView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        StringLoader stringLoader = context.getStringLoader();
        firstAttrId = stringLoader.getStringId(ByteDecoderAlt.decode(new byte[]{}, 45), false);
        secondAttrId = stringLoader.getStringId(StringDecryptor.decrypt2(new byte[]{}, 217), false);

    }

    public static class AdStateImageViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdStateImageView(context, viewCache);
        }
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    /**
     * Uses the bitmap's pixel size, or the drawable's intrinsic size, as the auto dimensions so
     * the layout matches the picture. If there is no valid pair, no context, no resources or no
     * drawable, the current image is left as it was.
     */
    public void showFirstImage(){
        if(null != bitmaps && bitmaps.length == 2){
            setAutoDimX(bitmaps[0].getWidth());
            setAutoDimY(bitmaps[0].getHeight());
            setBitmap(bitmaps[0]);
        }else {
            if(null != resourceIds && resourceIds.length == 2){
                // The construction context can be null, in which case nothing is shown.
                Context context = mContext.forViewConstruction();
                if(null != context){
                    Resources resources = context.getResources();
                    if(null != resources){
                        Drawable drawable = resources.getDrawable(resourceIds[0]);
                        if(null != drawable){
                            setAutoDimX(drawable.getIntrinsicWidth());
                            setAutoDimY(drawable.getIntrinsicHeight());
                            setImageDrawable(drawable,false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as showFirstImage, but always takes index 1 of whichever pair is used.
     */
    public void showSecondImage(){
        if(null != bitmaps && bitmaps.length == 2){
            setAutoDimX(bitmaps[1].getWidth());
            setAutoDimY(bitmaps[1].getHeight());
            setBitmap(bitmaps[1]);
        }else {
            if(null != resourceIds && resourceIds.length == 2){
                Context context = mContext.forViewConstruction();
                if(null != context){
                    Resources resources = context.getResources();
                    if(null != resources){
                        Drawable drawable = resources.getDrawable(resourceIds[1]);
                        if(null != drawable){
                            setAutoDimX(drawable.getIntrinsicWidth());
                            setAutoDimY(drawable.getIntrinsicHeight());
                            setImageDrawable(drawable,false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean setAttribute(int key, String value) {
        // Base-class attributes are handled first; only keys the base rejects are matched against
        // the two resolved IDs.
        boolean ret = super.setAttribute(key, value);
        if (ret) {
            return true;
        }
        // If both IDs resolve to the same key, the first branch wins and secondText is never set.
        if (firstAttrId == key) {
            firstText = value;
            ret = true;
        } else if (secondAttrId == key) {
            secondText = value;
            ret = true;
        }
        return ret;
    }

    /**
     * Null arrays, or arrays that do not hold exactly two entries, are ignored and the previous
     * pair stays in place. An accepted array is stored by reference.
     */
    public void setBitmaps(Bitmap[] bitmaps) {
        if(null != bitmaps && bitmaps.length == 2){
            this.bitmaps = bitmaps;
        }
    }
}

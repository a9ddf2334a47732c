/*
 * Template node whose native view is a StarRatingView built from the framework's view-construction
 * context; setRating hands the value straight to it, with no clamping here.
 */
package com.vivo.mobilead.unified.base.nativeview;

import com.vivo.ad.endingcard.StarRatingView;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * Star rating of an app in an ad template.
 */
public class RatingView extends NativeViewBase {

    private final StarRatingView starView;

    public RatingView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        starView = new StarRatingView(context.forViewConstruction());
        __mNative = starView;
    }

    public void setRating(float rating) {
        starView.setRating(rating);
    }
}

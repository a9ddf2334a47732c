package com.vivo.mobilead.unified.base.view.appcard;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame holding an app card that slides up into view ({@link DialogSlideUpTask}).
 */
public class CardSlideView extends FrameLayout {

    private View cardView;

    public CardSlideView(Context context) {
        super(context);
    }

    public void setCardView(View cardView) {
        removeAllViews();
        this.cardView = cardView;
        addView(cardView);
    }

    public static View getCardView(CardSlideView owner) {
        return owner.cardView;
    }

    /** A slide of a card frame, run on its context. */
    public static class SlideAction {
        public final Context context;
        public final CardSlideView owner;

        public SlideAction(CardSlideView owner) {
            this.owner = owner;
            this.context = owner.getContext();
        }
    }
}

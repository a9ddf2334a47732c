/*
 * Ad mark label that, when tapped, builds and shows a centred AdPopup from the ad, position id and
 * listeners held by its current AdDialogBuilder. The view is made only through
 * AdDialogBuilder.build, which constructs it and passes itself to update; calling update again
 * swaps in another builder.
 */
package com.vivo.ad.list;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.yh.xckpjm.vivo.R;

/**
 * The "Ad" mark of an ad view; touching it opens the ad's feedback list ({@link AdPopup}).
 */
public class AdDialog extends TextView {

    /**
     * Must be set by update before the mark is clicked, since the click handler reads its fields.
     */
    private AdDialogBuilder builder;

    private AdDialog(Context context) {
        super(context);
        setText(R.string.ad_mark);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click makes a new popup. setAnchor(0, 0f) builds it, centres it with no
                // vertical offset and shows it. The builder's fields are read at click time, so a
                // later update changes only the popups that follow.
                new AdPopup.Builder(getContext()).setAd(builder.ad).setSourceId(builder.positionId)
                        .setOnShowListener(builder.showListener).setOnDismissListener(builder.dismissListener)
                        .setAnchor(0, 0f);
            }
        });
    }

    /** Takes the ad and listeners of a new builder. */
    public void update(AdDialogBuilder builder) {
        this.builder = builder;
    }

    public static class AdDialogBuilder {
        private final Context context;
        private final AdItem ad;
        private final String positionId;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;

        public AdDialogBuilder(Context context, AdItem ad, String positionId) {
            this.context = context;
            this.ad = ad;
            this.positionId = positionId;
        }

        public AdDialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public AdDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public AdDialog build() {
            // The constructor is private, so this is the only way to make the view, and the view
            // always has a builder from the start.
            AdDialog dialog = new AdDialog(context);
            dialog.update(this);
            return dialog;
        }
    }
}

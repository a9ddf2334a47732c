/*
 * Dialog that shows an ad's feedback event tree as a single list, made and shown only through
 * Builder.setAnchor. The constructor fills an AdItemAdapter with the ad's events. Each tap either
 * replaces the list with the tapped node's children or dismisses the dialog. Builder gathers the
 * ad and listeners, then setAnchor constructs the dialog, attaches the listeners, places its
 * window and shows it.
 */
package com.vivo.ad.list;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdTreeNode;

import java.util.ArrayList;

/**
 * Pop-up list of an ad's feedback choices (the ad's event tree). Choosing a node that has
 * children opens them; choosing a leaf closes the list.
 */
public class AdPopup extends Dialog {

    /**
     * The click handler shares this adapter: it reads the tapped node from it and swaps its items,
     * so the list shows one level at a time.
     */
    private final AdItemAdapter adapter;

    private AdPopup(Context context, AdItem ad) {
        super(context);
        adapter = new AdItemAdapter(context);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null or empty child list both count as a leaf, so that tap closes the dialog
                // instead of showing an empty list.
                ArrayList<AdTreeNode> children = adapter.getItem(position).getChildren();
                if (children != null && !children.isEmpty()) {
                    // The children replace the current items in place, with no way back to the
                    // parent. Any deeper level is also passed 1 as the second argument.
                    adapter.setItems(children, 1);
                } else {
                    dismiss();
                }
            }
        });
        setContentView(listView);
        // With a null ad the adapter is given no items and the dialog opens empty.
        if (ad != null) {
            adapter.setItems(ad.getEvents(), 0);
        }
    }

    public static class Builder {
        private final Context context;
        private AdItem ad;
        private String sourceId;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAd(AdItem ad) {
            this.ad = ad;
            return this;
        }

        public Builder setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /** Shows the list at the given gravity, moved by offset (a fraction of the screen height). */
        public AdPopup setAnchor(int gravity, float offset) {
            AdPopup popup = new AdPopup(context, ad);
            // The listeners are attached before show(), so the show listener is called for this
            // showing.
            popup.setOnShowListener(showListener);
            popup.setOnDismissListener(dismissListener);
            Window window = popup.getWindow();
            // If there is no window, the dialog is still shown, just without the gravity and
            // offset.
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // A gravity of 0 means centred; any other value is used as given, for example
                // Gravity.BOTTOM.
                attributes.gravity = gravity == 0 ? Gravity.CENTER : gravity;
                // The offset is turned into pixels of screen height. For example, 0.1 on a 2400 px
                // tall screen gives y = 240, and the cast drops any fraction.
                attributes.y = (int) (offset * context.getResources().getDisplayMetrics().heightPixels);
                window.setAttributes(attributes);
            }
            popup.show();
            return popup;
        }
    }
}

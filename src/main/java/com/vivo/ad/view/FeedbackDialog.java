/*
 * Dialog built in code: a white vertical list of three section labels (feedback, complaint,
 * report) followed by a close label. Tapping a section or calling show(int) colours that section
 * blue and the others dark grey, and the close label dismisses the dialog. The dialog's show and
 * dismiss events go to the listener from setListener, which is read when each event fires, so it
 * can be set at any time before then.
 */
package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.yh.xckpjm.vivo.R;

/**
 * Dialog where the user gives feedback on an ad, complains about it or reports it; {@link #show(int)}
 * opens it on one of the three.
 */
public class FeedbackDialog extends Dialog {

    public interface FeedbackDialogListener extends com.vivo.ad.view.dialog.FeedbackDialogListener {
    }

    /**
     * The order of this array fixes the section numbers used by show(int) and select: 0 feedback,
     * 1 complaint, 2 report.
     */
    private static final int[] SECTIONS = {R.string.ad_feedback, R.string.ad_complaint, R.string.ad_report};

    /**
     * This array is parallel to SECTIONS and is filled in the constructor, which select relies on
     * when it recolours every entry.
     */
    private final TextView[] sectionViews = new TextView[SECTIONS.length];
    private com.vivo.ad.view.dialog.FeedbackDialogListener listener;
    private int selected;

    public FeedbackDialog(Context context, AdItem adItem, String positionId) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < SECTIONS.length; i++) {
            final int index = i;
            TextView section = new TextView(context);
            section.setText(SECTIONS[i]);
            section.setGravity(Gravity.CENTER);
            // The padding is in pixels, not dp, so the rows look shorter on denser screens.
            section.setPadding(0, 24, 0, 24);
            section.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            sectionViews[i] = section;
            content.addView(section);
        }
        TextView close = new TextView(context);
        close.setText(R.string.ad_close);
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, 24, 0, 24);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(close);
        setContentView(content);
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
        // Every dismissal passes through this handler, whether it comes from the close label, a
        // cancel or dismiss() itself.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }

    public void setListener(com.vivo.ad.view.dialog.FeedbackDialogListener listener) {
        this.listener = listener;
    }

    /** Shows the dialog on section 0 (feedback), 1 (complaint) or 2 (report). */
    public void show(int section) {
        // The section is marked before show(), so the dialog opens with the choice already
        // coloured.
        select(section);
        show();
    }

    private void select(int section) {
        // Input outside the range falls back to 0, so show(5) or show(-1) highlights feedback.
        selected = section < 0 || section >= SECTIONS.length ? 0 : section;
        for (int i = 0; i < sectionViews.length; i++) {
            sectionViews[i].setTextColor(i == selected ? Color.BLUE : Color.DKGRAY);
        }
    }
}

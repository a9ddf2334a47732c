/*
 * Horizontal row of two text views: the developer name from AdDisplayUtils, and a permissions link
 * that setData shows or hides. Clicking the link builds a new dialog that shows the ad's
 * permission address as plain text. The dialog reports its showing and dismissal to the listener
 * from setPermissionDialogListener, and reads whichever ad setData stored last.
 */
package com.vivo.mobilead.unified.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.dialog.FeedbackDialogListener;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.yh.xckpjm.vivo.R;

/**
 * Line of an app ad's details: its developer and, when asked, a link that opens the app's
 * permission page address in a dialog (the listener hears the dialog show and go).
 */
public class AppDetailView extends LinearLayout {

    protected final TextView developerView;
    protected final TextView permissionView;
    private FeedbackDialogListener dialogListener;
    private AdItem adItem;

    public AppDetailView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        developerView = new TextView(context);
        addView(developerView);
        permissionView = new TextView(context);
        permissionView.setText(R.string.ad_permissions);
        permissionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissions();
            }
        });
        addView(permissionView);
    }

    public void setData(AdItem adItem, boolean showPermissions, String source) {
        this.adItem = adItem;
        String developer = AdDisplayUtils.getAppDeveloper(adItem);
        // Null and empty names both show as an empty string, so the previous ad's developer is
        // cleared.
        developerView.setText(TextUtils.isEmpty(developer) ? "" : developer);
        // GONE, not INVISIBLE, so a hidden link takes no room; AdInfoBarView reads this visibility
        // back when it refreshes.
        permissionView.setVisibility(showPermissions ? VISIBLE : GONE);
    }

    public void setPermissionDialogListener(FeedbackDialogListener listener) {
        this.dialogListener = listener;
    }

    private void showPermissions() {
        // Each click builds a new dialog. The listener field is read only when a callback fires,
        // so a listener set after the dialog opens still hears its dismissal.
        Dialog dialog = new Dialog(getContext());
        TextView content = new TextView(getContext());
        content.setText(AdDisplayUtils.getAppPermissionUrl(adItem));
        dialog.setContentView(content);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (dialogListener != null) {
                    dialogListener.onShow();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs on any dismissal, however the dialog is closed.
                if (dialogListener != null) {
                    dialogListener.dismiss();
                }
            }
        });
        dialog.show();
    }
}

package com.vivo.ad.view.dialog;

/**
 * Told when an ad's feedback dialog shows and goes away (the ad pauses meanwhile).
 */
public interface FeedbackDialogListener {
    void onShow();

    void dismiss();
}

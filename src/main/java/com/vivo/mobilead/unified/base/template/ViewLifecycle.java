package com.vivo.mobilead.unified.base.template;

/**
 * What an ad view must do when its screen pauses, resumes, goes back or goes away.
 */
public interface ViewLifecycle {
    void onPause();

    void onResume();

    void onBackPressed();

    void destroy();

    void onStop();
}

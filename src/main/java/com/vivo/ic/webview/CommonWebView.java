package com.vivo.ic.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView of the ad pages: JavaScript and DOM storage on, third-party cookies only when the ad
 * allows them ({@link #isCookieAccess}). A lazy view sets itself up on its first load. It notes whether
 * the user's last touch ended as a tap ({@link #isClick()}).
 */
public class CommonWebView extends WebView {

    protected boolean isCookieAccess;
    private boolean settingsApplied;
    private boolean clicked;
    private boolean dragged;
    private float downX;
    private float downY;

    public CommonWebView(Context context, boolean isLazyInit) {
        super(context);
        if (!isLazyInit) {
            applySettings();
        }
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySettings();
    }

    private void applySettings() {
        if (settingsApplied) {
            return;
        }
        settingsApplied = true;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void loadUrl(String url) {
        applySettings();
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, isCookieAccess);
        super.loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clicked = false;
            dragged = false;
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                dragged = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            clicked = !dragged;
        }
        return super.onTouchEvent(event);
    }

    public boolean isClick() {
        return clicked;
    }
}

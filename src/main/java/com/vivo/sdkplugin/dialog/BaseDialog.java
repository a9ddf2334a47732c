/*
 * Base for the plugin's dialogs. The constructor installs a DialogLayout as the content view, then
 * pulls the title, content and two button views out of it, so subclasses fill those views through
 * the setters after super() returns. A subclass may override initLayout to pick another layout
 * style, but it must still assign the layout field, because bindViews reads it right after. The
 * public clicked flag is state that subclass click handlers set and resetClickGuard clears.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.ByteDecoderAlt;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * 对话框基类，统一对话框风格和内部元素规则
 */
public class BaseDialog extends Dialog {

    /**
     * These four views are null until bindViews runs, and they stay null if initLayout leaves
     * layout unset; in that case the title and content setters do nothing.
     */
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;

    public Context context;
    public DialogLayout layout;

    // Guards against handling the same click twice.
    public boolean clicked = false;

    /**
     * Order matters: context is stored before initLayout, whose overrides read it, and initLayout
     * must run before bindViews so the views come from the installed layout.
     */
    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(false);
        initLayout();
        bindViews();
        clearViewBackground();
    }

    private void bindViews() {
        if (null != layout) {
            titleView = layout.getTitleTextView();
            contentView = layout.getContentView();
            leftButton = layout.getLeftButton();
            rightButton = layout.getRightButton();
        }
    }

    /**
     * 设置内容里的HTML
     */
    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(Html.fromHtml(content));
        }
    }

    /**
     * 取消上次点击的记录
     */
    public void resetClickGuard() {
        clicked = false;
    }

    /**
     * Makes the background of a view looked up by resource identifier transparent.
     */
    private void clearViewBackground() {
        // Any failure is swallowed so that construction goes on, including getIdentifier finding
        // nothing or findViewById returning null.
        try {
            Resources r = getContext().getResources();
            int viewId = r.getIdentifier(ByteDecoderAlt.decode(new byte[]{}, 195), null, null);
            View view = findViewById(viewId);
            view.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
        }
    }

    public void initLayout() {
        // Clears the window's default background so only the layout draws one.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogLayout layout = new DialogLayout(context);
        setContentView(layout, layout.getDefaultLayoutParams());
        this.layout = layout;
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(Html.fromHtml(title));
        }
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Requires bindViews to have found the button. The returned view lets callers attach a click
     * listener in the same statement.
     */
    public TextView setLeftButtonText(String text) {
        leftButton.setText(text);
        return leftButton;
    }

    public TextView setRightButtonText(String text) {
        rightButton.setText(text);
        return rightButton;
    }

    public Context getHostContext() {
        return context;
    }

}

/*
 * Shows an inflated layout in its own WindowManager window and lets the user drag it or tap it.
 * show adds the window at x, y from the top-left, and onTouch moves that window while a finger
 * drags the image. A press that never moves past the threshold counts as a tap and goes to the
 * click listener. show must come before any drag and before hide, because both act on the window
 * that show adds.
 */
package app.privacy.dialog;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import app.sdk.codec.storage.util.Logger;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatingView implements View.OnTouchListener {

    private String TAG = StringDecryptor.decrypt2(new byte[]{}, 37);

    /**
     * Set by ACTION_MOVE once the finger passes the threshold, and read on ACTION_UP to tell a
     * drag from a tap.
     */
    private boolean isMove;//用来记录是否正在移动
    private Context mContext;
    /**
     * Raw screen coordinates of the press, kept for the whole gesture; every move is compared
     * against them.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Subtracted from raw y so that the window origin lines up with the finger.
     */
    private int mStatusBarHeight;
    private ImageView mImageView;
    private View mFloatView;
    private View.OnClickListener mClickListener;
    private WindowManager mWindowManager;

    public FloatingView(Context mContext, int mLogoId, int mIvLogoId) {
        this.mContext = mContext;
        mWindowManager = (WindowManager) mContext.getSystemService(ByteDecoderAlt.decode(new byte[]{}, 37));
        mStatusBarHeight = getStatusBarHeight();
        //悬浮层
        mFloatView = LayoutInflater.from(mContext).inflate(mLogoId, null);
        //悬浮层中的控件
        mImageView = mFloatView.findViewById(mIvLogoId);
        mImageView.setOnTouchListener(this);
    }


    /**
     * 获取显示悬浮窗需要的高度
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = mContext.getResources().getIdentifier(StringDecryptor.decrypt2(new byte[]{}, 40), ByteDecoderAlt.decode(new byte[]{},128), ByteDecoderAlt.decode(new byte[]{}, 56));
        // getIdentifier returns 0 when no resource matches, and the height then stays 0.
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    // 更新View的位置
    private void updateViewPosition(int x, int y) {
        // These are the params that show passed to addView, so this call needs a shown view.
        WindowManager.LayoutParams mLayoutParams = (WindowManager.LayoutParams) mFloatView.getLayoutParams();
        mLayoutParams.x = x;
        mLayoutParams.y = y;
        mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
    }

    public ImageView getmImageView() {
        return mImageView;
    }

    /**
     * 隐藏小图标
     */
    public void hide() {
        mWindowManager.removeView(mFloatView);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                mImageView.setAlpha(0.5f);
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:

                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // The threshold is measured from the press point, not from the last move. A press
                // at (100,100) followed by a move to (105,108) does nothing, while a move to
                // (112,100) puts the window at x=112, y=100 minus the status bar height.
                if (Math.abs(event.getRawX() - mLastX) > 10 || Math.abs(event.getRawY() - mLastY) > 10) {
                    //更新浮动窗口位置参数 y = y-状态栏高度
                    updateViewPosition(x, y - mStatusBarHeight);
                    //记录滑动过程,由于滑动偏差无法点击问题
                    isMove = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                mImageView.setAlpha(1f);
                // setOnClickListener must be called before the first tap, because mClickListener
                // is called here without a null check.
                if (!isMove) {
                    mClickListener.onClick(v);
                }
                break;
        }
        // Returning true consumes every event, so the ImageView's own click handling never runs.
        return true;
    }

    /**
     * 设置小图标点击事件
     */
    public void setOnClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * 显示图标
     */
    public void show(int x, int y) {
        //悬浮窗的布局
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        String deviceModel = Build.MODEL;
        Logger.log(TAG, StringDecryptor.decrypt2(new byte[]{}, 240)+deviceModel);
        // The window type depends only on whether the device model equals the decoded string.
        if (deviceModel.equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 179))) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }
        wmParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE sends key input to the window behind this one.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With LEFT and TOP gravity, x and y are offsets from the screen's top-left, which matches
        // the raw coordinates used by updateViewPosition.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = x;
        wmParams.y = y;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mWindowManager.addView(mFloatView, wmParams);
    }
}

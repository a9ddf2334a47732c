/*
 * Main-thread Handler that is shared as one lazily created instance through SingletonHolder, and
 * that holds a Vector of MessageListener callbacks. Message handling, dispatch and queue size are
 * native methods, so the Java side only sets up the Looper binding and the log tag.
 */
package app.download.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.util.i6vv;
import android.util.Log;

import app.crypto.StringDecryptor;

import java.util.Vector;

/**
 * 消息处理器，运行在主线程
 */
public class MessageHandler extends Handler {

    public static final String TAG;

    static {
        i6vv.classes2Init0(651);
        // The simple class name serves as the log tag for the constructor's error-level log call.
        TAG = MessageHandler.class.getSimpleName();
    }

    /**
     * 静态内部类持有单例
     */
    public static class SingletonHolder {
        /**
         * The JVM initializes this once, on the first access to SingletonHolder, so the instance
         * is not created until getInstance is first called.
         */
        public static final MessageHandler INSTANCE = new MessageHandler();

        public static MessageHandler getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public Vector<MessageListener> listeners;

    public interface MessageListener {
        void onMessage(Message message);
    }

    public static native MessageHandler getInstance();

    public MessageHandler() {
        // Binding to the main Looper makes handleMessage run on the UI thread, whichever thread
        // posts the message.
        super(Looper.getMainLooper());
        Log.e(TAG, StringDecryptor.decrypt2(new byte[]{}, 185));
    }

    @Override
    public native void handleMessage(Message msg);

    public final native void dispatchToListeners(Message message);

    public native int getQueueSize();
}

/*
 * Routes one broadcast action to listeners grouped by a string tag, matching each incoming
 * message's data string against the tag keys. Callers add listeners with addListener and then call
 * registerIfNeeded, which registers a single ActionReceiver on the app context and installs an
 * ActivityTracker callback. While the tracked activity is paused, matching messages are held in
 * cache, one per tag with the latest winning, and are replayed on foreground. Removing the last
 * listener through removeListener or removeListenersFor calls release, which unregisters the
 * receiver, clears the maps and drops the singleton.
 */
package com.vivo.mobilead.util.broadcast;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.activity.ActivityTracker;
import com.vivo.mobilead.manager.AdContextHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BroadcastManager {

    /**
     * The singleton reference is volatile for the double-checked locking in getInstance. release
     * sets it back to null, so the next getInstance builds a fresh manager.
     */
    private static volatile BroadcastManager instance;

    /**
     * The receiver is created on the first registration and reused by later registrations of this
     * instance.
     */
    private ActionReceiver receiver;

    /**
     * Maps each tag to its listeners. The CopyOnWriteArrayList lists let dispatch iterate while
     * listeners are added or removed.
     */
    private Map<String, List<BroadcastListener>> listeners;
    /**
     * The cache is created on the first delivery made while paused. It holds at most one message
     * per tag, keyed by the message data.
     */
    private Map<String, BroadcastMessage> cache;

    /**
     * Acts as a registration guard: registerReceiver returns early at 1 and release returns early
     * at 0, so the count moves between 0 and 1.
     */
    private final AtomicInteger registerCount = new AtomicInteger(0);

    private BroadcastManager() {
        listeners = new ConcurrentHashMap<>();
    }

    public static BroadcastManager getInstance() {
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    instance = new BroadcastManager();
                }
            }
        }
        return instance;
    }

    /**
     * An empty tag or a null listener is ignored. The same listener can be added twice under one
     * tag, and it then receives each message twice.
     */
    public void addListener(String tag, BroadcastListener listener) {
        if (TextUtils.isEmpty(tag) || listener == null) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if (!listeners.containsKey(tag)) {
            List<BroadcastListener> list = new CopyOnWriteArrayList<>();
            list.add(listener);
            listeners.put(tag, list);
        } else {
            List<BroadcastListener> list = listeners.get(tag);
            if (list != null) {
                list.add(listener);
            }
        }
    }

    /**
     * 是否包含该监听
     */
    public boolean hasListener(String tag, BroadcastListener listener) {
        // Membership is tested by identity (==), not by equals.
        if (TextUtils.isEmpty(tag) || listener == null) {
            return false;
        }
        if (listeners == null) {
            return false;
        }
        List<BroadcastListener> l = listeners.get(tag);
        if (l != null && l.size() > 0) {
            for (BroadcastListener item : l) {
                if (item == listener) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Drops every listener under the tag at once. If no tags remain, the receiver is released.
     */
    public void removeListenersFor(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if (listeners.containsKey(tag)) {
            listeners.remove(tag);
            if (listeners.size() == 0) {
                release();
            }
        }
    }

    /**
     * Registers only when at least one listener exists for the tag, so call it after addListener.
     * The receiver listens for one action whatever the tag is.
     */
    public void registerIfNeeded(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if (listeners.containsKey(tag)) {
            registerReceiver();
        }
    }

    private void registerReceiver() {
        // A second call while registered returns here, so the receiver is not registered twice.
        if (registerCount.get() == 1) {
            return;
        }
        registerCount.incrementAndGet();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ByteDecoderAlt.decode(new byte[]{}, 212));

        if (receiver == null) {
            receiver = new ActionReceiver(new BroadcastListener() {
                @Override
                public void onMessage(BroadcastMessage message) {
                    if (listeners == null) {
                        return;
                    }
                    if (message == null || TextUtils.isEmpty(message.getData())) {
                        return;
                    }
                    for (Map.Entry<String, List<BroadcastListener>> entry : listeners.entrySet()) {
                        // A message reaches a tag only when its data equals the map key exactly.
                        // Example: data "x" reaches only listeners added under "x".
                        if (entry != null && message.getData().equals(entry.getKey())) {
                            // While paused, keep the message until the app returns to the foreground
                            if (ActivityTracker.getInstance().isPaused()) {
                                // A later message for the same tag replaces the cached one, so
                                // only the newest survives until foreground.
                                if (cache == null) {
                                    cache = new ConcurrentHashMap<>();
                                }
                                cache.put(message.getData(), message);
                            } else {
                                if (entry.getValue() != null && entry.getValue().size() > 0) {
                                    for (BroadcastListener l : entry.getValue()) {
                                        if (l != null) {
                                            l.onMessage(message);
                                        }
                                    }
                                }
                            }

                        }
                    }

                }
            });
        }

        Context context = AdContextHolder.getInstance().getContext();
        if (context != null) {
            // The flag marks the receiver as exported, so broadcasts sent by other apps can reach
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
        }

        // On foreground, each cached message is replayed to every current listener of its tag, and
        // its cache entry is then removed.
        ActivityTracker.getInstance().setCallback(new ActivityTracker.Listener() {
            @Override
            public void onForeground() {
                if (cache == null) {
                    return;
                }
                for (Map.Entry<String, BroadcastMessage> cacheEntity : cache.entrySet()) {
                    if (cacheEntity != null && !TextUtils.isEmpty(cacheEntity.getKey())) {
                        if (listeners == null) {
                            continue;
                        }
                        if (listeners.get(cacheEntity.getKey()) != null && listeners.get(cacheEntity.getKey()).size() > 0) {
                            for (BroadcastListener l : listeners.get(cacheEntity.getKey())) {
                                BroadcastMessage message = cacheEntity.getValue();
                                String tag = cacheEntity.getKey();
                                if (l == null || message == null || TextUtils.isEmpty(tag)) {
                                    continue;
                                }
                                int messageCode = message.getCode();
                                // Replay the earlier states before the cached one
                                switch (messageCode) {
                                    // Example: a cached code 3 gives each listener codes 1, 2 and
                                    // 3 in that order, while code 1 gives only itself. Any other
                                    // code delivers nothing, but its entry is still removed below.
                                    case 1:
                                        l.onMessage(message);
                                        break;
                                    case 2:
                                        l.onMessage(new BroadcastMessage(1, message.getData()));
                                        l.onMessage(message);
                                        break;
                                    case 3:
                                        l.onMessage(new BroadcastMessage(1, message.getData()));
                                        l.onMessage(new BroadcastMessage(2, message.getData()));
                                        l.onMessage(message);
                                        break;
                                    default:
                                        break;
                                }
                                // cacheEntity keeps its value after the map entry is removed, so
                                // the remaining listeners of the tag still get the replay.
                                if (cache != null) {
                                    cache.remove(tag);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onBackground() {

            }
        });
    }

    /**
     * Searches every tag and removes the listener from each list that holds it. List.remove drops
     * one occurrence per list. A list left empty loses its tag, and an empty map triggers release.
     */
    public void removeListener(BroadcastListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        for (Map.Entry<String, List<BroadcastListener>> entry : listeners.entrySet()) {
            if (entry != null) {
                List<BroadcastListener> l = entry.getValue();
                if (l != null && l.size() > 0 && l.contains(listener)) {
                    l.remove(listener);
                    if (l.size() == 0) {
                        listeners.remove(entry.getKey());
                        if (listeners.size() == 0) {
                            release();
                        }
                    }
                }
            }
        }
    }

    /**
     * Undoes registration: it unregisters from the context, empties the cache and listener map,
     * and nulls the singleton. Code still holding the old instance sees an empty listener map, and
     * the receiver object stays referenced for reuse.
     */
    private void release() {
        if (registerCount.get() == 0) {
            return;
        }
        registerCount.decrementAndGet();

        if (receiver != null && AdContextHolder.getInstance().getContext() != null) {
            AdContextHolder.getInstance().getContext().unregisterReceiver(receiver);
        }

        if (cache != null) {
            cache.clear();
        }

        instance = null;

        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Turns broadcasts of one decoded action into a BroadcastMessage and forwards it to a single
     * listener. Intents with any other action are ignored.
     */
    public static class ActionReceiver extends BroadcastReceiver {

        private BroadcastListener mListener;

        public ActionReceiver(BroadcastListener listener) {
            mListener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (StringDecryptor.decrypt(new byte[]{}, 238).equals(action)) {
                    if (mListener != null) {
                        BroadcastMessage message = new BroadcastMessage(intent);
                        mListener.onMessage(message);
                    }
                }
            }
        }
    }
}

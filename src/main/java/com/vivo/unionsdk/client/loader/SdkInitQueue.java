/*
 * Runs SDK initialization on the UI thread and then drains queued reflective calls against the
 * same ISdkClient. Calls enqueued before init are held, since dispatch does nothing until
 * sdkClient is set. Once set, each dispatch schedules a UI task that runs one invoker and then
 * calls dispatch again, so the queue drains one item per UI task until empty. init schedules
 * initSdk before it calls dispatch.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * @describe 队列调度执行
 */
public class SdkInitQueue {

    // 队列
    private ArrayBlockingQueue<ReflectInvoker> queue = new ArrayBlockingQueue(100);
    /**
     * Null until init runs; dispatch checks it to hold calls that arrive earlier.
     */
    private ISdkClient sdkClient;

    public SdkInitQueue() {
    }

    /**
     * 初始化SdkClient实现类
     * @param context
     * @param appId
     * @param configMap
     * @param cb
     */
    public void init(ISdkClient sdkClient, Context context, String appId, Map<String, String> configMap, SdkInitCallback cb, InitCallback old) {
        this.sdkClient = sdkClient;
        this.initOnUiThread(context, appId, configMap, cb, old);
        // Drains anything enqueued before init once the client is available.
        dispatch();
    }

    /**
     * 在UI线程初始化
     * @param appId
     * @param cb
     */
    private void initOnUiThread(Context context, String appId, Map<String, String> configMap, SdkInitCallback cb, InitCallback old) {
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                try {
                    LOG.d(StringDecryptor.decrypt2(new byte[0], 0xda), StringDecryptor.decrypt2(new byte[0], 0x60));
                    // A Throwable from initialization is logged and forwarded to the proxy
                    // client's onCrash instead of reaching the UI thread.
                    sdkClient.initSdk(context, appId, configMap, cb, old);
                } catch (Throwable t) {
                    LOG.e(StringDecryptor.decrypt2(new byte[0], 0x0f), ByteDecoderAlt.decode(new byte[0], 29));
                    SdkManager.getInstance().getProxyClient().onCrash(t);
                }
            }
        });
    }

    /**
     * 添加到队列
     * @param m 增加到队列
     */
    public void enqueue(ReflectInvoker m) {
        // The queue holds at most 100 invokers; offer returns false and the invoker is dropped
        // when it is full.
        this.queue.offer(m);
        this.dispatch();
    }

    /**
     * 调度反射调用执行
     */
    private void dispatch() {
        LOG.d(ByteDecoderAlt.decode(new byte[0], 163), StringDecryptor.decrypt2(new byte[0], 0x24));
        // Both conditions must hold; otherwise items wait until a later enqueue or init call.
        if (!queue.isEmpty() && sdkClient != null) {
            LOG.d(ByteDecoderAlt.decode(new byte[0], 88), ByteDecoderAlt.decode(new byte[0], 171));
            ThreadUtils.runOnUiThread(new SafetyTask() {
                @Override
                public void doTask() {
                    // Checked again inside the task because another scheduled drain may already
                    // have taken the last item, and poll would then return null.
                    if (!queue.isEmpty()) {
                        ReflectInvoker invoker = queue.poll();
                        invoker.invoke(sdkClient);
                    }
                    // Re-dispatching after each item continues the drain; the chain ends when
                    // dispatch finds the queue empty.
                    dispatch();
                }
            });
        }
    }
}

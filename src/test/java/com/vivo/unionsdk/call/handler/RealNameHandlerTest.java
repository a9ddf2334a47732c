/*
 * Drives RealNameHandler with a proxy client and checks the maps it passes to the call's callback.
 * A successful check yields three entries with the age as text, and a failed one yields a single
 * entry holding "true".
 */
package com.vivo.unionsdk.call.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RealNameHandlerTest {

    /** A client whose real-name check answers with the given age (-1: the check fails). */
    private static ISdkClient clientAnswering(int age) {
        // Whatever method is invoked, the proxy reads args[1] as the callback and answers it at
        // once on the calling thread. The result is therefore collected before handle returns, and
        // a negative age selects the failure path.
        return (ISdkClient) Proxy.newProxyInstance(ISdkClient.class.getClassLoader(), new Class[]{ISdkClient.class},
                (proxy, method, args) -> {
                    VivoRealNameInfoCallback callback = (VivoRealNameInfoCallback) args[1];
                    if (age < 0) {
                        callback.onGetRealNameInfoFailed();
                    } else {
                        callback.onGetRealNameInfoSucc(true, age);
                    }
                    return null;
                });
    }

    @Test
    public void turnsTheRealNameAnswerIntoTheCallResult() {
        List<Map<String, String>> results = new ArrayList<>();
        // One call object serves both handlers, so its callback appends both results to the same
        // list in the order the handlers run.
        SdkCall call = SdkCall.newCall("realName").setCallback(results::add);
        new RealNameHandler().handle(clientAnswering(18), call);
        new RealNameHandler().handle(clientAnswering(-1), call);
        assertEquals(2, results.size());
        assertEquals(3, results.get(0).size());
        assertTrue(results.get(0).containsValue("18"));
        assertEquals(1, results.get(1).size());
        assertTrue(results.get(1).containsValue("true"));
    }
}

/*
 * Groups an empty ApiResult with two listeners, one given a finished result, one a response body.
 */
package app.network.session;

public class ApiClient {

    public static class ApiResult {
    }

    public interface FinishListener {
        void onFinish(ApiResult result);
    }

    public interface ResponseListener {
        void onResponse(String body, String interceptStatus, String interceptReason);
    }
}

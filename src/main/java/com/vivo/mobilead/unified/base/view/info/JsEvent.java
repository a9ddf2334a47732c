package com.vivo.mobilead.unified.base.view.info;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message the ad page's JavaScript receives from the app: where it goes (target and callback name)
 * and its payload (result category and details).
 */
public class JsEvent {

    public enum Target {
        CALLBACK
    }

    public enum Category {
        SUCCESS(0), FAILURE(1);

        final int code;

        Category(int code) {
            this.code = code;
        }
    }

    public enum VideoEvent {
        PREPARED, PLAYING, PAUSE, COMPLETE, ERROR
    }

    public enum Flag {
        SHOWN, HIDDEN
    }

    private Target target;
    private String callback;
    private Payload payload;

    public JsEvent setTarget(Target target) {
        this.target = target;
        return this;
    }

    public JsEvent setCallback(String callback) {
        this.callback = callback;
        return this;
    }

    public JsEvent setPayload(Payload payload) {
        this.payload = payload;
        return this;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("target", target == null ? null : target.name().toLowerCase());
            json.put("callback", callback);
            json.put("payload", payload == null ? null : payload.toJson());
        } catch (JSONException e) {
            // keys are fixed and values plain: put does not fail here
        }
        return json.toString();
    }

    /** Result of a call: its category and, when there is one, its data. */
    public static class Payload {
        private final Category category;
        private final JSONObject data;

        public Payload(Category category, JSONObject data) {
            this.category = category;
            this.data = data;
        }

        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("code", category.code);
            json.put("data", data);
            return json;
        }
    }

    /** A video state with the play position in ms. */
    public static class Detail {
        private final VideoEvent event;
        private final long position;

        public Detail(VideoEvent event, long position) {
            this.event = event;
            this.position = position;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("event", event.name().toLowerCase());
                json.put("position", position);
            } catch (JSONException e) {
                // keys are fixed and values plain: put does not fail here
            }
            return json;
        }
    }

    /** Whether the page is in the user's sight. */
    public static class FlagDetail {
        private final Flag flag;

        public FlagDetail(Flag flag) {
            this.flag = flag;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("flag", flag.name().toLowerCase());
            } catch (JSONException e) {
                // keys are fixed and values plain: put does not fail here
            }
            return json;
        }
    }
}

package com.vivo.unionsdk.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON answer of a request into a {@link DataResponse}.
 */
public abstract class DataParser {

    public abstract DataResponse parseData(JSONObject json) throws JSONException;

    /** Whether the answer is taken whatever result code it carries. */
    public boolean ignorResultCodeCheck() {
        return false;
    }
}

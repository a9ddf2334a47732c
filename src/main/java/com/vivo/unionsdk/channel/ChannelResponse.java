package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.http.DataResponse;

/**
 * The server's answer about a channel: whether it is known and whether its own channel info may be used.
 */
public class ChannelResponse extends DataResponse {

    private String message;
    private boolean allowed;

    public boolean isSuccess() {
        return getCode() == 200;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
}

/*
 * Holds the fields of a plugin server answer on top of DataResponse: a message, status, token,
 * type and version. Each is set through its own setter and read back through its getter. The int
 * fields stay 0 and the strings stay null until they are set.
 */
package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.http.DataResponse;

/**
 * A server answer of the plugin requests.
 */
public class ResponseData extends DataResponse {

    private String message;
    private int status;
    private String token;
    private int type;
    private int version;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

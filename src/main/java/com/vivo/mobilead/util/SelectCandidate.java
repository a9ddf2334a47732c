package com.vivo.mobilead.util;

/* One ad source's answer in a selection: whether it has an ad (with its payload) or why not; the library's own source also
   names the priority order, session and request ids. */
public class SelectCandidate {

    private final Integer id;
    private final boolean success;
    private final int code;
    private final String message;
    private final Object payload;
    private int[] priorityIds;
    private String sessionId;
    private String requestId;
    private int extraCode;

    public SelectCandidate(Integer id, boolean success, int code, String message, Object payload) {
        this.id = id;
        this.success = success;
        this.code = code;
        this.message = message;
        this.payload = payload;
    }

    public SelectCandidate setSourceInfo(int[] priorityIds, String sessionId, String requestId, int extraCode) {
        this.priorityIds = priorityIds;
        this.sessionId = sessionId;
        this.requestId = requestId;
        this.extraCode = extraCode;
        return this;
    }

    public Integer getId() {
        return id;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getPayload() {
        return payload;
    }

    public int[] getPriorityIds() {
        return priorityIds;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getExtraCode() {
        return extraCode;
    }
}

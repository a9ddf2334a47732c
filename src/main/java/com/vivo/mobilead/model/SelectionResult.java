package com.vivo.mobilead.model;

/* Outcome of choosing among ad sources (AdSelectTask): the chosen source with its payload, and the log of all answers. */
public class SelectionResult {

    public String requestId;
    public String sessionId;
    public String serverSessionId;
    public int extraCode;
    public int selectedId = -1;
    public int resolvedId = -1;
    public String resultId;
    public Object payload;
    public String idChain;
    public String resultLog;
}

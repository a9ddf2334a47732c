package com.vivo.mobilead.listener;

import com.vivo.mobilead.util.SelectCandidate;

/* Receives the answer of one ad source taking part in a selection. */
public interface ResponseListener {

    void onResponse(SelectCandidate candidate);
}

/*
 * Declares one callback, setState, that receives a state as an int code.
 */
package com.vivo.unionsdk.activitystate;

public interface ActivityStateListener {
    void setState(int state);
}

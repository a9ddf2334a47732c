package com.vivo.sdkplugin.step;

/**
 * The running authentication flow as its steps see it.
 */
public interface StepContext {

    /** The current step passed: run the next one. */
    void proceed();
}

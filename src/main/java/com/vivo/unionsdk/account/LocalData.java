package com.vivo.unionsdk.account;

/**
 * Local switches of the library; test mode logs why a channel could not be read.
 */
public class LocalData {

    private static final LocalData instance = new LocalData();

    private boolean testModel;

    public static LocalData getInstance() {
        return instance;
    }

    public boolean isTestModel() {
        return testModel;
    }
}

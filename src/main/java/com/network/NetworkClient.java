package com.network;

/**
 * Network client of the app layer; its listeners are told the answers.
 */
public class NetworkClient {

    public interface BannerListener {
        void onResponse(String body, int code);
    }

    public interface NetworkListener {
        void onResponse(String hex);
    }

    public interface AdListener {
        void onResponse(int code, String body, String mark);
    }

    public interface StatusListener {
        void onResponse(String body, int code, String message);
    }
}

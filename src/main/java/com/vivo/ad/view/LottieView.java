/*
 * ImageView that reads an animation file fully into memory and parses it as UTF-8 JSON. Through
 * OnCompositionLoadedListener it reports whether the top-level object has a non-empty "layers"
 * array. The result is kept in loaded, so a listener set before setAnimation is told when the file
 * is read, and one set after is told at once.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Background animation of an ad (an animation file from the disk cache). It tells its listener
 * whether the file holds an animation, that is a JSON object with layers; it draws no frames.
 */
public class LottieView extends ImageView {

    public interface OnCompositionLoadedListener {
        void onCompositionLoaded(boolean hasAnimation);
    }

    private boolean looping;
    /**
     * A boxed Boolean, where null means no file has been read yet, so the replay in
     * setOnCompositionLoadedListener only happens after a load.
     */
    private Boolean loaded;
    private OnCompositionLoadedListener listener;

    public LottieView(Context context) {
        super(context);
    }

    public void loop(boolean loop) {
        this.looping = loop;
    }

    public void setAnimation(String path, String cacheKey) throws IOException {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // read is called in a loop because one call may return fewer bytes than asked, and -1
            // ends the loop early.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        boolean hasAnimation;
        try {
            // Any parse failure, such as text that is not JSON or a top-level array, counts as no
            // animation rather than an error. Only the file reading can throw.
            JSONArray layers = new JSONObject(new String(data, StandardCharsets.UTF_8)).optJSONArray("layers");
            hasAnimation = layers != null && layers.length() > 0;
        } catch (org.json.JSONException e) {
            hasAnimation = false;
        }
        loaded = hasAnimation;
        if (listener != null) {
            listener.onCompositionLoaded(hasAnimation);
        }
    }

    public void setOnCompositionLoadedListener(OnCompositionLoadedListener listener) {
        this.listener = listener;
        // A listener that arrives after a load gets the stored result at once, so the order of the
        // two calls does not matter.
        if (loaded != null && listener != null) {
            listener.onCompositionLoaded(loaded);
        }
    }
}

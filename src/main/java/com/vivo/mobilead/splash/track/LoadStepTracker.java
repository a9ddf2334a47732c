/*
 * One shared instance keeps, per load id, the steps given to record in arrival order; getSteps
 * returns a copy, never the stored list.
 */
package com.vivo.mobilead.splash.track;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/* The steps an ad load went through, by load id, in order. */
public class LoadStepTracker {

    private static final LoadStepTracker INSTANCE = new LoadStepTracker();

    private final Map<String, List<String>> steps = new ConcurrentHashMap<>();

    public static LoadStepTracker getInstance() {
        return INSTANCE;
    }

    public void record(String trackId, String step) {
        if (trackId == null) {
            return;
        }
        List<String> list;
        // Locking the map makes the look-up and the put one step, so two threads can't each make a
        // list for a new id and lose a step.
        synchronized (steps) {
            list = steps.get(trackId);
            if (list == null) {
                list = new ArrayList<>();
                steps.put(trackId, list);
            }
        }
        synchronized (list) {
            list.add(step);
        }
    }

    public List<String> getSteps(String trackId) {
        List<String> list = trackId == null ? null : steps.get(trackId);
        if (list == null) {
            // An unknown or null id gives a new empty list, never null.
            return new ArrayList<String>();
        }
        synchronized (list) {
            return new ArrayList<String>(list);
        }
    }
}

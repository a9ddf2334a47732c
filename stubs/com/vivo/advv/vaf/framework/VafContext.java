// Stand-in for the template renderer's context (outside code): holds the Android context, the string
// table, the view manager and the event manager that the ad views use.
package com.vivo.advv.vaf.framework;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;

import java.util.ArrayList;
import java.util.List;

public class VafContext {
    private final Context context;
    private final StringLoader stringLoader = new StringLoader();
    private final ViewManager viewManager;
    private final EventManager eventManager = new EventManager();

    public VafContext(Context context) {
        this.context = context;
        this.viewManager = new ViewManager(context);
    }

    public Context forViewConstruction() {
        return context;
    }

    public StringLoader getStringLoader() {
        return stringLoader;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    /** Keeps the processors that want the template's events of a type. */
    public static class EventManager {
        private final List<IEventProcessor> processors = new ArrayList<>();

        public void register(int type, IEventProcessor processor) {
            if (processor != null && !processors.contains(processor)) {
                processors.add(processor);
            }
        }
    }
}

package ad.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Where an ad is shown: its activity, its parent view, and how its views are added.
 */
public interface AdContainer {
    Activity getActivity();

    ViewGroup getParent();

    void addADView(View view, String key);
}

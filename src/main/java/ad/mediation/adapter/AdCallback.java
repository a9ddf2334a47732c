/*
 * Contract through which an ad hands over its view and reaches the host activity.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.View;

public interface AdCallback {
    void addADView(View view, String key);

    Activity getActivity();
}

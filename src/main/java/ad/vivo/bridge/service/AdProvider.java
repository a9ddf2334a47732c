/*
 * Abstract base for the entries in AdPoolAgent's agents list; subclasses implement init(Context),
 * which returns a boolean.
 */
package ad.vivo.bridge.service;

import android.content.Context;

public abstract class AdProvider {

    public abstract boolean init(Context context);
}

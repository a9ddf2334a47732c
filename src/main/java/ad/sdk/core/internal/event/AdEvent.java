package ad.sdk.core.internal.event;

/**
 * An event an ad raises: its code and its parameters in order.
 */
public class AdEvent {

    private final int type;
    private final Object[] params;

    public AdEvent(int type, Object... params) {
        this.type = type;
        this.params = params == null ? new Object[0] : params;
    }

    public int getType() {
        return type;
    }

    /** The first parameter when it is of the given class, else null. */
    public <T> T getParam(Class<T> clazz) {
        return getParamAt(0, clazz);
    }

    /** The parameter at the index when there is one of the given class, else null. */
    public <T> T getParamAt(int index, Class<T> clazz) {
        if (index < 0 || index >= params.length || !clazz.isInstance(params[index])) {
            return null;
        }
        return clazz.cast(params[index]);
    }
}

package ad.mediation.core.agent;

/**
 * Agent that starts a mediation platform.
 */
public class BaseInitAgent {

    /** Told about the platform's start. */
    public interface InitCallback {
    }
}

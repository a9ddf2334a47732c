package ad.mediation.core.agent;

/**
 * Agent of one ad kind on a mediation platform.
 */
public class BaseRewardVideoAgent {
}

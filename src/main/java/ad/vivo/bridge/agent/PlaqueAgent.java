package ad.vivo.bridge.agent;

/**
 * Agent of one ad kind of the ad SDK bridge, held by AdAgentManager.
 */
public class PlaqueAgent {
}

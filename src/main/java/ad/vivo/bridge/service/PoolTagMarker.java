/*
 * An empty, concrete implementation of the AdPoolAgent.PoolTag interface, so that type has a class
 * that can be instantiated.
 */
package ad.vivo.bridge.service;

public class PoolTagMarker implements AdPoolAgent.PoolTag {
}

/*
 * Empty class with no fields, constructors of its own or methods.
 */
package app.sdk.ad.mediation;

public class ResourceConfig {
}

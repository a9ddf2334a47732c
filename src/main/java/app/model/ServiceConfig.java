/*
 * Empty class passed with a Payload to RequestCallback's methods.
 */
package app.model;

public class ServiceConfig {
}

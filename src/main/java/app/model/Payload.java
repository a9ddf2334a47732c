/*
 * Has no fields or methods; RequestCallback's methods receive it.
 */
package app.model;

public class Payload {
}

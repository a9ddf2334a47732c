/*
 * Empty class; instances carry no fields and offer no methods.
 */
package app.model;

public class CodeResult {
}

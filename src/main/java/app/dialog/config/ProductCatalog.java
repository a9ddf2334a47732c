/*
 * Declares no fields or methods; an instance holds no data.
 */
package app.dialog.config;

public class ProductCatalog {
}

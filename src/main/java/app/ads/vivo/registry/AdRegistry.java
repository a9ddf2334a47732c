package app.ads.vivo.registry;

/**
 * Base of the app layer's registered SDK parts (ad, pay, image and SDK managers).
 */
public class AdRegistry {
}

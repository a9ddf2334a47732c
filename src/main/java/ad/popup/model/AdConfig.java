package ad.popup.model;

/**
 * Configuration of the popup ads.
 */
public class AdConfig {
}

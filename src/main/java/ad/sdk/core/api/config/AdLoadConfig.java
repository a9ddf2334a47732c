package ad.sdk.core.api.config;

/**
 * Options of an ad load, handed on to the loader.
 */
public class AdLoadConfig {
}

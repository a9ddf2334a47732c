package app.sdk.core.ui.ads.context;

/**
 * The ads SDK's context holder under the name ImageViewStyler uses; it is ads.core.AppContextHolder.
 */
public class AppContextHolder extends ads.core.AppContextHolder {
}

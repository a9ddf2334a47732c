package ad.sdk.core.api.nativead.render;

/**
 * Options for rendering a native ad into its views.
 */
public class RenderOptions {
}

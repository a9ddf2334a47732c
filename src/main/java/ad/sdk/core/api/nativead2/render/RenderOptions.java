package ad.sdk.core.api.nativead2.render;

/**
 * Options for rendering a native ad into its views.
 */
public class RenderOptions {
}

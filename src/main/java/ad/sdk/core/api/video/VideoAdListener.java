package ad.sdk.core.api.video;

/**
 * Listener of the video ads a loader loads, handed on to the loader.
 */
public interface VideoAdListener {
}

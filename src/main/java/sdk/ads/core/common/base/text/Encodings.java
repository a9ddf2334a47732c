package sdk.ads.core.common.base.text;

/**
 * Name of the text encoding used to read files and web content.
 */
public class Encodings {

    public static final String WEB_VIEW_ENCODING = "UTF-8";
}

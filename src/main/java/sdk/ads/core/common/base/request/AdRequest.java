/*
 * Holds two result codes of an ad request, fixed at construction and only read afterward.
 */
package sdk.ads.core.common.base.request;

/**
 * Result codes of an ad request.
 */
public class AdRequest {

    private final int firstCode;
    private final int secondCode;

    public AdRequest(int firstCode, int secondCode) {
        this.firstCode = firstCode;
        this.secondCode = secondCode;
    }

    public int getFirstCode() {
        return firstCode;
    }

    public int getSecondCode() {
        return secondCode;
    }
}

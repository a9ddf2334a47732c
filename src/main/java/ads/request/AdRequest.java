/*
 * Holds a placement's id and an extra key part; both are fixed at construction and the getters
 * return them unchanged.
 */
package ads.request;

/**
 * An ad request of one placement.
 */
public class AdRequest {

    private final String placeId;
    private final String keyPart;

    public AdRequest(String placeId, String keyPart) {
        this.placeId = placeId;
        this.keyPart = keyPart;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getKeyPart() {
        return keyPart;
    }
}

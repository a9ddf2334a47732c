package ads.support;

public class FloatParser {


    /**
     * Parses the float or returns default if parsing failed.
     *
     * @param strValue     the string value
     * @param defaultValue the default value
     *
     * @return parsed value
     */
    public static float parseFloatOr(String strValue, float defaultValue) {
        try {
            return Float.parseFloat(strValue);
        } catch (Throwable t) {
            return defaultValue;
        }
    }
}

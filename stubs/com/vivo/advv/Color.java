// Stand-in for the template renderer's colour helper (outside code): parses #RRGGBB / #AARRGGBB.
package com.vivo.advv;

public class Color {

    public static int parseColor(String colorString) {
        return android.graphics.Color.parseColor(colorString);
    }
}

package com.velmetia.kyslidetood.Util;

public class MathUtils {

    /**
     * 0 when the text is no whole number.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

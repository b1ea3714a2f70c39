package com.zendesk.util;

/**
 * Stand-in for Zendesk's java-common StringUtils, which Maven Central does not serve: only
 * isNumeric, which hands on to commons-lang3 (false for null or "", true when every character
 * is a digit).
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNumeric(String text) {
        return org.apache.commons.lang3.StringUtils.isNumeric(text);
    }
}

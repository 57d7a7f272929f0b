package com.pelrivik.android.base.utils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Regular expression checks.
 */
public class RegexUtils {

    /**
     * Whether the whole input matches the expression; false for null input or a bad expression.
     */
    public static boolean isMatch(String regex, CharSequence input) {
        if (regex == null || input == null) {
            return false;
        }
        try {
            // Pattern.matches compiles the expression on every call and requires the whole input
            // to match.
            return Pattern.matches(regex, input);
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
}

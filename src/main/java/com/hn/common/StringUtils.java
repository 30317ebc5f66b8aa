/*
 * Small string helpers: an empty check that delegates to Android's TextUtils, varargs
 * concatenation and a blank check.
 */
package com.hn.common;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmptyChars(CharSequence chars) {
        return TextUtils.isEmpty(chars);
    }

    /**
     * Returns null for a null or empty array. A null entry is appended as "null", which is why
     * each one counts 4 toward the presized capacity: ("a", null) gives "anull".
     */
    public static String concat(String... parts) {
        String ret = null;
        if (parts != null && parts.length != 0) {
            int size = 0;
            for (String s : parts) {
                size += s == null ? 4 : s.length();
            }
            StringBuilder sb = new StringBuilder(size);
            for (String s : parts) {
                sb.append(s);
            }
            ret = sb.toString();
        }
        return ret;
    }

    /**
     * A string of only whitespace, such as " \t", counts as blank, as does null.
     */
    public static boolean isBlank(final String s) {
        return s == null || s.trim().length() == 0;
    }
}

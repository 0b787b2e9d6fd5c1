package com.obratia.dyzyb.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null and empty checks: every overload returns false for null or for an empty value.
 */
public class ValidateUtils {

    public static boolean isValidate(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * False for an empty array, so a message that serialises to 0 bytes is not sent.
     */
    public static boolean isValidate(byte[] bytes) {
        return bytes != null && bytes.length > 0;
    }

    public static boolean isValidate(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Strings, collections, maps and arrays must also be non-empty; any other object only non-null.
     */
    public static boolean isValidate(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() > 0;
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return java.lang.reflect.Array.getLength(obj) > 0;
        }
        return true;
    }
}

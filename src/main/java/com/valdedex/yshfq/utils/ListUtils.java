package com.valdedex.yshfq.utils;

import java.util.List;

public class ListUtils {

    /**
     * True for null or a list without entries.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}

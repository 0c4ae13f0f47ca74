/*
 * Offers one static check that treats null, empty and whitespace-only text alike as blank.
 */
package com.dramevo.common.util;

/**
 * Text checks shared by the util classes.
 */
public class StringUtil {

    /**
     * 判断字符串是否为 null、空串或只含空白字符
     * @param text
     * @return
     */
    public static boolean isBlankOrEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

}

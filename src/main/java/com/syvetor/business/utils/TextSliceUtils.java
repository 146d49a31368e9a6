/*
 * Extracts the text between a start marker and an end marker, both decoded strings, with the
 * content starting a fixed 6 characters after the start marker's position. The input must be
 * non-null. A missing start marker gives null; when no usable end marker is found, the text from
 * the content start to the end of the input is returned instead.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class TextSliceUtils {
    public static String extractBetweenMarkers(String input) {
        // 查找起始标记
        int startIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1) {
            // 查找结束标记
            int endIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIndex != -1) {
                // 内容从起始标记之后的第 6 个字符开始
                int contentStart = startIndex + 6;
                // Example: a start marker at 10 puts the content at 16, and an end marker at 30
                // returns substring(16, 30). An end marker at or before 16 moves on to the
                // fallback.
                if (contentStart < endIndex) {
                    return input.substring(contentStart, endIndex);
                }
                // 结束标记位于内容起点之前时，尝试最后一个备用结束标记
                int lastIndex = input.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // If this last occurrence also lies at or before the content start, control falls
                // through to the tail return below.
                if (lastIndex != -1 && contentStart < lastIndex) {
                    return input.substring(contentStart, lastIndex);
                }
            }
            // 没有找到有效的结束标记，返回从内容起点到字符串末尾的内容
            return input.substring(startIndex + 6);
        } else {
            // 没有找到起始标记
            return null;
        }
    }
}

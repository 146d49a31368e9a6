/*
 * Text helpers for TextView content: a character-level wrapper that inserts line breaks so each
 * line fits a pixel width, regex cleanup and matching whose patterns come from StringDecoder, span
 * builders for size, colour and strikethrough styling, and number formatting for prices and large
 * counts. setAutoWrapTextWidth runs cleanText before wrapping, and formatPrice and formatMoney
 * both round with BigDecimal and end in trimTrailingZero; the other methods stand alone. No method
 * keeps state between calls.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {
    /**
     * 设置textView的内容换行为:累计计算该行的text宽度,如果宽度大于view的宽度就换行
     */
    public static void setAutoWrapText(TextView textView, String text) {
        // A width of 0 makes the callee measure the view itself.
        setAutoWrapTextWidth(textView, text, 0);
    }

    public static void setAutoWrapTextWidth(TextView tvContent, String text, int maxWidth) {
        // The cleaned text is what gets wrapped, but the raw text is what is set for measuring and
        // for the early exit below; a null text fails here with NullPointerException.
        String newText = cleanText(text);

        Paint paint = tvContent.getPaint();

        int realWidth = maxWidth;
        if (realWidth == 0) {
            tvContent.setText(text);
            // UNSPECIFIED specs let the view size itself to the text, and the padding is then
            // subtracted to get the usable width.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            tvContent.measure(w, h);

            realWidth = tvContent.getMeasuredWidth() - tvContent.getPaddingLeft() - tvContent.getPaddingRight();
        }

        // A non-positive width, such as padding wider than the measured view, leaves the raw text
        // unwrapped.
        if ((int) realWidth <= 0) {
            tvContent.setText(text);
            return;
        }

        // CR is dropped so that \r\n endings split on \n alone; split also discards trailing empty
        // lines.
        newText = newText.replaceAll("\r", "");
        String[] texts = newText.split("\n");
        StringBuilder stringBuilder = new StringBuilder();
        for (String textLine : texts) {
            float textPaintWidth = paint.measureText(textLine);
            // Lines that already fit are copied whole, with no per-character measuring.
            if (textPaintWidth <= realWidth) {
                stringBuilder.append(textLine);
            } else {
                //换行偏移
                float w = 0;
                int index = 0;
                while (index != textLine.length()) {
                    char curChar = textLine.charAt(index);
                    //计算每一个字符的宽度
                    float cw = paint.measureText(String.valueOf(curChar));
                    w += cw;
                    // 行首的字符即使超宽也放入，避免无限换行
                    if (w <= realWidth || w == cw) {
                        stringBuilder.append(curChar);
                    } else {
                        // Worked run with realWidth 100 and 40-pixel characters: the sums 40 and
                        // 80 are appended, 120 exceeds 100, so a break is added, w resets and
                        // index-- makes the same character be retried as the first of the new
                        // line.
                        stringBuilder.append("\n");
                        index--;
                        w = 0;
                    }
                    index++;
                }
            }
            // Every source line gets a terminating break, including the last; the check below
            // trims that final one.
            stringBuilder.append("\n");
        }
        // 将文本最后一个换行去掉
        if (!newText.endsWith("\n")) {
            // When newText ends with \n the final break is kept, mirroring the input; empty input
            // leaves a single \n here that is deleted, giving an empty result.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        tvContent.setText(stringBuilder.toString());
    }

    public static String cleanText(String text) {
        // Four regex replacements run in order, each on the previous result, so later patterns see
        // the earlier substitutions.
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = p.matcher(text);
        // Every match of the final pattern is removed, and surrounding whitespace is then trimmed.
        text = m.replaceAll("").trim();
        return text;
    }



    /**
     * 检测字符串s是否匹配预设的正则表达式
     *
     * @param s
     *            待匹配字符
     * @return boolean
     */
    public static boolean matchesPattern(String s) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher match = pattern.matcher(s);
        // matches() needs the whole string to fit the pattern, not just a substring; the pattern
        // is recompiled on every call.
        return match.matches();
    }

    public static String trimTrailingZero(double s) {
        String result = String.valueOf(s);
        if (result.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // When the text ends with the decoded suffix, the value is cast to int, which drops
            // the fraction toward zero and clamps values beyond the int range.
            result = String.valueOf((int) s);
        }
        return result;
    }

    public static SpannableStringBuilder sizeSpanText(
            CharSequence text, int size) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(SpannableString.valueOf(text));
        // Text of length 0 or 1 comes back with no span.
        if (spannableString.length() <= 1)
            return spannableString;
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
        spannableString.setSpan(span, 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableStringBuilder twoSizeSpanText(CharSequence text,
                                                         int size, CharSequence text2, int size2) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(SpannableString.valueOf(text)).append(
                SpannableString.valueOf(text2));
        if (spannableString.length() <= 1)
            return spannableString;
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(size2);
        // The first size covers text and the second covers text2: text "12" with text2 ".50" gives
        // the ranges 0-2 and 2-5.
        spannableString.setSpan(span, 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2, text.length(), spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableStringBuilder twoColorSpanText(CharSequence text,
                                                          int length, int c, int c2) {
        SpannableStringBuilder spannableString = SpannableStringBuilder.valueOf(text);
        if (spannableString.length() <= 1) {
            return spannableString;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(c);
        ForegroundColorSpan span2 = new ForegroundColorSpan(c2);
        // length splits the two colours, so it must lie between 0 and the text's length; "abcde"
        // with length 2 colours "ab" with c and "cde" with c2.
        spannableString.setSpan(span, 0, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2, length, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 将text1和text2拼接在一起,并且给text2部分加上删除线
     */
    public static CharSequence strikethroughText(CharSequence text1, CharSequence text2) {
        // Joining through a String keeps only the characters, so any spans on text1 or text2 are
        // lost; the strikethrough starts right after text1.
        CharSequence text = "" + text1 + text2;
        if (text.length() <= 1) {
            return text;
        }
        SpannableString sp = new SpannableString(text);
        StrikethroughSpan sp_strikeThrough = new StrikethroughSpan();
        sp.setSpan(sp_strikeThrough, text1.length(), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 价格四舍五入保留两位小数，非正数按0处理
     */
    public static CharSequence formatPrice(double price) {
        double value = 0.0;
        // Non-positive input is formatted as 0, and so is NaN, since it fails price > 0.
        if(price > 0){
            value = price;
        }
        // Going through Double.toString keeps the shortest decimal form: 2.675 becomes "2.675" and
        // rounds to 2.68, whereas new BigDecimal(2.675) would hold 2.67499... and round to 2.67.
        BigDecimal b = new BigDecimal(Double.toString(value));
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return TextFormatUtils.trimTrailingZero(f1);
    }


    /**
     * 格式化money 的显示格式
     */
    public static CharSequence formatMoney(double price) {
        // Unlike formatPrice, negatives keep their sign; NaN or infinity make the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal b = new BigDecimal(Double.toString(price));
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return TextFormatUtils.trimTrailingZero(f1);
    }

    public static String formatLargeCount(String count) {
        String finalCount = count;
        try {
            // Input that is non-numeric, null or outside the int range, and any formatting error,
            // is caught and yields an empty string.
            int countNumber = Integer.parseInt(count);
            // Tiers are checked from the largest down: "2500000" is formatted from 2.5 and "25000"
            // also from 2.5, while values below 10000, negatives included, are returned unchanged.
            if (countNumber >= 1000000) {
                finalCount = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countNumber / (double) 1000000);
            } else if (countNumber >= 10000) {
                finalCount = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countNumber / (double) 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return finalCount;
    }

    public static String formatTenThousand(String count) {
        String finalCount = count;
        try {
            int countNumber = Integer.parseInt(count);
            // Single tier: "1500000" is formatted from 150.0; below 10000 the input string is
            // returned as given, and unparseable input gives an empty string.
            if (countNumber >= 10000) {
                finalCount = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countNumber / (double) 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return finalCount;
    }
}

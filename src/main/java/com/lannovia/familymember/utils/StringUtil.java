/*
 * Builds styled text for views by attaching color and bold spans, resolving colors through the
 * application context's resources. It also offers small string helpers: pulling digits out of
 * input, formatting a range, joining a list with commas, and wrapping an HTML fragment so its
 * images fit the screen width.
 */
package com.lannovia.familymember.utils;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import com.lannovia.familymember.global.MyApplication;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串格式化工具类
 */
public class StringUtil {

    /**
     * 对规定字符串进行局部修改颜色
     *
     * @param full       原始字符串
     * @param part       需要局部修改的字符串
     * @param colorResId 颜色id
     * @return 返回处理结果
     */
    public static SpannableStringBuilder getNewString(String full, String part, int colorResId) {
        // Only the first occurrence of part is colored. part must occur in full, because indexOf
        // returns -1 otherwise and setSpan rejects a negative start.
        SpannableStringBuilder builder = new SpannableStringBuilder(full);
        ColorStateList redColors = ColorStateList.valueOf(MyApplication.getContext().getResources()
                .getColor(colorResId));
        //设置高亮样式
        TextAppearanceSpan highlightSpanRed = new TextAppearanceSpan(null, 0, 0, redColors, null);
        //设置高亮文字部分:
        builder.setSpan(highlightSpanRed, full.indexOf(part), full.indexOf(part) + part.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * 对指定的字符串进行颜色替换
     *
     * @param src        原始字符串
     * @param keys       多个关键字
     * @param colorResId 需要替换的颜色
     */
    public static SpannableStringBuilder changeText(String src, List<String> keys, int colorResId) {
        // Returns null, not an empty builder, for an empty src or empty keys; keys itself must not
        // be null.
        if (TextUtils.isEmpty(src) || keys.isEmpty()) {
            return null;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(src);
        for (String key : keys) {
            for (int i = 0; i < src.length(); i++) {

                // Matching is case-sensitive and counts overlaps. For example, src "aaa" with key
                // "aa" matches at 0 and at 1. A key running past the end of src does not match.
                if (src.regionMatches(false, i, key, 0, key.length())) { //一个一个字符串进行对比
                    style.setSpan(
                            new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(colorResId)), i,
                            i + key.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        return style;
    }

    /**
     * 标题加粗，并将正文里的数字换色
     *
     * @param full           标题
     * @param part           正文
     * @param colorResId     颜色
     * @param shouldBoldBody 正文中的数字是否加粗
     */
    public static SpannableStringBuilder setNumColor(String full, String part, int colorResId, boolean shouldBoldBody) {
        SpannableStringBuilder title = new SpannableStringBuilder(full);
        // An empty title gets no bold span and adds nothing before the body.
        if (!TextUtils.isEmpty(full)) {
            title.setSpan(new StyleSpan(Typeface.BOLD), 0, full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        SpannableString numPart = new SpannableString(part);
        for (int i = 0; i < part.length(); i++) {
            char c = part.charAt(i);
            // Each digit or '%' gets its own one-character span. For example, "50%" receives three
            // color spans.
            if (((c >= '0' && c <= '9') || c == '%')) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(colorResId));
                numPart.setSpan(colorSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (shouldBoldBody) {
                    numPart.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Appending carries numPart's spans over, shifted by the title's length.
        title.append(numPart);
        return title;
    }


    /**
     * 获取输入框内的正整数
     */
    public static int getNumber(String body) {
        // All non-digits are stripped before parsing, so "a1b2" gives 12 and "-5" gives 5. Input
        // with no digits, or with more digits than an int can hold, makes parseInt throw
        // NumberFormatException.
        String regex = "[^0-9]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(body);
        return Integer.parseInt(m.replaceAll("").trim());
    }

    public static String strAppend(int min, int max, String unit) {
        StringBuffer stringBuffer = new StringBuffer();
        // strAppend(1, 3, "kg") returns "1kg～3kg".
        stringBuffer.append(min).append(unit).append("～").append(max).append(unit);
        return stringBuffer.toString();
    }

    //List转换String
    public static String listToString(List<String> list) {
        if (list.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            sb.append(",");
        }
        // The trailing comma is dropped, so ["a","b"] gives "a,b". An empty list returns "" before
        // reaching this line.
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * 使WebView中的图片宽度适应屏幕大小
     */
    public static String getHtmlData(String bodyHTML) {
        // The viewport meta fixes the page to the device width, and the style caps each image at
        // 100% of that width while keeping its aspect ratio.
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}

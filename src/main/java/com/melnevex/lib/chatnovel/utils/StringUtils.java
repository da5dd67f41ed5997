/*
 * String helpers for picking a display initial and for adding a width query to image URLs.
 */
package com.melnevex.lib.chatnovel.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {

    public static String getFirstAlphablet(String str) {
        Pattern p = Pattern.compile("[a-zA-Z\u0e01-\u0e2e0-9]{1}");
        for (char ch : str.toCharArray()) {
            CharSequence s = String.valueOf(ch);

            if (p.matcher(s).matches()) {
                return s.toString();
            }
        }
        // When nothing matches, this falls back to the first character; an empty string throws
        // here.
        return "" + str.toCharArray()[0];
    }

    public static String getImageUrlWithQuerySize(String url, int size) {
        if (!TextUtils.isEmpty(url)) {
            // For example, "img/a.png" with size 200 becomes "img/a.png?w=200".
            return Uri.parse(url).buildUpon()
                    .appendQueryParameter("w", "" + size)
                    .build()
                    .toString();
        } else {
            return "";
        }
    }
}

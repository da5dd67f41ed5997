/*
 * Static helpers with no shared state: dp-to-pixel scaling, shortening counts with K, M, B or T
 * suffixes, a relative-age string for a timestamp built from Context strings, locale digit
 * grouping, a connectivity check, process shutdown and a price ratio. Each method taking a Context
 * returns 0, an empty string or false when it is null.
 */
package com.melnevex.shared.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Process;
import android.util.DisplayMetrics;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Util {

    public static float convertDpToPixel(float dp, Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi over the 160-dpi baseline: at 480 dpi, 10 dp gives 30 px.
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static String getCoolFormat(Number n) {
        String suffix = " KMBT";

        // Values below 1000, negatives included, come back as rounded whole numbers, so 999.6
        // gives "1000".
        if (n.doubleValue() < 1000.00)
            return String.valueOf(Math.round(n.doubleValue()));

        DecimalFormat decimalFormat = new DecimalFormat("#,###.#");
        // index into suffix: one step per three decimal digits
        int exp = (int) StrictMath.log10(n.doubleValue()) / 3;
        // Moves up one suffix when the one-decimal value would round to 1000 or more: 999950
        // starts at exp 1, round(9999.5) is 10000, so exp becomes 2 and the result is "1M".
        if (exp < 4 && Math.round(n.doubleValue() / Math.pow(10, exp * 3) * 10) >= 10000) exp++;
        String r = decimalFormat.format(n.doubleValue() / Math.pow(10, exp * 3)) + suffix.charAt(exp);
        // Results over four characters lose their decimals: 12345 first gives "12.3K", then "12K",
        // while 1500 stays "1.5K".
        if (r.length() > 4)
            r = r.replaceAll("\\.[0-9]+", "");

        return r;
    }

    public static String getTimeCoolFormat(Context context, long short_date) {
        if (context == null)
            return "";
        // Future timestamps make diff negative and land in the just-now case.
        long diff = System.currentTimeMillis() - short_date;
        long min = diff / (60 * 1000);
        long hours = diff / (60 * 60 * 1000);

        if (min < 1) {
            return context.getString(R.string.comments_just_now);
        } else if (min < 60) {
            return min + "  " + context.getString(R.string.comments_min_ago);
        } else if (hours < 24) {
            return hours + " " + context.getString(R.string.comments_hours_ago);
        } else if (hours < 48) {
            return context.getString(R.string.comments_a_day_ago);
        } else if (hours < 24 * 14) {
            return (hours / (24)) + " " + context.getString(R.string.comments_days_ago);
        } else if (hours < 24 * 30) {
            // Days 14 to 29 count whole weeks: 480 hours gives 480 / 168 = 2.
            return (hours / (24 * 7)) + " " + context.getString(R.string.comments_a_week_ago);
        } else if (hours < 24 * 60) {
            // Days 30 to 59 return the months string with no count.
            return context.getString(R.string.comments_months_ago);
        } else if (hours < 24 * 365) {
            return (hours / (24 * 30)) + " " + context.getString(R.string.comments_months_ago);
        } else {
            return (hours / (24 * 365)) + " " + context.getString(R.string.comments_years_ago);
        }

    }

    public static String getCommarFormat(long decimal)
    {
        return NumberFormat.getIntegerInstance().format(decimal);
    }


    public static void forceClose() {
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static boolean isInternetAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No connectivity service or no active network counts as offline.
            if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static double getDiscountPercent(Number basePrice, Number sellingPrice) {
        // Equality is checked first, so two zero prices give 0.0 rather than 1.0.
        if (basePrice.doubleValue() == sellingPrice.doubleValue()) {
            return 0.0;
        } else if (basePrice.doubleValue() == 0.0) {
            return 1.0;
        }
        // Gives base over selling price, e.g. 100 and 80 give 1.25; a zero selling price with a
        // positive base gives Infinity.
        return basePrice.doubleValue() / sellingPrice.doubleValue();
    }

}

package com.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.melnevex.ebook.R;
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils;

/**
 * The colours of an ebook or novel page in the reader's mode, as "#RRGGBB" strings for the HTML
 * templates: the page background, the text and the divider lines. The reader modes are those of
 * SharePrefNovelUtils: 0 normal, 1 night, 2 sepia, 3 gray, 4 image.
 */
public class ThemeEbook {

    private String bgColor = "#FFFFFF";
    private String fontColor = "#000000";
    private String lineColor = "#E0E0E0";

    public String getBgColor() {
        return bgColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getLineColor() {
        return lineColor;
    }

    /** Takes the colours of the reader mode the user picked. */
    public void refresh(Context context) {
        apply(context, SharePrefNovelUtils.INSTANCE.getReaderMode(context));
    }

    /**
     * Night mode wins; otherwise the reader mode's colours are used when useBackgroundThemeColor is
     * set, and the normal page when it is not.
     */
    public void refresh(Context context, boolean useBackgroundThemeColor, boolean isNightMode) {
        if (isNightMode) {
            apply(context, 1);
        } else if (useBackgroundThemeColor) {
            apply(context, SharePrefNovelUtils.INSTANCE.getReaderMode(context));
        } else {
            apply(context, 0);
        }
    }

    private void apply(Context context, int readerMode) {
        switch (readerMode) {
            case 1:
                bgColor = color(context, R.color.reader_bg_mode_night);
                fontColor = color(context, R.color.reader_font_mode_night);
                lineColor = color(context, R.color.colorLineDark);
                break;
            case 2:
                bgColor = color(context, R.color.colorReaderBackgroundSepia);
                fontColor = color(context, R.color.reader_font_mode_normal);
                lineColor = color(context, R.color.colorLine);
                break;
            case 3:
                bgColor = color(context, R.color.colorReaderBackgroundGray);
                fontColor = color(context, R.color.reader_font_mode_gray);
                lineColor = color(context, R.color.colorLineDark);
                break;
            case 4:
                bgColor = color(context, R.color.reader_bg_mode_image);
                fontColor = color(context, R.color.reader_font_mode_image);
                lineColor = color(context, R.color.colorLine);
                break;
            default:
                bgColor = color(context, R.color.reader_bg_mode_normal);
                fontColor = color(context, R.color.reader_font_mode_normal);
                lineColor = color(context, R.color.colorLine);
                break;
        }
    }

    private static String color(Context context, int colorRes) {
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorRes));
    }
}

/*
 * Reads and writes reader display settings (text size, line height, mode, font family, horizontal
 * layout) in the private preferences file "defual_pref_system", and a per-user novel mode in a
 * file named after the user id. Setters write through the saveSharedPreferences overloads and then
 * copy the value into a private field. Getters reread preferences before using that field, so the
 * fields do not carry values from one call to the next. Getters also normalise what they read:
 * text size is capped, while line height and mode are mapped onto fixed sets of values.
 */
package com.melnevex.library.writer.novel.utils

import android.content.Context
import android.widget.Toast
import com.melnevex.library.writer.novel.writer.FontWebViewInfo
import model.NovelMode

object SharePrefNovelUtils {
    /**
     * Hold the last value written or read for each setting; every getter below reloads from
     * preferences before returning, so a stale field never reaches a caller.
     */
    private var READER_MODE = 0
    private var READER_SIZE = 0
    private var READER_LINE_HEIGHT = 0
    private var READER_FONT_FAMILY: String? = null

    fun setReaderLineHeight(ctx: Context, lineHeight: Int) {
        saveSharedPreferences(ctx, lineHeight, "READER_LINE_HEIGHT_KEY")
        READER_LINE_HEIGHT = lineHeight
    }

    fun setReaderTextSize(ctx: Context, textSize: Int) {
        saveSharedPreferences(ctx, textSize, "READER_TEXT_SIZE_KEY")
        READER_SIZE = textSize
    }

    fun getReaderTextSize(context: Context): Int {
        return getReaderTextSizeFromSharedPref(context)
    }

    fun getReaderTextSizeFromSharedPref(context: Context): Int {
        // A missing key gives 24. Values above 36 are reset to 24 and written back, so a stored 40
        // returns 24 and the file then holds 24. Values of 36 or less, including zero or
        // negatives, pass through unchanged.
        READER_SIZE = getSharedPreferences(context, "READER_TEXT_SIZE_KEY", 24)
        //Fixed out of text size.
        if (READER_SIZE > 36) {
            READER_SIZE = 24
            saveSharedPreferences(context, READER_SIZE, "READER_TEXT_SIZE_KEY")
        }
        return READER_SIZE
    }

    fun getReaderLineHeight(context: Context): Int {
        // Stored 1 and 3 pass through and anything else, including the default 0, becomes 2. Each
        // branch rereads preferences, so a call may read twice.
        return when {
            getReaderLineHeightFromSharedPref(context) == 1 -> {
                1
            }
            getReaderLineHeightFromSharedPref(context) == 3 -> {
                3
            }
            else -> {
                2
            }
        }
    }

    fun getReaderLineHeightFromSharedPref(context: Context): Int {
        READER_LINE_HEIGHT = getSharedPreferences(context, "READER_LINE_HEIGHT_KEY", 0)
        return READER_LINE_HEIGHT
    }

    fun getReaderMode(context: Context): Int {
        // Stored values 1 to 4 pass through; anything else, including a missing key, becomes 0.
        return when (getReaderModeFromSharedPref(context)) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> 0
        }
    }

    fun getReaderModeFromSharedPref(context: Context): Int {
        var mode = 0
        // If the read throws, for example because the key holds a non-Int value, mode stays 0 and
        // 0 is cached and returned.
        try {
            mode = getSharedPreferences(context, "READER_TEXT_MODE_KEY", 0)
        } catch (e: Exception) {
        }
        READER_MODE = mode
        return READER_MODE
    }

    fun setReaderMode(ctx: Context, mode: Int) {
        saveSharedPreferences(ctx, mode, "READER_TEXT_MODE_KEY")
        READER_MODE = mode
    }

    fun setReaderFontFamily(ctx: Context, fontFamily: String?) {
        saveSharedPreferences(ctx, fontFamily, "READER_FONT_FAMILY_KEY")
        READER_FONT_FAMILY = fontFamily
    }

    //If true : ใช้ mode HorizontalWebView
    //If false : ใช้ Mode Scroll Down WebView
    fun setReaderHorizontalMode(ctx: Context, isHorizontal: Boolean) {
        // Written directly with putBoolean rather than through saveSharedPreferences, so there is
        // no try/catch, no toast and no cached field.
        val sharedPreferences =
            ctx.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("READER_MODE_HORIZONTAL_KEY", isHorizontal)
        editor.apply()
    }

    fun getReaderHorizontalMode(ctx: Context): Boolean {
        val sharedPreferences =
            ctx.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("READER_MODE_HORIZONTAL_KEY", false)
    }

    fun getReaderFontFamily(context: Context): FontWebViewInfo {
        // Any name other than the four listed, including an unset key, falls through to the
        // NotoSansThai font with type "font-ss" and weight 1.
        READER_FONT_FAMILY = getSharedPreferences(context, "READER_FONT_FAMILY_KEY")
        return if (READER_FONT_FAMILY != null) {
            when (READER_FONT_FAMILY) {
                "font-hh" -> {
                    FontWebViewInfo(assetPath = "fonts/TH_Mali_Grade6.ttf", type = "font-hh", fontWeight = 2)
                }
                "font-nn" -> {
                    FontWebViewInfo(assetPath = "fonts/CSPraJad.otf", type = "font-nn", fontWeight = 1)
                }
                "font-laa" -> {
                    FontWebViewInfo(assetPath = "fonts/ThaiSansNeue-Regular.otf", type = "font-laa", fontWeight = 2)
                }
                "font-rec" -> {
                    FontWebViewInfo(assetPath = "fonts/MN Paethai v3.2.ttf", type = "font-rec", fontWeight = 2)
                }
                else -> FontWebViewInfo(assetPath = "fonts/NotoSansThai-Regular.ttf", type = "font-ss", fontWeight = 1)
            }
        } else {
            FontWebViewInfo(assetPath = "fonts/NotoSansThai-Regular.ttf", type = "font-ss", fontWeight = 1)
        }
    }

    fun getSharedPreferences(ctx: Context, key: String?): String {
        val sharedPreferences =
            ctx.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
        // The elvis operator turns a null result from getString into an empty string, so callers
        // never receive null.
        return sharedPreferences.getString(key, "") ?: ""
    }

    fun getSharedPreferences(ctx: Context, key: String, defualtValue: Int): Int {
        return if (key == "READER_TEXT_SIZE_KEY") {
            val sharedPreferences =
                ctx.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
            // Only for the text size key, a failing getInt gives the default value instead of
            // throwing, for example when the key holds a non-Int value.
            try {
                sharedPreferences.getInt(key, defualtValue)
            } catch (e: Exception) {
                defualtValue
            }
        } else {
            val sharedPreferences =
                ctx.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
            // For every key except text size, getInt is not wrapped, so a type mismatch throws to
            // the caller.
            sharedPreferences.getInt(key, defualtValue)
        }
    }

    fun saveSharedPreferences(c: Context, text: String?, key: String?): Boolean {
        // apply writes in the background, so true only means the edit was queued. An exception
        // while opening or editing shows a short toast and returns false.
        return try {
            val sp =
                c.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString(key, text)
            editor.apply()
            true
        } catch (t: Exception) {
            Toast.makeText(c, "save data fail", Toast.LENGTH_SHORT).show()
            false
        }
    }

    fun saveSharedPreferences(c: Context, integer: Int, key: String?): Boolean {
        return try {
            val sp =
                c.getSharedPreferences("defual_pref_system", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putInt(key, integer)
            editor.apply()
            true
        } catch (t: Exception) {
            Toast.makeText(c, "save data fail", Toast.LENGTH_SHORT).show()
            t.printStackTrace()
            false
        }
    }

    fun setNovelMode(context: Context, userId: String, novelMode: NovelMode) {
        // Each user id gets its own preferences file. The mode is stored by its position, and
        // getNovelMode maps it back through NovelMode.getNovelMode, defaulting to position 0.
        val pref = context.getSharedPreferences("pref_novel_mode_"+userId, Context.MODE_PRIVATE)
        pref.edit().putInt("key_novel_mode", novelMode.position).apply()
    }

    fun getNovelMode(context: Context, userId: String): NovelMode {
        val pref = context.getSharedPreferences("pref_novel_mode_"+userId, Context.MODE_PRIVATE)
        return NovelMode.getNovelMode(pref.getInt("key_novel_mode", 0))
    }
}

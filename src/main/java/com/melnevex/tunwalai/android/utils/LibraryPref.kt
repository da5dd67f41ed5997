/*
 * Keeps library screen settings in several SharedPreferences files: a display flag, per-type
 * sticky, reverse and sort values, per-story add-to-library choices and a one-off all-favourites
 * flag. Each setter writes with apply(), which returns before the disk write finishes, and its
 * getter reads the same file and key, so the two must keep the same names. Most getters wrap the
 * stored value in the second slot of a Triple whose other slots are fixed constants. The Int
 * extensions turn a stored sort id back into a sort enum.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.flow.library.data.SortLibraryEbook
import com.melnevex.tunwalai.android.kotlin.getMelnevexId

object LibraryPref {

    private const val KEY_LIB_DISPLAY = "key_lib_display"
    private const val KEY_LIB_STICKY = "key_lib_sticky"

    /**
     * LIB_DISPLAY is the one key in the display file, while FAV, WISH_LIST, OFFLINE, HISTORY and
     * MY_EBOOK serve as keys inside the sticky, reverse and sort files.
     */
    private const val LIB_DISPLAY = "lib_display"
    const val FAV = "FAV"
    const val WISH_LIST = "WISH_LIST"
    const val OFFLINE = "OFFLINE"
    const val HISTORY = "HISTORY"
    const val MY_EBOOK = "MY_EBOOK"

    private const val KEY_ADD_TO_LIB_ALL_CONTENTS = "key_add_to_lib_all_contents"
    const val REC_ADD_LIB = "REC_ADD_LIB"

    private const val KEY_LIB_REVERSE = "key_lib_reverse"
    private const val KEY_LIB_SORT = "key_lib_sort"

    private const val KEY_ADD_ALL_FAV_FIRST = "key_Add_all_fav_first"
    const val ALL_FAV = "ALL_FAV"

    fun setDisplayPref(context: Context, reverse: Boolean) {
        val sharedPref =
            context.getSharedPreferences(KEY_LIB_DISPLAY, Context.MODE_PRIVATE) ?: return
        with(sharedPref.edit()) {
            putBoolean(LIB_DISPLAY, reverse)
            apply()
        }
    }

    /**
     * First and third are always true; only the second slot is stored, and it reads false until
     * setDisplayPref has run.
     */
    fun displayPref(context: Context): Triple<Boolean, Boolean, Boolean> {
        val sharedPref = context.getSharedPreferences(KEY_LIB_DISPLAY, Context.MODE_PRIVATE)
        return Triple(
            first = true,
            second = sharedPref.getBoolean(LIB_DISPLAY, false),
            third = true
        )
    }

    fun setStickyPref(context: Context, reverse: Boolean, type: String) {
        val sharedPref =
            context.getSharedPreferences(KEY_LIB_STICKY, Context.MODE_PRIVATE) ?: return
        with(sharedPref.edit()) {
            putBoolean(type, reverse)
            apply()
        }
    }

    /**
     * The sticky value is kept per type string and reads false for a type that was never set.
     */
    fun stickyPref(context: Context, type: String): Triple<Boolean, Boolean, Boolean> {
        val sharedPref = context.getSharedPreferences(KEY_LIB_STICKY, Context.MODE_PRIVATE)
        return Triple(
            first = true,
            second = sharedPref.getBoolean(type, false),
            third = true
        )
    }

    fun setReveresePref(context: Context, reverse: Boolean, type: String) {
        val sharedPref =
            context.getSharedPreferences(KEY_LIB_REVERSE, Context.MODE_PRIVATE) ?: return
        with(sharedPref.edit()) {
            putBoolean(type, reverse)
            apply()
        }
    }

    /**
     * The default here is true, so a type that was never saved reads as reversed.
     */
    fun reversePref(context: Context, type: String): Triple<Boolean, Boolean, Boolean> {
        val sharedPref = context.getSharedPreferences(KEY_LIB_REVERSE, Context.MODE_PRIVATE)
        return Triple(
            first = true,
            second = sharedPref.getBoolean(type, true),
            third = true
        )
    }

    fun setFilterPref(context: Context, sortId: Int, type: String) {
        val sharedPref = context.getSharedPreferences(KEY_LIB_SORT, Context.MODE_PRIVATE) ?: return
        with(sharedPref.edit()) {
            putInt(type, sortId)
            apply()
        }
    }

    /**
     * The default sort id comes from the matching default enum's params, or 0 when params is null,
     * and a saved id replaces it. For example, an unsaved OFFLINE reads defaultOffline().params. A
     * type outside the five constants returns 0 without reading the file.
     */
    fun filterPref(context: Context, type: String): Triple<Boolean, Int, Boolean> {
        val sharedPref = context.getSharedPreferences(KEY_LIB_SORT, Context.MODE_PRIVATE)
        var defPos = 0
        when (type) {
            FAV -> {
                defPos = SortLibrary.defaultFavorite().params ?: 0
                defPos = sharedPref.getInt(type, defPos)
            }
            OFFLINE -> {
                defPos = SortLibrary.defaultOffline().params ?: 0
                defPos = sharedPref.getInt(type, defPos)
            }
            HISTORY -> {
                defPos = SortLibrary.defaultHistory().params ?: 0
                defPos = sharedPref.getInt(type, defPos)
            }
            WISH_LIST -> {
                defPos = SortLibraryEbook.defaultWishlist().params ?: 0
                defPos = sharedPref.getInt(type, defPos)
            }
            MY_EBOOK -> {
                defPos = SortLibraryEbook.defaultMyEbook().params ?: 0
                defPos = sharedPref.getInt(type, defPos)
            }
        }
        return Triple(
            first = true,
            second = defPos,
            third = true
        )
    }

    /**
     * Any id outside 0 to 3, including a negative one, falls to FROM_CHAR; for example, 7 gives
     * FROM_CHAR.
     */
    fun Int.getSort(): SortLibrary {
        return when (this) {
            0 -> SortLibrary.FROM_UPDATE
            1 -> SortLibrary.FROM_ADD_LIB
            2 -> SortLibrary.FROM_DOWNLOAD
            3 -> SortLibrary.FROM_READ
            else -> SortLibrary.FROM_CHAR
        }
    }

    /**
     * The same id means a different order here: 1 is FROM_UPDATE in this mapping but FROM_ADD_LIB
     * in getSort, so the mapper must match the library type.
     */
    fun Int.getEbookSort(): SortLibraryEbook {
        return when (this) {
            0 -> SortLibraryEbook.FROM_DATE_ADD
            1 -> SortLibraryEbook.FROM_UPDATE
            2 -> SortLibraryEbook.FROM_BUY
            3 -> SortLibraryEbook.FROM_READ
            else -> SortLibraryEbook.FROM_CHAR
        }
    }

    fun setAddToLibAllContent(
        context: Context,
        addToLib: Boolean,
        storyId: Int,
    ) {
        // The file is named by getMelnevexId(), so each account id keeps its own story flags.
        val sharedPref = context.getSharedPreferences(
            AppConfig.getInstance().getMelnevexId(),
            Context.MODE_PRIVATE
        ) ?: return
        // Two keys are written per story: the bare id marks that a choice was saved, and the id
        // followed by REC_ADD_LIB holds the choice, so story 42 gets "42" and "42REC_ADD_LIB".
        with(sharedPref.edit()) {
            putBoolean(storyId.toString(), true)
            putBoolean("$storyId$REC_ADD_LIB", addToLib)
            apply()
        }
    }

    fun getAddToLibAllContent(
        context: Context,
        storyId: Int,
    ): Triple<Boolean, Boolean, Boolean> {
        val sharedPref = context.getSharedPreferences(
            AppConfig.getInstance().getMelnevexId(),
            Context.MODE_PRIVATE
        )
        // First tells whether a choice was ever saved and second gives that choice; third is
        // always false. A story with nothing saved reads (false, false, false).
        return Triple(
            sharedPref.getBoolean(storyId.toString(), false),
            sharedPref.getBoolean("$storyId$REC_ADD_LIB", false),
            false
        )
    }

    fun setAddAllFavNovelCache(context: Context, added: Boolean) {
        val sharedPref = context.getSharedPreferences(KEY_ADD_ALL_FAV_FIRST, Context.MODE_PRIVATE) ?: return
        with(sharedPref.edit()) {
            putBoolean(ALL_FAV, added)
            apply()
        }
    }

    /**
     * Reads the single ALL_FAV flag written by setAddAllFavNovelCache, which is false until it is
     * first set.
     */
    fun getAllFavNovel(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences(KEY_ADD_ALL_FAV_FIRST, Context.MODE_PRIVATE)
        return sharedPref.getBoolean(ALL_FAV, false)
    }

}

/*
 * Holds a story's chapters in stored order and returns copies ordered or sliced by a SortMode.
 * Each call to the mode-taking getItemsByMode saves that mode in mMode, so the no-argument
 * overload repeats the last choice. SortMode variants also build the Thai label for each choice.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.Expose
import java.util.Collections

class ListChaptersModel() {
    @Expose
    var items: MutableList<ChapterModel> = ArrayList()

    private val position: Int
        get() = 0


    var mMode: SortMode = SortMode.First

    fun getItemsByMode(): List<ChapterModel> {
        return getItemsByMode(mMode)
    }

    /**
     * Linear scan that returns the index of the first chapter whose id equals chapterId, or -1
     * when none matches.
     */
    fun getPosition(chapterId: String): Int {
        for (i in 0 until items.size) {
            val item = items[i]
            if (item.id == chapterId) {
                return i
            }
        }
        return -1
    }

    /**
     * Works on a fresh copy, so reversing for Latest leaves items in its original order.
     */
    fun getItemsByMode(mode: SortMode): List<ChapterModel> {
            mMode = mode
            val rawChapters: MutableList<ChapterModel> = ArrayList<ChapterModel>(items)
            when (mode) {
                SortMode.First -> {
                }
                is SortMode.Latest -> {
                    Collections.copy(rawChapters, items as List<ChapterModel>)
                    rawChapters.reverse()
                }
                is SortMode.Group -> {
                    // Needs start + length to be no larger than items.size, or subList throws; the
                    // result is a view over the copy.
                    return rawChapters.subList(mode.start, mode.start + mode.length)
                }
            }
            return rawChapters
        }


    sealed class SortMode {
        data class Group(val start: Int = 0, val length: Int = 20) : SortMode()
        data class Latest(val length: Int? = null) : SortMode()
        object First : SortMode()



    /**
     * A Group length of 2 or more shows a range, e.g. start 0 and length 20 give "ตอนที่ 1 - 20";
     * shorter lengths show only chapter start + 1.
     */
    fun getDescription(): String {
        this.let {
            when (this) {
                First -> return "ตอนแรกสุด (ทั้งหมด)"
                is Latest -> return length?.let { "$it ตอนล่าสุด" } ?: "ตอนล่าสุด (ทั้งหมด)"
                is Group -> return when (length) {
                    in 2..Int.MAX_VALUE ->
                        "ตอนที่ ${start + 1} - ${start + length}"
                    else ->
                        "ตอนที่ ${start + 1}"
                }
            }
        }
    }
    /**
     * Like getDescription(), but a Latest length above count falls back to the all-chapters label,
     * e.g. length 50 with count 30 gives "ตอนล่าสุด (ทั้งหมด)".
     */
    fun getDescription(count: Int): String {
        this.let {
            when (this) {
                First -> {
                    return "ตอนแรกสุด (ทั้งหมด)"
                }
                is Latest -> {
                    return length?.let {
                        when (it > count) {
                            true -> "ตอนล่าสุด (ทั้งหมด)"
                            false -> "$it ตอนล่าสุด"
                        }
                    } ?: "ตอนล่าสุด (ทั้งหมด)"
                }
                is Group -> {
                    return when (length) {
                        in 2..Int.MAX_VALUE ->
                            "ตอนที่ ${start + 1} - ${start + length}"
                        else ->
                            "ตอนที่ ${start + 1}"
                    }
                }
            }
        }
    }

}
}

/*
 * Keeps an e-book reader's per-user reading state in SharedPreferences. A file named ebook plus
 * the user id maps each ebook id to the JSON of its last position, while a separate file per user
 * and book maps chapter ids to bookmark JSON. Entries are written with parseToJson and read back
 * with Gson, so both sides must agree on EbookBookMarkInfo's fields. getLastRead scans the
 * per-user file to list recent books, and removeFromLastRead deletes one entry and then publishes
 * its id through subject.
 */
package utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import io.reactivex.subjects.BehaviorSubject

class EbookUserPref {

    companion object {

        /**
         * Shared by all callers; as a BehaviorSubject it replays the most recently removed ebook
         * id to each new subscriber, starting from the empty default.
         */
        val subject = BehaviorSubject.createDefault("")

        @SuppressLint("ApplySharedPref")
        fun saveLastPosition(context: Context,
                             userId: String,
                             ebookId: String,
                             readedInfo: EbookBookMarkInfo) {
            val settings = context.getSharedPreferences("ebook$userId", Context.MODE_PRIVATE)
            val editor = settings.edit()
            // commit blocks until the write finishes, unlike the apply used in saveBookmark.
            editor.putString(ebookId, readedInfo.parseToJson().toString()).commit()
        }

        fun getLastPosition(context: Context, userId: String, ebookId: String): EbookBookMarkInfo? {
            val settings = context.getSharedPreferences("ebook$userId", Context.MODE_PRIVATE)
            val jsonString: String? = settings.getString(ebookId, "")
            val g = Gson()
            // A missing key returns the empty default, which isNullOrBlank turns into null, as it
            // does a stored blank value.
            return if (jsonString.isNullOrBlank()) null else g.fromJson<EbookBookMarkInfo>(jsonString, EbookBookMarkInfo::class.java)
        }

        fun saveBookmark(context: Context, userId: String, ebookId: String, readedInfo: EbookBookMarkInfo) {
            // Bookmarks go to a separate file per user and book, so getLastRead, which reads only
            // the per-user file, never lists them; a second bookmark for the same chapterId
            // replaces the first.
            val settings = context.getSharedPreferences("ebook_${userId}_$ebookId", Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putString(readedInfo.chapterId, readedInfo.parseToJson().toString())
            editor.apply()
        }

        fun getLastRead(context: Context, userId: String): List<EbookBookMarkInfo>? {
            val settings = context.getSharedPreferences("ebook$userId", Context.MODE_PRIVATE)
            val map: Map<String, *> = settings.all ?: mapOf<String, Any>()
            val resultList = ArrayList<EbookBookMarkInfo>()
            map.let {
                for ((_, jsonObject) in map) {
                    val g = Gson()
                    try {
                        // An entry that is not a String or fails to parse throws and is skipped;
                        // entries without storyId are dropped too, so the list is empty rather
                        // than null when nothing matches.
                        val bookMark = g.fromJson<EbookBookMarkInfo>(jsonObject as String, EbookBookMarkInfo::class.java)
                        if (bookMark?.storyId != null) {
                            resultList.add(bookMark)
                        }
                    } catch (e: Exception) {
                    }

                }
            }
            return resultList
        }

        fun removeFromLastRead(context: Context, userId: String, ebookId: String) {
            val settings = context.getSharedPreferences("ebook$userId", Context.MODE_PRIVATE)
            // Notify subscribers once the entry is actually removed, then stop listening
            settings.registerOnSharedPreferenceChangeListener(object : SharedPreferences.OnSharedPreferenceChangeListener {
                override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
                    if (key == ebookId) {
                        subject.onNext(ebookId)
                        settings.unregisterOnSharedPreferenceChangeListener(this)
                    }
                }
            })
            // The listener is registered before the removal is applied, so the change callback for
            // this key is not missed.
            settings.edit().remove(ebookId).apply()
        }

    }

}

/*
 * Reads a chapter's cached JSON from the file that chapterDetailUtil returns for the
 * construction-time storyId and parses it with Gson into a ChapterDetailModel. The work is wrapped
 * in Single.fromCallable, so nothing is read until subscription. The detail path also applies
 * fallback segment pids and logs a pid summary, while the comic path returns the parsed model
 * unchanged.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.melnevex.shared.models.ChapterDetailModel
import io.reactivex.Single

@StabilityInferred(parameters = 1)
class LocalChapterDetailDataSource(
    private val chapterDetailUtil: ChapterDetailUtil,
    private val storyId: String
) : ChapterDetailDataSource {
    /**
     * melnevexNumericId is unused; the file is found by the storyId given at construction. A missing
     * or unreadable file becomes onError.
     */
    override fun getChapterDetail(
        melnevexNumericId: String,
        chapterId: String
    ): Single<ChapterDetailModel> =
        Single.fromCallable {
            val gson = Gson()
            // The raw text is kept in a variable so the log below can inspect it without reading
            // the file a second time.
            val cachedJson: String =
                chapterDetailUtil.getFile(storyId, chapterId).readText()
            // cacheContainsPid reports whether the raw text holds the quoted key pid, which lets
            // the log compare the file against the parsed summary.
            gson.fromJson(cachedJson, ChapterDetailModel::class.java)
                .applyFallbackSegmentPids().also { parsed ->
                    Log.d(
                        "ReaderReaction",
                        "chapterDetail localParsed storyId=$storyId chapterId=$chapterId ${parsed.pidDebugSummary()} cacheContainsPid=${cachedJson.contains("\"pid\"")}"
                    )
                }
        }

    /**
     * Same file read and parse as getChapterDetail, but without applyFallbackSegmentPids or
     * logging; userId is ignored because the file depends only on storyId and chapterId.
     */
    override fun getChapterComicDetail(
        userId: String,
        chapterId: String
    ): Single<ChapterDetailModel> =
        Single.fromCallable {
            val gson = Gson()
            gson.fromJson(chapterDetailUtil.getFile(storyId, chapterId).readText(), ChapterDetailModel::class.java)
        }
}

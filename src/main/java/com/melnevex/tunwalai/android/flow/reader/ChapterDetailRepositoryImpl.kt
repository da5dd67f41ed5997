/*
 * Loads chapter detail for storyId through a file cache that sits in front of a remote source.
 * Whether the cache file from ChapterDetailUtil.getFile exists decides which
 * ChapterDetailDataSource is used. A remote result is serialized with Gson and written over that
 * file before it is emitted, so the next call for the chapter reads locally. A cached Segment
 * chapter whose segments all lack a pid is fetched again and rewritten.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.util.Log

import com.google.gson.Gson
import com.melnevex.shared.models.ChapterDetailModel

import io.reactivex.Single

import java.io.File

class ChapterDetailRepositoryImpl(
    private val storyId: String,
    private val localDataSource: ChapterDetailDataSource,
    private val remoteDataSource: ChapterDetailDataSource,
    private val chapterDetailUtil: ChapterDetailUtil,
) : ChapterDetailRepository {

    override fun execute(melnevexNumericId: String, chapterId: String): Single<ChapterDetailModel> {
        // The cache path depends only on storyId and chapterId, not on melnevexNumericId, so
        // different numeric ids for the same chapter share one file.
        val file = chapterDetailUtil.getFile(storyId, chapterId)
        return if (file.exists()) {
            Log.d(
                "ReaderReaction",
                "chapterDetail source=local storyId=$storyId chapterId=$chapterId cachePath=${file.absolutePath}"
            )
            localDataSource.getChapterDetail(melnevexNumericId, chapterId)
                .flatMap { localChapterDetail ->
                    if (localChapterDetail.shouldRefreshMissingSegmentPid()) {
                        Log.d(
                            "ReaderReaction",
                            "chapterDetail local missing pid; refresh migratedSegments storyId=$storyId chapterId=$chapterId"
                        )
                        // Runs only when the cached model has Segment content and every segment
                        // pid is blank. The fresh copy then replaces the whole cache file.
                        remoteDataSource.getChapterDetail(melnevexNumericId, chapterId)
                            .flatMap { remoteChapterDetail ->
                                val json = Gson().toJson(remoteChapterDetail)
                                val remoteSummary = remoteChapterDetail.pidDebugSummary()
                                Log.d(
                                    "ReaderReaction",
                                    "chapterDetail cacheRewrite storyId=$storyId chapterId=$chapterId $remoteSummary serializedContainsPid=${json.contains("\"pid\"")}"
                                )
                                file.writeText(json)
                                Single.fromCallable { remoteChapterDetail }
                            }
                            .onErrorReturn { error ->
                                Log.e(
                                    "ReaderReaction",
                                    "chapterDetail refresh migratedSegments failed; using local cache storyId=$storyId chapterId=$chapterId",
                                    error
                                )
                                // onErrorReturn sits after the flatMap, so a failed fetch and a
                                // failed cache write both end up here. In either case the stale
                                // local model is returned instead of an error.
                                localChapterDetail
                            }
                    } else {
                        Single.fromCallable { localChapterDetail }
                    }
                }
        } else {
            Log.d(
                "ReaderReaction",
                "chapterDetail source=remote storyId=$storyId chapterId=$chapterId cachePath=${file.absolutePath}"
            )
            // Unlike the refresh branch, this path has no fallback. A remote error, or an
            // exception from writeText, reaches the subscriber as the Single's error.
            remoteDataSource.getChapterDetail(melnevexNumericId, chapterId)
                .flatMap {
                    val json = Gson().toJson(it)
                    val remoteSummary = it.pidDebugSummary()
                    Log.d(
                        "ReaderReaction",
                        "chapterDetail cacheWrite storyId=$storyId chapterId=$chapterId $remoteSummary serializedContainsPid=${json.contains("\"pid\"")}"
                    )
                    file.writeText(json)
                    Single.fromCallable { it }
                }
        }
    }

    /**
     * Makes the same cache-or-remote choice as execute but skips the pid check and logging, so a
     * cached comic chapter is returned exactly as stored.
     */
    override fun executeComic(userId: String, chapterId: String): Single<ChapterDetailModel> {
        val file = chapterDetailUtil.getFile(storyId, chapterId)
        return if (file.exists()) {
            localDataSource.getChapterComicDetail(userId, chapterId)
        } else {
            remoteDataSource.getChapterComicDetail(userId, chapterId)
                .flatMap {
                    val json = Gson().toJson(it)
                    file.writeText(json)
                    Single.fromCallable { it }
                }
        }
    }

}

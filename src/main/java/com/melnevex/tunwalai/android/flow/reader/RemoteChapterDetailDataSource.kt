/*
 * Fetches chapter details from the member API as RxJava Singles and turns HTTP failures into
 * reader-specific exceptions. Both methods map errors the same way. A 403 becomes a not-purchased
 * error. A 406 has its JSON error body parsed into ErrorInfo and is wrapped as a schedule-post
 * error. Every other failure is passed on unchanged. Only the novel-chapter path applies the
 * segment PID fallback and logs under the ReaderReaction tag.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.util.Log
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.utils.orZero
import io.reactivex.Single
import org.json.JSONObject
import retrofit2.HttpException

internal class RemoteChapterDetailDataSource(
    private val memberApi: MemberApiService,
) : ChapterDetailDataSource {

    override fun getChapterDetail(melnevexNumericId: String, chapterId: String): Single<ChapterDetailModel> {
        return memberApi.getChapterDetail(melnevexNumericId, chapterId)
            .map { apiResult ->
                val parsed = apiResult.data.applyFallbackSegmentPids()
                // Diagnostic: include parsed PIDs to verify what the model carried for this request.
                Log.d(
                    "ReaderReaction",
                    "chapterDetail remoteParsed endpoint=migratedSegments chapterId=$chapterId ${parsed.pidDebugSummary()}"
                )
                parsed
            }
            .onErrorResumeNext { throwable ->
                val errorType = throwable.javaClass.simpleName
                // This is null for failures that are not HTTP errors, such as I/O errors, and the
                // log then shows httpCode=null.
                val httpCode = (throwable as? HttpException)?.code()
                Log.e(
                    "ReaderReaction",
                    "chapterDetail remoteFailed endpoint=migratedSegments chapterId=$chapterId errorType=$errorType httpCode=$httpCode message=${throwable.message}",
                    throwable
                )
                when (throwable) {
                    is HttpException -> {
                        // Only the text of throwable.message() is carried into the not-purchased
                        // exception; the response body is left unread.
                        if (throwable.response()?.code().orZero() == 403) {
                            return@onErrorResumeNext Single.error(TunwalaiReaderNotPurchaseException(throwable.message()))
                        }
                        if (throwable.response()?.code().orZero() == 406) {
                            // The error body is read as a string and parsed as JSON together with
                            // the HTTP code. A body that is not valid JSON makes JSONObject throw
                            // inside this handler, so no schedule-post exception is produced.
                            val errorInfo = ErrorInfo.create(
                                throwable.code(),
                                JSONObject(throwable.response()?.errorBody()?.string().orEmpty())
                            )
                            val tunwalaiErrorException = TunwalaiErrorException.create(errorInfo)
                            return@onErrorResumeNext Single.error(
                                TunwalaiReaderSchedulePostException(
                                    tunwalaiErrorException
                                )
                            )
                        }
                        // Other statuses, such as 500, are re-emitted unchanged, so callers still
                        // see the original HttpException.
                        return@onErrorResumeNext Single.error(throwable)
                    }
                    else -> {
                        return@onErrorResumeNext Single.error(throwable)
                    }
                }
            }
    }

    /**
     * The error mapping matches getChapterDetail but has no PID fallback or logging. Keep both
     * handlers in step when changing status handling.
     */
    override fun getChapterComicDetail(userId: String, chapterId: String): Single<ChapterDetailModel> {
        return memberApi.getChapterComicDetail(userId, chapterId)
            .map { it.data }
            .onErrorResumeNext { throwable ->
                when (throwable) {
                    is HttpException -> {
                        if (throwable.response()?.code().orZero() == 403) {
                            return@onErrorResumeNext Single.error(TunwalaiReaderNotPurchaseException(throwable.message()))
                        }
                        if (throwable.response()?.code().orZero() == 406) {
                            val errorInfo = ErrorInfo.create(
                                throwable.code(),
                                JSONObject(throwable.response()?.errorBody()?.string().orEmpty())
                            )
                            val tunwalaiErrorException = TunwalaiErrorException.create(errorInfo)
                            return@onErrorResumeNext Single.error(
                                TunwalaiReaderSchedulePostException(
                                    tunwalaiErrorException
                                )
                            )
                        }
                        return@onErrorResumeNext Single.error(throwable)
                    }
                    else -> {
                        return@onErrorResumeNext Single.error(throwable)
                    }
                }
            }
    }
}

/*
 * Holds one library video entry read by Gson and turns its UTC timestamp strings into
 * OffsetDateTime values and display text, caching most results in backing fields. The update
 * checks compare an update or new-episode time against the last-read time. Any timestamp that
 * fails to parse falls back to the current time, converted with utcToZoneDefault.
 */
package com.melnevex.shared.models.v2.library

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import java.time.OffsetDateTime

class LibraryVideoModel {
    var videoId: Int = -1
    var videoEpisodeId: Int = -1
    var duration: Int = -1
    var coverImgUrl: String = ""
    var title: String? = ""

    /**
     * Gson fills this field from either "videoEpisodeTitle" or "episodeTitle" in the JSON.
     */
    @SerializedName(value = "videoEpisodeTitle", alternate = ["episodeTitle"])
    var episodeTitle: String? = ""
    var creatorName: String? = ""

    /**
     * in UTC
     */
    var videoUpdateAtUtc: String? = null

    /**
     * in UTC
     */
    var videoUpdateAtUTC: String? = null

    /**
     * in UTC
     */
    var videoUpdateTimeUtc: String? = null
    private var videoUpdateTimeUtcDate: OffsetDateTime? = null

    /**
     * Parses videoUpdateTimeUtc only while the cache is null. A failed parse leaves the cache
     * null, so later calls parse again and return now.
     */
    fun getVideoUpdateTimeUtcDate() = videoUpdateTimeUtcDate ?: run {
        videoUpdateTimeUtcDate = DateUtils.parseToDate(videoUpdateTimeUtc)
        videoUpdateTimeUtcDate ?: (OffsetDateTime.now().utcToZoneDefault)
    }

    /**
     * in UTC
     */
    var latestReadAtUtc: String? = null
    var latestReadAtUtcDate: OffsetDateTime? = null
    val latestReadAtDate: OffsetDateTime
        get() {
            // This value is not cached. It is parsed on every access, and a null or unparseable
            // string gives now.
            return DateUtils.parseToDate(latestReadAtUtc) ?: OffsetDateTime.now().utcToZoneDefault
        }

    var isEnd: Boolean = false
    private var isShowHaveUpdate: Boolean? = null

    fun haveShowUpdate(): Boolean {
        // This writes the same isShowHaveUpdate field that haveVideoUpdate writes, so whichever
        // runs last sets its value.
        isShowHaveUpdate = getVideoUpdateTimeUtcDate().isAfter(latestReadAtDate)
        return isShowHaveUpdate!!
    }

    /**
     * in UTC
     */
    var latestNewEpisodeAtUtc: String? = null
    var latestNewEpisodeAtUtcDate: OffsetDateTime? = null
    val episodeUpdateTime: OffsetDateTime
        get() {
            // A value assigned to the public latestNewEpisodeAtUtcDate from outside is returned
            // directly, and parsing is skipped.
            return latestNewEpisodeAtUtcDate ?: run {
                latestNewEpisodeAtUtcDate = DateUtils.parseToDate(latestNewEpisodeAtUtc)
                latestNewEpisodeAtUtcDate ?: (OffsetDateTime.now().utcToZoneDefault)
            }
        }

    fun haveVideoUpdate(): Boolean {
        // Without a new-episode string, the result is false. This skips the fallback to the
        // current time.
        isShowHaveUpdate = if (latestNewEpisodeAtUtc != null) episodeUpdateTime.isAfter(latestReadAtDate) else false
        return isShowHaveUpdate ?: false
    }

    var isChecked: Boolean = false

    var displayLatestWatchAtDateText: String? = null
    val displayLatestReadDateText: String
        get() {
            // A null result from formatting leaves the cache null, so the next access formats
            // again and this access returns "".
            if (displayLatestWatchAtDateText == null) {
                displayLatestWatchAtDateText = DateUtils.parseDateStringToISO8601(latestReadAtUtc)
            }
            return displayLatestWatchAtDateText ?: ""
        }

    var displayLatestUpdateAtDateText: String? = null
    val displayUpdateText: String
        get() {
            if (displayLatestUpdateAtDateText == null) {
                displayLatestUpdateAtDateText = DateUtils.parseDateStringToISO8601(videoUpdateTimeUtc)
            }
            return displayLatestUpdateAtDateText ?: ""
        }

    /**
     * Shares the videoUpdateTimeUtcDate cache with getVideoUpdateTimeUtcDate, so whichever is
     * called first does the parsing.
     */
    val videoUpdateTime: OffsetDateTime
        get() {
            if (videoUpdateTimeUtcDate == null) {
                videoUpdateTimeUtcDate = DateUtils.parseToDate(videoUpdateTimeUtc)
            }
            return videoUpdateTimeUtcDate ?: OffsetDateTime.now().utcToZoneDefault
        }
}

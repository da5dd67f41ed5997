/*
 * Carries one video's UTC update, last-read and new-episode timestamps as strings, plus a nullable
 * status code.
 */
package com.melnevex.shared.models.v2.library

class VideoLastReadTimeInfo {
    var videoId = 0
    /**
     * in UTC
     */
    var videoUpdateTimeUtc: String? = null
    /**
     * in UTC
     */
    var latestReadAtUtc: String? = null
    /**
     * in UTC
     */
    var latestNewEpisodeAtUtc: String? = null
    var videoStatus:Int? = 0
}

package com.melnevex.lib.chatnovel.youtube

/**
 * Works out the info of a video from its id. YouTube serves each video's thumbnails at fixed
 * sizes under i.ytimg.com; the smallest one at least minThumbnailWidth wide is chosen, or the
 * largest when none is that wide.
 */
class VideoInfoDownloader {

    @Throws(Exception::class)
    fun download(videoId: String, minThumbnailWidth: Int): VideoInfo {
        require(videoId.isNotBlank()) { "empty video id" }
        val name = THUMBNAILS.firstOrNull { it.first >= minThumbnailWidth }?.second ?: THUMBNAILS.last().second
        return VideoInfo(videoId, "https://i.ytimg.com/vi/$videoId/$name.jpg")
    }

    companion object {
        /** Thumbnail widths and their file names, smallest first. */
        private val THUMBNAILS = listOf(
            120 to "default",
            320 to "mqdefault",
            480 to "hqdefault",
            640 to "sddefault",
            1280 to "maxresdefault"
        )
    }
}

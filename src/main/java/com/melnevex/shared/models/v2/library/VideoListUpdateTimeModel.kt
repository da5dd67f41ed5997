/*
 * Wraps a nullable list of entries. getItems returns a new copy and throws if items was never set.
 */
package com.melnevex.shared.models.v2.library

import java.util.ArrayList

class VideoListUpdateTimeModel {
    private var items: java.util.ArrayList<VideoLastReadTimeInfo>? = null
    fun getItems(): ArrayList<VideoLastReadTimeInfo>? = ArrayList<VideoLastReadTimeInfo>(items!!)
}

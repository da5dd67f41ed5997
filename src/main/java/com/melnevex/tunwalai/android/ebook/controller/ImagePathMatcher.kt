/*
 * Maps an image path to its ImageEbookInfo; getServerUrlPath returns null for a path with no
 * entry.
 */
package com.melnevex.tunwalai.android.ebook.controller

import com.melnevex.tunwalai.android.ebook.model.ImageEbookInfo
import java.io.Serializable

class ImagePathMatcher : Serializable {
    val map: HashMap<String, ImageEbookInfo> = hashMapOf()


    fun getServerUrlPath(path: String): ImageEbookInfo? {
        return map[path]
    }
}

/*
 * One comic image, identified by a Long id and located by a URL string.
 */
package com.melnevex.shared.models.writer.comic

import com.google.gson.annotations.SerializedName

data class ComicImage(@SerializedName("id")
                      val id: Long, @SerializedName("url")
                      val url: String)

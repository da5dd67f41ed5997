/*
 * Glide model wrapping a remote image URL; equality and cache keys come from remoteUrl.
 */
package com.melnevex.tunwalai.android.common

data class ImageRequest(val remoteUrl: String)

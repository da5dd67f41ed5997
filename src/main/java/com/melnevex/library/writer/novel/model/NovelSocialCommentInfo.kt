/*
 * One comment on a social post; all three fields default to empty strings.
 */
package com.melnevex.library.writer.novel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NovelSocialCommentInfo(var localId: String = "",
                                  var username: String = "",
                                  var text: String = "") : Serializable

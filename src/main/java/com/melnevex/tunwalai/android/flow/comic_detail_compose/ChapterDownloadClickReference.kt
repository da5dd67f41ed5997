/*
 * Exposes onChapterDownloadClick as a Function1 over a chapter id, with arity 1 and a descriptor
 * taking one String, so the callback and target signature line up.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChapterDownloadClickReference(receiver: Any) : FunctionReferenceImpl(
  1,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onChapterDownloadClick",
  "onChapterDownloadClick(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(chapterId: String) {
    (receiver as ComicDetailComposeViewModel).onChapterDownloadClick(chapterId)
  }
}

/*
 * Binds onChapterDeleteDownloadClick as a one-argument callback; the chapter id given to invoke
 * reaches the view model unchanged, and the receiver must be a ComicDetailComposeViewModel or
 * invoke throws.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChapterDeleteDownloadClickReference(
  receiver: Any,
) : FunctionReferenceImpl(
  1,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onChapterDeleteDownloadClick",
  "onChapterDeleteDownloadClick(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(chapterId: String) {
    (receiver as ComicDetailComposeViewModel).onChapterDeleteDownloadClick(chapterId)
  }
}

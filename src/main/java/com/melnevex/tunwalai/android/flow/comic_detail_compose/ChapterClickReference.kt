/*
 * Turns onChapterClick into a String callback: invoke receives a chapter id and passes it straight
 * to the view model bound at construction.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChapterClickReference(receiver: Any) : FunctionReferenceImpl(
  1,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onChapterClick",
  "onChapterClick(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(chapterId: String) {
    (receiver as ComicDetailComposeViewModel).onChapterClick(chapterId)
  }
}

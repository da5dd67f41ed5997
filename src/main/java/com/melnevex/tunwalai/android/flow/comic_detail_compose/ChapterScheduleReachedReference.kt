/*
 * Exposes onChapterScheduleReached as a String callback; invoke hands its key to the bound view
 * model unchanged, and throws ClassCastException if the receiver is another type.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ChapterScheduleReachedReference(receiver: Any) : FunctionReferenceImpl(
  1,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onChapterScheduleReached",
  "onChapterScheduleReached(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(inputKey: String) {
    (receiver as ComicDetailComposeViewModel).onChapterScheduleReached(inputKey)
  }
}

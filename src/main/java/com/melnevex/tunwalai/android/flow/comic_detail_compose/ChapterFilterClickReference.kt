/*
 * Wraps onChapterFilterClick in a no-argument callback bound to one view model; each invoke calls
 * it once on that receiver.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class ChapterFilterClickReference(receiver: Any) : FunctionReferenceImpl(
  0,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onChapterFilterClick",
  "onChapterFilterClick()V",
  0,
), Function0<Any?> {
  override fun invoke() {
    (receiver as ComicDetailComposeViewModel).onChapterFilterClick()
  }
}

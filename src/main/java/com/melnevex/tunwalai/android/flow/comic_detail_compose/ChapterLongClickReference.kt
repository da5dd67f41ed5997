/*
 * Binds the view model's onChapterLongClick as a Function0; it takes no chapter id, so the
 * callback carries nothing about which item was pressed.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class ChapterLongClickReference(receiver: Any) : FunctionReferenceImpl(
  0,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onChapterLongClick",
  "onChapterLongClick()V",
  0,
), Function0<Any?> {
  override fun invoke() {
    (receiver as ComicDetailComposeViewModel).onChapterLongClick()
  }
}

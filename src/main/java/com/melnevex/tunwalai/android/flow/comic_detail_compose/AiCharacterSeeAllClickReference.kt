/*
 * Binds onAiCharacterSeeAllClick to a receiver as a no-argument callback; invoke casts the
 * receiver to ComicDetailComposeViewModel, so any other receiver type fails only when the callback
 * runs.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class AiCharacterSeeAllClickReference(receiver: Any) : FunctionReferenceImpl(
  0,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onAiCharacterSeeAllClick",
  "onAiCharacterSeeAllClick()V",
  0,
), Function0<Any?> {
  override fun invoke() {
    (receiver as ComicDetailComposeViewModel).onAiCharacterSeeAllClick()
  }
}

/*
 * Wraps a bound reference to the view model's onAiCharacterClick so it can be passed as a
 * one-argument String callback; invoke forwards the string unchanged.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class AiCharacterClickReference(receiver: Any) : FunctionReferenceImpl(
  1,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onAiCharacterClick",
  "onAiCharacterClick(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(value: String) {
    (receiver as ComicDetailComposeViewModel).onAiCharacterClick(value)
  }
}

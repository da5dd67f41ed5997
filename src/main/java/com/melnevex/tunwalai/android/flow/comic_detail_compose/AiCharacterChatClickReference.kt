package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor declares one String parameter, matching Function1<String, Any?>; keep both in
 * sync.
 */
class AiCharacterChatClickReference(receiver: Any) : FunctionReferenceImpl(
  1,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onAiCharacterChatClick",
  "onAiCharacterChatClick(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(value: String) {
    (receiver as ComicDetailComposeViewModel).onAiCharacterChatClick(value)
  }
}

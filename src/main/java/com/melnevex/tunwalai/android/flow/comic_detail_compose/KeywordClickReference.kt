/*
 * Wraps onKeywordClick as a one-argument String callback bound to a single view model; each invoke
 * forwards the given keyword value unchanged.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class KeywordClickReference(receiver: Any) : FunctionReferenceImpl(
  1,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onKeywordClick",
  "onKeywordClick(Ljava/lang/String;)V",
  0,
), Function1<String, Any?> {
  override fun invoke(value: String) {
    (receiver as ComicDetailComposeViewModel).onKeywordClick(value)
  }
}

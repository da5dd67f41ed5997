/*
 * Adapts onBuyAllClick on the bound view model into a Function0, declared with arity 0 to match
 * its empty descriptor.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class BuyAllClickReference(receiver: Any) : FunctionReferenceImpl(
  0,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onBuyAllClick",
  "onBuyAllClick()V",
  0,
), Function0<Any?> {
  override fun invoke() {
    (receiver as ComicDetailComposeViewModel).onBuyAllClick()
  }
}

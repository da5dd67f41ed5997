/*
 * Wraps onSeeAllEbookClick in a Function0 bound to one receiver, which invoke casts to
 * ComicDetailComposeViewModel before making the call.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class SeeAllEbookClickReference(receiver: Any) : FunctionReferenceImpl(
  0,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onSeeAllEbookClick",
  "onSeeAllEbookClick()V",
  0,
), Function0<Any?> {
  override fun invoke() {
    (receiver as ComicDetailComposeViewModel).onSeeAllEbookClick()
  }
}

/*
 * Binds onWriteReviewClick as a Function0 with arity 0; invoke casts the stored receiver and calls
 * the method with no arguments.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class WriteReviewClickReference(receiver: Any) : FunctionReferenceImpl(
  0,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onWriteReviewClick",
  "onWriteReviewClick()V",
  0,
), Function0<Any?> {
  override fun invoke() {
    (receiver as ComicDetailComposeViewModel).onWriteReviewClick()
  }
}

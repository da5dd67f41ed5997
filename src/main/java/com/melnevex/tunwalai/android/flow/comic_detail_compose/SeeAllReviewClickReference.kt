/*
 * Adapts onSeeAllReviewClick into a Function0; each invoke makes one call on the receiver, cast to
 * ComicDetailComposeViewModel at that moment.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class SeeAllReviewClickReference(receiver: Any) : FunctionReferenceImpl(
  0,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onSeeAllReviewClick",
  "onSeeAllReviewClick()V",
  0,
), Function0<Any?> {
  override fun invoke() {
    (receiver as ComicDetailComposeViewModel).onSeeAllReviewClick()
  }
}

/*
 * Exposes onPintoInfoClick as a no-argument callback; invoking it calls that method once on the
 * view model given at construction.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class PintoInfoClickReference(receiver: Any) : FunctionReferenceImpl(
  0,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onPintoInfoClick",
  "onPintoInfoClick()V",
  0,
), Function0<Any?> {
  override fun invoke() {
    (receiver as ComicDetailComposeViewModel).onPintoInfoClick()
  }
}

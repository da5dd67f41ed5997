/*
 * Binds onSeeAllPintoClick as a no-argument callback; the name and descriptor passed to the base
 * class name that method and its empty parameter list.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class SeeAllPintoClickReference(receiver: Any) : FunctionReferenceImpl(
  0,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onSeeAllPintoClick",
  "onSeeAllPintoClick()V",
  0,
), Function0<Any?> {
  override fun invoke() {
    (receiver as ComicDetailComposeViewModel).onSeeAllPintoClick()
  }
}

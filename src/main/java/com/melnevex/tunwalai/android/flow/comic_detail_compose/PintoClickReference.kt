/*
 * Binds onPintoClick as a callback whose story id may be null; invoke passes that value, null
 * included, to the view model unchanged.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class PintoClickReference(receiver: Any) : FunctionReferenceImpl(
  1,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onPintoClick",
  "onPintoClick(Ljava/lang/String;)V",
  0,
), Function1<String?, Any?> {
  override fun invoke(storyId: String?) {
    (receiver as ComicDetailComposeViewModel).onPintoClick(storyId)
  }
}

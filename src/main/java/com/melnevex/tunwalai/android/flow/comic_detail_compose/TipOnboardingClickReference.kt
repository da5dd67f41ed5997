/*
 * Exposes onTipOnboardingClick as a no-argument callback bound at construction to a single view
 * model, which every invoke calls directly.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class TipOnboardingClickReference(receiver: Any) : FunctionReferenceImpl(
  0,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onTipOnboardingClick",
  "onTipOnboardingClick()V",
  0,
), Function0<Any?> {
  override fun invoke() {
    (receiver as ComicDetailComposeViewModel).onTipOnboardingClick()
  }
}

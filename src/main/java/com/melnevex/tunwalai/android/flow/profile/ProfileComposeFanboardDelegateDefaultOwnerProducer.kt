/*
 * Always returns the fragment passed in at construction, which serves as the default view-model
 * owner.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ProfileComposeFanboardDelegateDefaultOwnerProducer(
  val fragment: Fragment,
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}

/*
 * Returns the constructor's fragment unchanged on each call, acting as the default view-model
 * owner.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ProfileComposeMemberProfileViewModelDefaultOwnerProducer(
  val fragment: Fragment,
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}

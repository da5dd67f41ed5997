/*
 * Hands back the fragment it was built with on every call, for use as the default view-model
 * owner.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ProfileComposeBlockUserViewModelDefaultOwnerProducer(
  val fragment: Fragment,
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}

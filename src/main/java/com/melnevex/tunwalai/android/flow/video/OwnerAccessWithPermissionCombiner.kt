/*
 * Merges an owner-access id set state and a subscription state into one UIState of
 * OwnerAccessWithPermissions.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.getOrNull
import java.util.HashSet

class OwnerAccessWithPermissionCombiner {

  suspend operator fun invoke(
    ownerAccesses: UIState<HashSet<Long>>,
    isSubscribed: UIState<Boolean>
  ): UIState<OwnerAccessWithPermissions> {
    // Loading is checked first, so Loading paired with Idle gives Loading.
    if (ownerAccesses is UIState.Loading || isSubscribed is UIState.Loading) {
      return UIState.Loading
    }
    if (ownerAccesses is UIState.Idle || isSubscribed is UIState.Idle) {
      return UIState.Idle
    }

    // Any other pair becomes Data, with false or an empty set standing in for a side whose state
    // has no value.
    return UIState.Data(
      OwnerAccessWithPermissions(
        isSubscribed.getOrNull() ?: false,
        ownerAccesses.getOrNull() ?: hashSetOf()
      )
    )
  }

}

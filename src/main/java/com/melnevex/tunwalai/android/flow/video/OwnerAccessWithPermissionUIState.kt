/*
 * Combines a permission-id set state and an ownership state into one OwnerAccessWithPermissions
 * state. Loading is checked before Idle, so one loading input keeps the result Loading even when
 * the other is Idle.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.getOrNull

fun ownerAccessWithPermissionUIState(
    userPermissionIdsUIState: UIState<HashSet<Long>>,
    storyIdBelongsUserUIState: UIState<Boolean>
): UIState<OwnerAccessWithPermissions> {
    return when {
        storyIdBelongsUserUIState is UIState.Loading
                || userPermissionIdsUIState is UIState.Loading
        -> UIState.Loading

        userPermissionIdsUIState is UIState.Idle
                || storyIdBelongsUserUIState is UIState.Idle
        -> UIState.Idle

        else -> {
            // When getOrNull gives null, ownership defaults to false and permissions to an empty
            // set, so this branch always yields Data.
            val isOwner = storyIdBelongsUserUIState.getOrNull() ?: false
            val permissionIds = userPermissionIdsUIState.getOrNull() ?: hashSetOf<Long>()
            UIState.Data(OwnerAccessWithPermissions(isOwner, permissionIds))
        }
    }
}

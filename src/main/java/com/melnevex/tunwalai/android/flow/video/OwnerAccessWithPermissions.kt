/*
 * Pairs an owner-access flag with a set of Long permission IDs.
 */
package com.melnevex.tunwalai.android.flow.video

import java.util.HashSet

data class OwnerAccessWithPermissions(
    val hasOwnerAccess: Boolean,
    val permissions: HashSet<Long>,
)

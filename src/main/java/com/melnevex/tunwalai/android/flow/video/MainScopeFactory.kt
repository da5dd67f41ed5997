/*
 * Calling this object invokes MainScope, so each call returns a new scope.
 */
package com.melnevex.tunwalai.android.flow.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

internal object MainScopeFactory : () -> CoroutineScope by ::MainScope

/*
 * Supplies a new MainScope on each call, as a zero-argument function object.
 */
package com.melnevex.tunwalai.android.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

private object MainScopeFactory : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope = MainScope()
}

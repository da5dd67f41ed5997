package com.melnevex.tunwalai.android.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Each call returns a new MainScope, which the caller owns and must cancel.
 */
internal object MainScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = MainScope()
}

package com.melnevex.tunwalai.android.flow.homecompose.composable

// Default key selector: items get no explicit key.
object WalletActionNullKey : (Any?) -> Nothing? {
    /**
     * The Nothing? return type makes null the only possible result for any input.
     */
    override fun invoke(p1: Any?): Nothing? = null
}

/*
 * Represents the coin balance as one of three states: still loading, a loaded integer amount, or
 * an error.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.model

sealed interface BalanceCoinStateModel {
    object Loading : BalanceCoinStateModel
    data class Success(
        val content : Int
    ) : BalanceCoinStateModel
    object Error : BalanceCoinStateModel
}

/*
 * Represents a credit balance fetch as loading, success or error.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

sealed interface BalanceCreditStateModel {
    object Loading : BalanceCreditStateModel

    /**
     * Only this state carries credit numbers.
     */
    data class Success(
        val credit: Int,
        val maxCredit: Int,
    ) : BalanceCreditStateModel

    object Error : BalanceCreditStateModel
}

package com.melnevex.tunwalai.android.flow.claim_purchase

/**
 * The purchase to claim is no longer held by the billing client: it was already consumed
 * (received) or refunded, so there is nothing left to claim.
 */
class ConsumedException(message: String) : Exception(message)

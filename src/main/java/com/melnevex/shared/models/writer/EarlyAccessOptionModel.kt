/*
 * Holds three mutable, nullable day counts: min, max and default.
 */
package com.melnevex.shared.models.writer

data class EarlyAccessOptionModel(
    var minDays: Int?,
    var maxDays: Int?,
    var defaultDays: Int?
)

/*
 * Holds a mutable price and a selection flag.
 */
package com.melnevex.shared.models.writer

class DiscountMultipleChapters(
    var price: Int,
    var isSelected: Boolean
)

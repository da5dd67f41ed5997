/*
 * Pairs a tunlist id with its owner's numeric id, nothing more.
 */
package com.melnevex.shared.models.tunlist

data class TunlistFavModel(val id: Int, val ownerMelnevexNumericId: Int)

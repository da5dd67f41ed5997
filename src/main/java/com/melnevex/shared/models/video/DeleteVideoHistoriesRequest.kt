/*
 * Holds the integer video ids as a plain list for a delete request; nothing here checks for
 * emptiness or duplicates.
 */
package com.melnevex.shared.models.video

data class DeleteVideoHistoriesRequest(val videoIds: List<Int>)

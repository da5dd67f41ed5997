/*
 * Mutable pair of inventory capacity and item total, each defaulting to -1.
 */
package com.melnevex.shared.models.v2.inventory

data class InventoryItemCountModel(var inventoryMaxSize: Int = -1, var totalItemCount: Int = -1)

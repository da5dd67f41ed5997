/*
 * Room row for the TunwalaiAnalytic table, keyed by uuid; view is its only mutable field.
 */
package com.melnevex.tunwalai.android.datacenter

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TunwalaiAnalytic")
class TunwalaiAnalyticTransactionInfo(@PrimaryKey  val uuid : String , val senderId: String, val storyId: String, val chapterId: String, var view: Int)

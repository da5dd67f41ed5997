/*
 * Room entity for the TunwalaiNovelAnalytic table, declared with no properties.
 */
package com.melnevex.tunwalai.android.datacenter

import androidx.room.Entity

@Entity(tableName = "TunwalaiNovelAnalytic")
class TunwalaiNovelAnalyticTransactionInfo

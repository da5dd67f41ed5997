/*
 * Room DAO interface for novel analytics that declares no queries.
 */
package com.melnevex.tunwalai.android.datacenter

import androidx.room.Dao

@Dao
interface TunwalaiNovelAnalayticDao {

}

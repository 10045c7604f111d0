/*
 * Room queries for WaterData rows: all rows come back in ascending imageId order, and deletes
 * match rows by primary key.
 */
package com.lorrera.db.waterdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WaterDao {
    /**
     * If the imageId already exists, the row is skipped and Room returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertWater(info: WaterData): Long

    // 全查询
    @Query("SELECT * FROM WaterData ORDER BY imageId ASC")
    fun getAll(): MutableList<WaterData>

    // 删除
    @Delete()
    fun deleteWater(info: WaterData)


}

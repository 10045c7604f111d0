/*
 * Room database at schema version 1 that holds only the WaterData table, reached through
 * waterDao().
 */
package com.lorrera.db.waterdb

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    version = 1,
    entities = [WaterData::class],
    exportSchema = false, // 不导出成schema的json
)

abstract class WaterDataBase : RoomDatabase() {
    abstract fun waterDao(): WaterDao
}

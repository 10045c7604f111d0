/*
 * The app's one WaterDataBase, built on first use in the application context's database folder as
 * "water.db". Readable as waterDB and as getWaterDB(); callers query it off the main thread.
 */
package com.lorrera.db.waterdb

import androidx.room.Room
import com.xujl.fastlib.utils.ConfigManager

@get:JvmName("waterDB")
val waterDB: WaterDataBase by lazy {
    Room.databaseBuilder(ConfigManager.getInstance().context, WaterDataBase::class.java, "water.db").build()
}

fun getWaterDB(): WaterDataBase = waterDB

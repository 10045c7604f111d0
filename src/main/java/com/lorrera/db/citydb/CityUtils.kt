/*
 * Loads a city list from a bundled raw JSON resource on first use and indexes it in memory by
 * level and by parent id. Both lookup methods launch a coroutine, run initData if loading has not
 * yet succeeded, and then pass the matching list to the caller's block, or null when the key is
 * absent.
 */
package com.lorrera.db.citydb

import com.google.gson.JsonParser
import com.altelin.ext.GsonUtils
import com.lorrera.MainApplication
import com.lorrera.R
import com.lorrera.utils.FileUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CityUtils {

    /**
     * Keys are each bean's level, and entries keep the order of the JSON array.
     */
    var levelData = LinkedHashMap<String, MutableList<CityBean>>()
    var parentData = LinkedHashMap<String, MutableList<CityBean>>()
    var isInitSuccess = false
    // Runs one initData at a time, so a second caller waits for the first load.
    private val initDispatcher = Dispatchers.IO.limitedParallelism(1)

    fun getCityForLevel(level: String, block: (List<CityBean>?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            // The block runs on the main thread here, while getCityForParent launches on the
            // default dispatcher, so its block runs off the main thread.
            if (!isInitSuccess) initData()
            block(levelData[level])
        }
    }

    fun getCityForParent(parent: String, block: (List<CityBean>?) -> Unit) {
        GlobalScope.launch {
            if (!isInitSuccess) initData()
            block(parentData[parent])
        }
    }

    /**
     * 从raw文件夹获取城市地址信息 并缓存到map中
     */
    suspend fun initData() = withContext(initDispatcher) {
        // A caller arriving while a load is running waits for it, then finds the cities loaded.
        if (isInitSuccess) return@withContext
        val inputStream = MainApplication.getInstance().resources.openRawResource(R.raw.address)
        val jsonCityStr = FileUtils.getStringForInpuStream(inputStream)
        val cityBeans = ArrayList<CityBean>()
        // On a parse error, only the elements read before the failure are kept; indexing still
        // runs and isInitSuccess still becomes true, so the load is not repeated.
        try {
            val jsonArray = JsonParser().parse(jsonCityStr).asJsonArray
            for (element in jsonArray) {
                cityBeans.add(GsonUtils.gson.fromJson(element, CityBean::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each bean goes into two lists; for example, level "1" and pid "p1" append it to
        // levelData["1"] and parentData["p1"].
        cityBeans.forEach {
            if (!levelData.containsKey(it.level)) levelData[it.level] = arrayListOf()
            if (!parentData.containsKey(it.pid)) parentData[it.pid] = arrayListOf()
            levelData[it.level]?.add(it)
            parentData[it.pid]?.add(it)
        }
        isInitSuccess = true
    }
}

/*
 * Removes cached WaterData rows whose photo file no longer exists, then sends APP_NET_CONNECT
 * through DataModule, if one is registered, to trigger an upload.
 */
package com.lorrera.db.waterdb

import com.lorrera.bridge.DataModule
import com.lorrera.consts.RNEvent
import com.lorrera.manager.RNModuleManager
import com.lorrera.utils.DeviceUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WaterUtils {


    /**
     * 检查本地缓存,有网络时删除本地已不存在照片的记录,然后通知RN重新上传
     */
    fun checkWaterData() {
        // isUpload is set inside the IO block and read after it returns, so the event is sent only
        // when rows existed and getNetIp returned a non-empty value.
        GlobalScope.launch {
            var isUpload = false;//是否上传

            withContext(Dispatchers.IO) {
                val list = getWaterDB().waterDao().getAll()
                if (list == null || list.isEmpty()) {
                    return@withContext
                }

                val ip = DeviceUtils.getNetIp()
                if (ip == null || ip.isEmpty()) //没有网络
                {
                    return@withContext
                }

                for (index in list.indices.reversed()) {
                    //删除本地不存在的数据
                    val item = list[index]
                    if (!File(item.filePath?.replace("file://", "")).exists()) {
                        getWaterDB().waterDao().deleteWater(item)
                        list.remove(item)
                    }
                }
                //删除完了没有的数据
                isUpload = true


            }
            if (isUpload) {
                //到了这里表示要触发上传了
                val module: DataModule? =
                    RNModuleManager.getInstance().getModule(DataModule::class.java)

                module?.sendEvent(RNEvent.APP_NET_CONNECT, "")
            }


        }

    }

}

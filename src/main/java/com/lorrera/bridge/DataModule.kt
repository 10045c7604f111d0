/*
 * Exposes native Android features to React Native JavaScript, which can call every @ReactMethod
 * here; results go back through a Callback, a Promise or a module event. Media and file pickers do
 * not answer directly: they store the JS callback in the shared callback field and then post a
 * ChooseImageEvent or open a picker, so whatever handles the selection later must read that field.
 * Permission-gated actions first register a listener in PermissionManger under a fixed request
 * code and only then ask EasyPermissions, so the grant result is routed by that code. Local water
 * records are read and written through waterDB on the IO dispatcher.
 */
package com.lorrera.bridge

import android.Manifest
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocationClient
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.altelin.Ktx
import com.altelin.calendar.CalendarSelectDialog
import com.altelin.calendar.DateSelectUtils
import com.altelin.download.FileSaveUtils
import com.altelin.download.ImageSaveUtils
import com.lorrera.service.UpdateService
import com.altelin.ext.toJson
import com.altelin.lifecycle.KtxActivityManger
import com.altelin.maplib.MapManager
import com.altelin.speechlib.SpeechManager
import com.altelin.utils.PermissionManger
import com.xujl.fastlib.base.BaseModule
import com.xujl.fastlib.http.NetworkManager
import com.xujl.fastlib.utils.ConfigManager
import com.xujl.fastlib.utils.JsonUtil
import com.xujl.fastlib.utils.LogS
import com.xujl.fastlib.utils.StringUtils
import com.xujl.fastlib.utils.ToastUtils
import com.lorrera.R
import com.lorrera.consts.PermissionGroup
import com.lorrera.consts.RNEvent
import com.lorrera.db.waterdb.WaterData
import com.lorrera.db.waterdb.WaterUtils
import com.lorrera.db.waterdb.waterDB
import com.lorrera.event.CheckVersionEvent
import com.lorrera.event.ChooseImageEvent
import com.lorrera.manager.RNModuleManager
import com.lorrera.utils.DeviceUtils
import com.lorrera.utils.JsonUtils
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.models.sort.SortingTypes
import java.io.File
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class DataModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {
    /**
     * Single slot for the JS callback of the latest choose* or chooseFile call; a second request
     * made before the first selection completes overwrites the earlier callback.
     */
    var callback: Callback? = null
    /**
     * JS looks the module up by this name, which is "DataModule".
     */
    override fun getName(): String {
        return TAG
    }

    @ReactMethod
    fun requestMustPermission() {
        // Any observer of rnActionData receives RN_ACTION_MUST_PERMISSION; the third-party SDKs
        // are then initialised right away, without waiting for a permission result.
        rnActionData.postValue(RN_ACTION_MUST_PERMISSION)
        threadSdkGrantResult()
    }

    //用户授权同意第三方隐私权限
    @ReactMethod
    fun threadSdkGrantResult() {
        // The privacy show and agree flags are set on AMapLocationClient before MapManager.init
        // runs, because the map SDK checks these flags before its clients can be used.
        Log.i(TAG, "threadSdkGrantResult: ")
        //高德地图
        // 高德隐私合规
        AMapLocationClient.updatePrivacyShow(context, true, true)
        //高德隐私合规
        AMapLocationClient.updatePrivacyAgree(context, true)
        MapManager.getInstance().init(context)
        // Map debug mode follows the app-wide config flag.
        MapManager.getInstance().setDebug(ConfigManager.getInstance().isDebug)
        //bugly
        CrashReport.initCrashReport(Ktx.app, "BUGLY_APP_ID", false)
        //讯飞
        SpeechManager.getInstance().init(Ktx.app)
    }

    @ReactMethod
    fun checkVersion(isLoading: String) {
        LogS.i(TAG, "checkVersion:$isLoading")
        // Only the exact string "initlization" marks the startup check and posts
        // CheckVersionEvent(false); any other value, including an empty one, posts true.
        EventBus.getDefault().post(CheckVersionEvent(!StringUtils.equals(isLoading, "initlization")))
    }

    @ReactMethod
    fun getCommonData(key: String, callback: Callback?) {
        // An empty key or a missing callback returns silently. Keys that do not start with
        // "config_" also get no reply, so their callback is never invoked.
        if (StringUtils.isEmpty(key) || callback == null) {
            return
        }
        if (StringUtils.startWith(key, TYPE_CONFIG)) {
            getConfigData(key, callback)
            return
        }
    }

    @ReactMethod
    fun getFileType(path: String?, callback: Callback) {
        // The extension is taken from the end of the path; for example, "/a/clip.MP4" gives "MP4",
        // which is lowercased to "mp4" and mapped to "video/mp4". The "video/" prefix is then
        // stripped, so JS receives "mp4". Non-video types keep their full MIME string, such as
        // "image/png". An extension with no known MIME type answers null. A path with no extension
        // never invokes the callback.
        val fileType = MimeTypeMap.getFileExtensionFromUrl(path)
        if (!TextUtils.isEmpty(fileType)) {
            callback.invoke(
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileType!!.lowercase(Locale.getDefault()))
                    ?.replace("video/", "")
            )
        }
    }

    @ReactMethod
    fun chooseImage(callback: Callback?) {
        this.callback = callback
        // The event's mode string selects the picker. The other choose* methods use "video" for
        // image or video, "onlyVideo", and "faceCer" for face photos; chooseImageMulit also passes
        // num and the true flag.
        EventBus.getDefault().post(ChooseImageEvent(""))
    }

    @ReactMethod
    fun chooseImageOrVideo(callback: Callback?) {
        this.callback = callback
        EventBus.getDefault().post(ChooseImageEvent("video"))
    }


    @ReactMethod
    fun chooseImageMulit(num: Int, callback: Callback) {
        this.callback = callback
        EventBus.getDefault().post(ChooseImageEvent("", num, true))
    }

    @ReactMethod
    fun chooseVideo(callback: Callback?) {
        this.callback = callback
        EventBus.getDefault().post(ChooseImageEvent("onlyVideo"))
    }

    /**
     * /选择人脸认证照片
     * @param callback
     */
    @ReactMethod
    fun chooseFaceImage(callback: Callback?) {
        this.callback = callback
        EventBus.getDefault().post(ChooseImageEvent("faceCer"))
    }

    @ReactMethod
    fun saveUserAccout(json: String?) {
    }

    @ReactMethod
    fun nativeShareFile(url: String?, title: String?, text: String?) {
    }

    /**
     * 获取配置数据
     *
     * @param key
     * @param callback
     */
    private fun getConfigData(key: String, callback: Callback) {
        // Only the exact key "config_host" gets an answer: a JSON object like {"host":"<base
        // url>"} built from NetworkManager's url. Other config_ keys get no callback.
        if (DATA_HOST == key) {
            val host = HashMap<String, String>(1)
            host["host"] = NetworkManager.getInstance().url!!
            callback.invoke(Gson().toJson(host))
        }
    }

    @ReactMethod
    fun getAllWater(callback: Callback?) {
        try {
            // The coroutine runs on Main, so the callback fires on the main thread once the IO
            // block has returned the filtered list.
            GlobalScope.launch(Dispatchers.Main) {
                val data = withContext(Dispatchers.IO) {
                    val data = waterDB.waterDao().getAll()
                    //检查图片视频文件是否存在，已删除的数据去掉
                    for (i in data.size - 1 downTo 0) {
                        val listBean = data[i]
                        val file = File(listBean.filePath!!.replace("file://", ""))
                        if (!file.exists()) {
                            waterDB.waterDao().deleteWater(listBean)
                            data.remove(listBean)
                        }
                    }
                    data
                }
                // JS receives the surviving records as a JSON array; an empty table gives "[]".
                callback?.invoke(Gson().toJson(data))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @ReactMethod
    fun saveWaterInfo(json: String?) {
        if (json == null) {
            return
        }
        val data = JsonUtil.fromJson(
            json,
            WaterData::class.java
        )
        // Records that arrive with a positive imageId are skipped; only those with imageId zero or
        // less are inserted.
        if (data.imageId > 0) {
            return
        }
        // The insert runs in the background and the method returns at once, so "saveWaterInfo: "
        // is usually logged before the launch message.
        GlobalScope.launch {
            withContext(Dispatchers.IO) { waterDB.waterDao().insertWater(data) }
            Log.i(TAG, "saveWaterInfo:launch ")
        }
        Log.i(TAG, "saveWaterInfo: ")
    }

    @ReactMethod
    fun uploadWaterSuccess(imageJson: String) {
        // Each uploaded record is deleted, and WaterUtils.checkWaterData runs only after all
        // deletions finish, because withContext suspends until the IO block ends.
        GlobalScope.launch {
            val uploadlist = JsonUtils.jsonToArrayList(
                imageJson,
                WaterData::class.java
            )
            withContext(Dispatchers.IO) {
                for (data in uploadlist) {
                    waterDB.waterDao().deleteWater(data)
                }
            }
            WaterUtils.checkWaterData()
        }
    }

    @ReactMethod
    fun playText(msg: String?) {
        // Null or empty text is ignored, and nothing is spoken.
        if (TextUtils.isEmpty(msg)) {
            return
        }
        SpeechManager.getInstance().playText(msg)
    }

    /**
     * 下载apk
     *
     * @param url
     * @param content
     * @param isMust
     */
    @ReactMethod
    fun downloadApk(url: String?, content: String?, isMust: Boolean) {
        Log.i(TAG, "downloadApk: $url======$content=======$isMust")
        // The url, content and isMust values are handed to UpdateService through its intent, and
        // the service performs the download.
        val downloadIntent = UpdateService.getUpdateIntent(
            context,
            url,
            content,
            isMust
        )
        context.startService(downloadIntent)
    }

    /**
     * 下载文件
     *
     * @param url      下载链接
     * @param fileName 文件名
     * @param callback RN回调
     */
    @ReactMethod
    fun downloadFileWithUrl(url: String, fileName: String, callback: Callback?) {
        // With no tracked activity, nothing happens and the callback is never called.
        val activity = KtxActivityManger.firstActivity
        if (activity != null) {
            val request = PermissionRequest.Builder(
                activity, PermissionGroup.DOWNLOAD_FILE_CODE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .build()
            // The listener is registered under code 108 before the request is made, so the
            // EasyPermissions result can be routed to it. On grant, JS receives the saved path
            // plus a message that contains it.
            PermissionManger.addPermissionListener(PermissionGroup.DOWNLOAD_FILE_CODE, object : PermissionManger.PermissionListener {
                override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
                    // 下载
                    FileSaveUtils.downloadFileToPublic(url, fileName) { filePath -> callback?.invoke(filePath, "文件已下载到$filePath") }
                }

                override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
                    ToastUtils.toast("获取权限失败")
                }
            })
            EasyPermissions.requestPermissions(request)
        }
    }

    /**
     * 选择日期的功能
     */
    @ReactMethod
    fun selectDate(params: ReadableMap, promise: Promise) {
        // Each value is turned into a string with toString. JS numbers arrive as Double, so
        // {count: 3} becomes "3.0".
        val paramsMap = HashMap<String, String>()
        for (e in params.toHashMap().entries) {
            paramsMap[e.key] = e.value.toString()
        }
        val dateUtils = DateSelectUtils(paramsMap)
        // The promise is resolved with whatever value the date picker reports.
        dateUtils.showDatePicker { value -> promise.resolve(value) }
    }

    @ReactMethod
    fun selectCalendarData(params: ReadableMap, promise: Promise) {
        val paramsMap = HashMap<String, String>()
        for (e in params.toHashMap().entries) {
            paramsMap[e.key] = e.value.toString()
        }
        // This uses the current foreground activity; if there is none, the promise is never
        // settled.
        val activity = KtxActivityManger.currentActivity
        if (activity != null) {
            val dialog = CalendarSelectDialog(activity, paramsMap)
            dialog.listener = (object : CalendarSelectDialog.SelectCalendarListener {
                // JS receives {startDate, endDate}; the listener's end argument is exposed as
                // endDate.
                override fun selectDate(startDate: String, end: String) {
                    val map = Arguments.createMap()
                    map.putString("startDate", startDate)
                    map.putString("endDate", end)
                    promise.resolve(map)
                }
            })
            dialog.show()
        }
    }

    /**
     * 分享
     */
    @ReactMethod
    fun nativeShareImage(imagePath: String) {
        Log.i(TAG, "nativeShareImage: $imagePath")
    }

    /**
     * 选择文件
     *
     * @param callback
     */
    @ReactMethod
    fun chooseFile(callback: Callback?) {
        // The callback is stored before the permission request so the picker's result handler can
        // reply once a file is chosen.
        this.callback = callback
        val activity = KtxActivityManger.firstActivity
        if (activity != null) {
            // Code 105 here matches the request below. On grant, a single-file picker opens with
            // document support enabled and documents sorted by name.
            PermissionManger.addPermissionListener(PermissionGroup.FILE_MANAGE_CODE, object : PermissionManger.PermissionListener {
                override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
                    FilePickerBuilder.getInstance()
                        .setMaxCount(1)
                        .setActivityTheme(R.style.LibAppTheme)
                        .setSelectedFiles(ArrayList())
                        .setActivityTitle("选择文件")
                        .setImageSizeLimit(5)
                        .setVideoSizeLimit(20)
                        .enableDocSupport(true)
                        .enableSelectAll(true)
                        .sortDocumentsBy(SortingTypes.NAME)
                        .withOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .pickFile(activity)
                }

                override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
                    ToastUtils.toast("获取权限失败")
                }
            })
            val request = PermissionRequest.Builder(activity, PermissionGroup.FILE_MANAGE_CODE, *PermissionGroup.FILE_MANAGE).build()
            EasyPermissions.requestPermissions(request)
        }
    }


    /**
     * 保存到本地相册
     *
     * @param url
     */
    @ReactMethod
    fun savaImgToPhoto(url: String?) {
        // Code 106 links this listener to the request below; on grant the image at url is saved,
        // and a denial does nothing.
        PermissionManger.addPermissionListener(PermissionGroup.IMAGE_SAVE_MANAGE_CODE, object : PermissionManger.PermissionListener {
            override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
                ImageSaveUtils.getInstance()
                    .saveImage(url!!)
            }

            override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}
        })
        EasyPermissions.requestPermissions(
            KtxActivityManger.firstActivity!!,
            "",
            PermissionGroup.IMAGE_SAVE_MANAGE_CODE, *PermissionGroup.IMAGE_SAVE_MANAGE
        )
    }

    @ReactMethod
    fun checkNetConnect() {
        // The IP lookup runs on IO. A null or empty IP is reported as "0" and anything else as
        // "1", and the result is sent as the APP_NET_CONNECT_STATE_CHANGE event with JSON like
        // {"isConnect":"1"}. The event goes out through the DataModule instance held by
        // RNModuleManager.
        GlobalScope.launch(Dispatchers.Main) {
            val data = HashMap<String, String>()
            withContext(Dispatchers.IO) {
                val ip = DeviceUtils.netIp
                if (ip == null || ip.isEmpty()) {
                    data["isConnect"] = "0"
                } else {
                    data["isConnect"] = "1"
                }
            }
            RNModuleManager.getInstance().getModule(DataModule::class.java).sendEvent(RNEvent.APP_NET_CONNECT_STATE_CHANGE, data.toJson())
        }
    }

    /**
     * 页面竖向显示
     */
    @ReactMethod
    fun lockToPortrait() {
        // The orientation applies to the current foreground activity and stays in effect until
        // something sets it again.
        val activity = KtxActivityManger.currentActivity!!
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * 页面横向显示
     */
    @ReactMethod
    fun lockToLandscape() {
        val currentActivity = KtxActivityManger.currentActivity!!
        currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    companion object {
        private const val TAG = "DataModule"
        private const val TYPE_CONFIG = "config_"
        private const val DATA_HOST = TYPE_CONFIG + "host"
        /**
         * Because rnActionData lives in the companion object, it is shared by the whole process
         * rather than by each module instance. As LiveData, it delivers only the latest value when
         * several values are posted before dispatch.
         */
        val rnActionData = MutableLiveData<String>() //rn主动触发的native事件
        const val MAP_POSITION = "map_position"
        const val RN_ACTION_MUST_PERMISSION = "RN_ACTION_MUST_PERMISSION"
        const val ON_SCAN_FINISH_BLOCK = "onScanFinishBlock"
    }
}

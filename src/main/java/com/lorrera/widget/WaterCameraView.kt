/*
 * The watermark camera React Native shows as WaterCameraView, built on view_water_camera with the
 * legacy android.hardware.Camera. The preview carries the watermark texts (time, date, address
 * from MapManager's location, car number, page type); a shot stamps them on the photo, saves it
 * under the app's files and the album, and shows it in cl_result. Confirm hands the record to JS
 * as the water-record JSON (WaterData's fields) with TAKE_WATER_CAMERA; exit sends EXIT_CAMERA and
 * the history button USER_WATER_CAMERA. The car number row offers the car list from JS through
 * SingleSelectDialog.
 */
package com.lorrera.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.widget.FrameLayout
import com.altelin.Ktx
import com.altelin.ext.copyToAlbum
import com.altelin.ext.toJson
import com.altelin.lifecycle.KtxActivityManger
import com.altelin.maplib.MapManager
import com.altelin.maplib.api.LocationListener
import com.altelin.maplib.entity.Location
import com.altelin.utils.PermissionManger
import com.lorrera.bridge.DataModule
import com.lorrera.consts.PermissionGroup
import com.lorrera.consts.RNEvent
import com.lorrera.databinding.ViewWaterCameraBinding
import com.lorrera.db.waterdb.WaterData
import com.lorrera.dialog.SingleSelectDialog
import com.lorrera.manager.RNModuleManager
import com.lorrera.utils.CameraUtil
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Opens the camera only when three conditions hold: the preview surface exists, the camera
 * permission is granted and no camera is already open. surfaceCreated, the permission grant, the
 * front/back switch and onResume all go through setCamera, which checks these conditions. Surface
 * loss, the switch, onPause and onDestroy close the camera with releaseCamera, so the host must
 * call onPause, onResume and onDestroy from its own lifecycle. updateWater rewrites the watermark
 * texts from the view's fields after every location fix, car number or page type change, and
 * before each shot, so the stamped time is the moment of the tap. A shot fills waterData, which
 * confirm hands to JS and cancel clears together with its file.
 */
class WaterCameraView(context: Context) : FrameLayout(context), PermissionManger.PermissionListener, LocationListener {

    val binding = ViewWaterCameraBinding.inflate(LayoutInflater.from(context), this, true)
    private var camera: Camera? = null
    private var cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
    /**
     * True between surfaceCreated and surfaceDestroyed; setCamera won't open the camera without
     * it, because the preview needs the surface.
     */
    private var isCreatHolder = false
    private var carNum = ""
    private var pageType = ""
    private var location: Location? = null
    private var address = ""
    /**
     * Set from JS by setCarListData; showCarList reads each entry's carNum.
     */
    private var carList: List<Any> = ArrayList()
    /**
     * The record of the photo shown in cl_result, handed to JS on confirm.
     */
    private var waterData: WaterData? = null

    init {
        binding.exitBtn.setOnClickListener { sendEvent(RNEvent.EXIT_CAMERA, "") }
        binding.historyBtn.setOnClickListener { sendEvent(RNEvent.USER_WATER_CAMERA, "") }
        binding.cameraBtn.setOnClickListener { takePicture() }
        binding.cboxFlash.setOnCheckedChangeListener { _, _ -> applyFlash() }
        binding.llCameraChange.setOnClickListener {
            // The open camera is closed before reopening, because setCamera returns early while a
            // camera is still open.
            cameraId = if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
            releaseCamera()
            setCamera()
        }
        binding.editCarNum.setOnClickListener { showCarList() }
        binding.tvCloseMap.setOnClickListener { binding.clMap.visibility = View.GONE }
        binding.imgvMap.setOnClickListener { binding.clMap.visibility = View.VISIBLE }
        binding.sureBtn.setOnClickListener {
            // With no shot taken nothing is sent, but the result panel still closes; the shown
            // photo also becomes the thumbnail in imgvPre.
            waterData?.let { sendEvent(RNEvent.TAKE_WATER_CAMERA, it.toJson()) }
            binding.imgvPre.setImageDrawable(binding.imgvResult.drawable)
            binding.clResult.visibility = View.GONE
        }
        binding.cancelBtn.setOnClickListener {
            waterData?.filePath?.let { File(it.removePrefix("file://")).delete() }
            waterData = null
            binding.clResult.visibility = View.GONE
        }
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                isCreatHolder = true
                setCamera()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                isCreatHolder = false
                releaseCamera()
            }
        })
        updateWater()
        // Fixes arrive in onReceiveLocation; onDestroy removes this listener.
        MapManager.getInstance().addLocationListener(this)
        MapManager.getInstance().startLocation()
        // A grant comes back through onPermissionsGranted, which opens the camera once the surface
        // is ready.
        PermissionManger.addPermissionListener(PermissionGroup.CAMERA_CODE, this)
        KtxActivityManger.firstActivity?.let {
            // With no activity, no request is made; the camera then opens only if the permission
            // is already held, on surface creation or onResume.
            EasyPermissions.requestPermissions(PermissionRequest.Builder(it, PermissionGroup.CAMERA_CODE, *PermissionGroup.CAMERA).build())
        }
    }

    private fun sendEvent(event: String, data: String) {
        RNModuleManager.getInstance().getModule(DataModule::class.java)?.sendEvent(event, data)
    }

    /**
     * Writes the watermark texts of the preview: the time now, the address of the last fix, the
     * car number and the page type.
     */
    private fun updateWater() {
        val now = Date()
        binding.tvBig.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(now)
        // The weekday name is always in Chinese, whatever the device locale.
        binding.tvSmall.text = SimpleDateFormat("EEEE", Locale.CHINA).format(now)
        binding.tvTime.text = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now)
        binding.tvDate.text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now)
        binding.tvAddress.text = address
        binding.editCarNum.text = carNum
        binding.tvInfo.text = pageType
    }

    override fun onReceiveLocation(location: Location) {
        this.location = location
        // Null parts are dropped and repeated parts appear once, then all are joined with no
        // separator: province "A", city "A", area "B" gives "AB".
        address = listOfNotNull(location.province, location.city, location.area, location.street, location.name)
            .distinct().joinToString("")
        // post runs updateWater on the view's UI thread.
        post { updateWater() }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        setCamera()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    private fun setCamera() {
        // Every caller may run this while a camera is open or before the surface exists; these
        // checks turn such calls into no-ops.
        if (!isCreatHolder || camera != null || !EasyPermissions.hasPermissions(context, *PermissionGroup.CAMERA)) {
            return
        }
        camera = Camera.open(cameraId)
        CameraUtil.getInstance().setCameraDisplayOrientation(KtxActivityManger.currentActivity, cameraId, camera)
        // The flash follows the checkbox on every open, since a newly opened camera starts from
        // its own parameters.
        applyFlash()
        camera?.setPreviewDisplay(binding.surfaceView.holder)
        camera?.startPreview()
    }

    private fun applyFlash() {
        val params = camera?.parameters ?: return
        params.flashMode = if (binding.cboxFlash.isChecked) Camera.Parameters.FLASH_MODE_ON else Camera.Parameters.FLASH_MODE_OFF
        camera?.parameters = params
    }

    private fun releaseCamera() {
        camera?.setPreviewCallback(null)
        camera?.stopPreview()
        camera?.release()
        camera = null
    }

    private fun takePicture() {
        updateWater()
        // The shutter and raw callbacks are null, so only the JPEG callback runs; the preview
        // stops after a shot, hence startPreview at the end.
        camera?.takePicture(null, null) { data, _ ->
            val bitmap = data?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } ?: return@takePicture
            val photo = drawWater(CameraUtil.getInstance().setTakePicktrueOrientation(cameraId, bitmap))
            val dir = File(context.filesDir, "xmgj").apply { mkdirs() }
            // The millisecond timestamp keeps file names apart between shots.
            val file = File(dir, "water" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            // The album copy runs on an IO coroutine and is not awaited; the result shows at once.
            GlobalScope.launch(Dispatchers.IO) { file.copyToAlbum(Ktx.app, file.name, "xmgj") }
            // The time text was set by updateWater at the tap; latitude and longitude are empty
            // strings before the first fix.
            waterData = WaterData("file://" + file.path, binding.tvDate.text.toString() + " " + binding.tvTime.text,
                address, location?.latitude?.toString() ?: "", location?.longitude?.toString() ?: "", carNum, pageType)
            binding.imgvResult.setImageBitmap(photo)
            binding.clResult.visibility = View.VISIBLE
            camera?.startPreview()
        }
    }

    /**
     * Stamps the watermark lines at the photo's bottom left, white on its pixels.
     */
    private fun drawWater(bitmap: Bitmap): Bitmap {
        val photo = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            // The text size scales with the photo: a 1080-pixel-wide photo gets 45-pixel text,
            // which is also the left margin.
            textSize = photo.width / 24f
        }
        // Empty lines, such as a blank car number, are skipped so they leave no gap.
        val lines = listOf(binding.tvTime.text, binding.tvDate.text, address, carNum, pageType).map { it.toString() }.filter { it.isNotEmpty() }
        val canvas = Canvas(photo)
        // The first baseline sits lines.size text heights above the bottom, then each line steps
        // down 1.2 heights: three 45-pixel lines on a 1920-high photo land at 1785, 1839 and 1893.
        var y = photo.height - paint.textSize * lines.size
        for (line in lines) {
            canvas.drawText(line, paint.textSize, y, paint)
            y += paint.textSize * 1.2f
        }
        return photo
    }

    /**
     * Each car of the list is a map from JS; its carNum is offered on the wheel and the chosen one
     * becomes the car number.
     */
    private fun showCarList() {
        // Entries that are not maps or have no carNum are skipped.
        val names = carList.mapNotNull { (it as? Map<*, *>)?.get("carNum")?.toString() }
        // With no names there is no dialog.
        if (names.isEmpty()) {
            return
        }
        SingleSelectDialog(context, "选择车牌", names).isLoop(false).setSelectListener { text, _ ->
            setCarNum(text)
        }.show()
    }

    fun setCarNum(carNum: String) {
        this.carNum = carNum
        updateWater()
    }

    fun setPageType(pageType: String) {
        this.pageType = pageType
        updateWater()
    }

    fun setCarListData(list: ArrayList<Any>) {
        // The list is read only when the car number row is tapped, so a newer list shows from the
        // next tap.
        carList = list
    }

    fun dissmissHistoryBtn() {
        binding.historyBtn.visibility = View.GONE
    }

    fun onPause() {
        // Frees the camera while the host is paused; onResume reopens it through setCamera's
        // checks.
        releaseCamera()
    }

    fun onResume() {
        updateWater()
        setCamera()
    }

    fun onDestroy() {
        releaseCamera()
        // Undoes the two registrations made in init.
        MapManager.getInstance().removeLocationListener(this)
        PermissionManger.removePermissionListener(PermissionGroup.CAMERA_CODE)
    }
}

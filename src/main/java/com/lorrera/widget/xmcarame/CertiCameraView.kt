/*
 * A portrait camera view for photographing documents such as licences, built on the legacy
 * android.hardware.Camera API. Construction inflates the layout, wires the flash, exit and shutter
 * controls, attaches a SurfaceHolder callback and requests camera permission. setCamera proceeds
 * only once both the permission is held and the surface exists, so whichever of the permission
 * grant or surfaceCreated comes second starts the preview. A shutter press takes a JPEG, saves it
 * in app storage, copies it to the album on a coroutine and sends a CAMERA_RESULT event through
 * DataModule. The camera is released when the surface is destroyed or on ON_PAUSE.
 */
package com.lorrera.widget.xmcarame

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.altelin.Ktx
import com.altelin.ext.copyToAlbum
import com.altelin.ext.toJson
import com.altelin.lifecycle.KtxActivityManger
import com.altelin.utils.PermissionManger
import com.xujl.fastlib.utils.ToastUtils
import com.lorrera.R
import com.lorrera.getScreenWidth
import com.lorrera.bridge.DataModule
import com.lorrera.consts.PermissionGroup
import com.lorrera.manager.RNModuleManager
import com.lorrera.utils.CameraUtil
import com.lorrera.widget.CameraBtnView
import com.lorrera.widget.VerticalTextView

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * 针对证件类照片的竖版拍照视图
 */
class CertiCameraView: FrameLayout, PermissionManger.PermissionListener, SensorEventListener {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * The open Camera instance. It is null until setCamera's posted block opens it and null again
     * after releaseCamera, so every use goes through a safe call.
     */
    private var camera: Camera? = null
    /**
     * Set true by gotoCameraBtnClick on a shutter press; while it is true, further presses return
     * at once.
     */
    var isCameraing = false
    /**
     * Becomes true in surfaceCreated. setCamera returns early while it is false, so a permission
     * grant cannot open the camera before a surface exists.
     */
    var isCreatHolder = false
    private lateinit var mSurfaceHolder: SurfaceHolder
    var TAG: String = this.javaClass.simpleName;
    /**
     * Built lazily so there is one long-duration toast instance that onSensorChanged can show and
     * cancel repeatedly.
     */
    val toast: Toast by lazy { Toast.makeText(context,"请将手机横过来按照提示正确拍照",Toast.LENGTH_LONG) }

    lateinit var sensorManger :SensorManager

    init {
        Log.i(TAG,":init ")
        // The layout must be inflated before initView looks up its children with findViewById.
        inflate(context, R.layout.layout_certi_camera_vertical, this)
        initView()
        requestPermission()
        initSensor()
    }

    fun initSensor(){
        // Shows the hint to turn the phone sideways once, when the view is built.
        ToastUtils.toast("请将手机横过来按照提示正确拍照")
    }

    /**
     * 获取权限
     */
    private fun requestPermission() {
        // Registers this view under CAMERA_CERTI_CODE so the grant reaches onPermissionsGranted;
        // onDestory removes the registration.
        PermissionManger.addPermissionListener(PermissionGroup.CAMERA_CERTI_CODE, this)
        // Precondition: KtxActivityManger must be tracking an activity, because firstActivity is
        // asserted non-null here.
        val request =
            PermissionRequest.Builder(KtxActivityManger.firstActivity!!, PermissionGroup.CAMERA_CERTI_CODE,
                *PermissionGroup.CAMERA)
                .build()
        EasyPermissions.requestPermissions(request)
    }

    /**
     * 权限通过回调
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // If the surface is not created yet, setCamera returns here, and surfaceCreated starts the
        // camera later.
        setCamera()
    }

    private fun initView() {

        // The flash mode is rewritten as soon as the box toggles; with no open camera, params is
        // null and nothing is applied.
        findViewById<CheckBox>(R.id.cbox_flash).setOnCheckedChangeListener { buttonView, isChecked ->
            val params = camera?.getParameters()
            params?.flashMode = if (isChecked) Camera.Parameters.FLASH_MODE_ON else Camera.Parameters.FLASH_MODE_OFF
            camera?.setParameters(params)
        }

        // Exit only notifies the React Native side with an EXIT_CAMERA event; this handler
        // releases nothing itself.
        findViewById<FrameLayout>(R.id.exitBtn).setOnClickListener { view ->
            RNModuleManager.getInstance().getModule<DataModule>(DataModule::class.java)?.sendEvent("EXIT_CAMERA", "")
        }

        findViewById<CameraBtnView>(R.id.cameraBtn).setOnClickListener { view ->
            gotoCameraBtnClick()
        }

        setHintText()
        initSurface()
    }



    private fun setHintText() {
        // The bottom hint starts empty and the top hint holds the generic framing advice;
        // setCertiCamerType replaces both.
        findViewById<VerticalTextView>(R.id.tv_bottom_msg).setTexts(mutableListOf(VerticalTextView.TextBean("", Color.WHITE)))
        findViewById<VerticalTextView>(R.id.tv_top_msg).setTexts(mutableListOf(VerticalTextView.TextBean("确保证件完全放置在方框内，且文字清晰可读，" +
                "否则影响识别结果", Color.WHITE)))
        findViewById<VerticalTextView>(R.id.tv_exit).setTexts(mutableListOf(VerticalTextView.TextBean("退出", Color.WHITE)))
    }

    /**
     * 初始化surface
     */
    private fun initSurface() {
        mSurfaceHolder = findViewById<SurfaceView>(R.id.surface_view).getHolder()
        // Keeps the display awake for as long as this surface is shown.
        mSurfaceHolder.setKeepScreenOn(true)
        mSurfaceHolder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // After release, camera is null, so a later surfaceCreated makes setCamera open a
                // fresh instance.
                releaseCamera()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                isCreatHolder = true
                setCamera()
            }
        })
    }

    /**
     * 设置相机
     */
    private fun setCamera() {
        // Both guards are needed because the permission grant and surface creation can arrive in
        // either order.
        if (!EasyPermissions.hasPermissions(context, *PermissionGroup.CAMERA)) {
            return
        }

        if (!isCreatHolder){
            return
        }

        // Posted, so the body runs in a later UI-thread message, and the width and height of the
        // SurfaceView are read at that point.
        post {
            if (camera == null) {
                // An already-open camera is reused, so repeated calls do not open it twice.
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK) //设备默认的摄像头
            }
            val parameters = camera?.parameters
            // Continuous-picture focus is set only when the device lists it; otherwise the current
            // focus mode stays.
            if (parameters?.getSupportedFocusModes()?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true
            ) { //1连续对焦
                parameters?.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            //设置预览大小
            val previewSize =
                changePreviewSize(camera,findViewById<SurfaceView>(R.id.surface_view).height,findViewById<SurfaceView>(R.id.surface_view).width) //1预览大小设置
            // The view's height is passed as viewWidth and its width as viewHeight, matching
            // camera sizes that are listed landscape. For example, a view 1080 wide and 1920 tall
            // asks for 1920x1080.
            if (previewSize != null) {
                parameters?.setPreviewSize(previewSize.width, previewSize.height)
            }
            //照片大小设置
            val pictureSize =
                changePicureSize(camera,findViewById<SurfaceView>(R.id.surface_view).height,findViewById<SurfaceView>(R.id.surface_view).width) //2照片大小设置
            if (pictureSize != null) {
                parameters?.setPictureSize(pictureSize.width, pictureSize.height)
            }
            // All size and focus changes are applied in one setParameters call before the preview
            // starts.
            camera?.parameters = parameters
            //设置相机角度
            CameraUtil.getInstance()
                .setCameraDisplayOrientation(KtxActivityManger.currentActivity, Camera.CameraInfo.CAMERA_FACING_BACK, camera)
            //重新链接相机
            camera?.reconnect()
            // The preview goes to the same holder whose creation set isCreatHolder.
            camera?.setPreviewDisplay(findViewById<SurfaceView>(R.id.surface_view).holder)
            camera?.startPreview()
        }

    }

    /**
     * 更改预览图大小
     * @param camera
     * @param viewWidth
     * @param viewHeight
     * @return
     */
    fun changePreviewSize(camera: Camera?, viewWidth: Int, viewHeight: Int): Camera.Size? {
        // Returning null makes setCamera leave the preview size unchanged.
        if (camera == null) return null
        //是否符合预览默认
        var previewSize: Camera.Size? = null
        //得到所有的预览尺寸
        val list: List<Camera.Size> = camera.getParameters().getSupportedPreviewSizes()
        // First pass: an exact size match; if several match, the last one in the list is kept.
        for (size in list) {
            if (size.width == viewWidth && size.height == viewHeight) {
                //设置一样的预览尺寸
                previewSize = size
            }
        }
        // Fallback: the size whose aspect ratio is closest to the requested one. For a 1920x1080
        // request (1.778), 1920x1080 has a difference of 0 and beats 1600x1200 (difference 0.444).
        // Because the comparison is strict, ties keep the earlier size.
        var minDifference = Float.MAX_VALUE
        //宽高比
        val whRatio = viewWidth.toFloat() / viewHeight
        // If the view is unmeasured, whRatio is NaN or Infinity, no difference compares below
        // MAX_VALUE and null is returned.
        if (previewSize == null) {
            for (size in list) {
                // Sizes narrower than the screen are skipped; if all of them are, the result stays
                // null.
                if (size.width < getScreenWidth(context)) continue
                val sizeRatio = size.width.toFloat() / size.height
                val difference = Math.abs(whRatio - sizeRatio)
                if (difference < minDifference) {
                    minDifference = difference
                    previewSize = size
                }
            }
        }
        return previewSize
    }

    /**
     * 更改照片大小
     * @param camera
     * @param viewWidth
     * @param viewHeight
     * @return
     */
    fun changePicureSize(camera: Camera?, viewWidth: Int, viewHeight: Int): Camera.Size? {
        // Same two-pass selection as changePreviewSize, but over the supported picture sizes, so
        // the saved photo's shape follows the view.
        if (camera == null) return null
        //是否符合照片默认
        var pictureSize: Camera.Size? = null
        //得到所有的照片尺寸
        val list: List<Camera.Size> = camera.getParameters().getSupportedPictureSizes()
        for (size in list) {
            if (size.width == viewWidth && size.height == viewHeight) {
                //设置一样的照片尺寸
                pictureSize = size
            }
        }
        var minDifference = Float.MAX_VALUE
        //宽高比
        val whRatio = viewWidth.toFloat() / viewHeight
        // As in the preview case, a NaN or infinite whRatio leaves no candidate selected, giving
        // null.
        if (pictureSize == null) {
            for (size in list) {
                if (size.width < getScreenWidth(context)) continue
                val sizeRatio = size.width.toFloat() / size.height
                val difference = Math.abs(whRatio - sizeRatio)
                if (difference < minDifference) {
                    minDifference = difference
                    pictureSize = size
                }
            }
        }
        return pictureSize
    }




    /**
     * 拍照
     */
    private fun gotoCameraBtnClick() {

        // Guards against a second takePicture while one is pending.
        if (isCameraing) return
        isCameraing = true

        //设置是否开启闪光灯
        val parameters = camera?.getParameters()
        // The flash is re-applied from the checkbox at shot time, so the shot matches its current
        // state.
        parameters?.flashMode = if (findViewById<CheckBox>(R.id.cbox_flash).isChecked) Camera.Parameters.FLASH_MODE_ON else Camera.Parameters.FLASH_MODE_OFF
        camera?.setParameters(parameters)
        //重新链接相机
        camera?.reconnect()

        // Only the JPEG callback is given. Legacy camera callbacks arrive on the looper of the
        // thread that opened the camera, here the UI thread via post, so decoding and saving below
        // run there.
        camera?.takePicture(null, null, object : Camera.PictureCallback {
            override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
                // With null data, no event is sent.
                if (data != null) {
                    // Posted so the flash animation starts after this callback returns.
                    post {
                        startKeepAnim()
                    }
                    val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                    val rotatedBitmap = CameraUtil.getInstance().setTakePicktrueOrientation(0, bitmap)
                    val imageFile = bitmapSaveToImage(rotatedBitmap)
                    val param = HashMap<String, String>()
                    // If saving failed, CAMERA_RESULT still goes out with an empty map, so the
                    // receiver must handle a missing filePath.
                    if (imageFile != null) {
                        param["filePath"] = ("file://" + imageFile.path)
                        Log.i(TAG, "filePath: " + imageFile.path)
                    }
                    RNModuleManager.getInstance().getModule<DataModule>(DataModule::class.java)?.sendEvent("CAMERA_RESULT", toJson(param))
                }
            }
        })
    }

    /**
     * 启动动画
     */
    private fun startKeepAnim() {
        // Alpha runs 0.5 to 1 and back once (REVERSE with repeatCount 1), 100 ms each way, about
        // 200 ms in all; the overlay is hidden at the end.
        val alphaAnimation = AlphaAnimation(0.5f, 1f)
        alphaAnimation.repeatMode = Animation.REVERSE
        alphaAnimation.repeatCount = 1
        alphaAnimation.duration = 100L
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                findViewById<View>(R.id.view_white).visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        // The overlay must be visible for the animation to show; onAnimationEnd hides it again.
        findViewById<View>(R.id.view_white).visibility = View.VISIBLE
        findViewById<View>(R.id.view_white).startAnimation(alphaAnimation)
    }

    fun bitmapSaveToImage(bitmap: Bitmap): File? {
        // imagePath is used only in the log line below.
        var imagePath: String? = ""
        var outputStream: FileOutputStream? = null
        var captureFile: File? = null
        try {
            // Photos go to an xmgj folder inside the app-private files directory, which is created
            // on first use.
            val libpath = File(context.filesDir.path + "/xmgj")
            if (!libpath.exists()) {
                libpath.mkdirs()
            }
            // The millisecond timestamp in the name keeps successive shots distinct.
            captureFile = File(libpath, "xmCamera" + System.currentTimeMillis() + ".jpg")
            outputStream = FileOutputStream(captureFile)
            imagePath = captureFile.absolutePath
            try {
                // Quality 70 on the 0–100 JPEG scale; the stream is closed inside this inner try.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)) captureFile = null
                outputStream.flush()
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                outputStream.close()
                captureFile = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            captureFile = null
        }
        Log.i("waterCamera", "imagePath=$imagePath")

        // The album copy runs only when the photo was saved.
        if (captureFile != null)
            this.saveImageToGallery(bitmap, captureFile)

        return captureFile
    }


    fun saveImageToGallery(bitmap: Bitmap, file: File) {
        // 在IO线程中复制到相册
        GlobalScope. launch {
            withContext(Dispatchers.IO){
                file.copyToAlbum(Ktx.app,file.name,"xmgj")
            }

        }
    }

    /**
     * 释放相机资源
     */
    private fun releaseCamera() {
        if (camera != null) {
            // The preview callback is cleared and the preview stopped before release; nulling the
            // field lets setCamera reopen later.
            camera!!.setPreviewCallback(null)
            camera!!.stopPreview()
            camera!!.release()
            camera = null
        }
    }

    /**
     * Unknown types change no frame image and end with an empty bottom hint, while the top keeps
     * the generic advice.
     */
    fun setCertiCamerType(type: String) {
        var tipsTopList = mutableListOf(VerticalTextView.TextBean("确保证件完全放置在方框内，且文字清晰可读，否则影响识别结果", Color.WHITE))
        var tipsBottomList = mutableListOf<VerticalTextView.TextBean>()
        when(type){
            "xsz" -> {//行驶证主页
                // The middle segment is drawn in color_FF8916. The prompt asks for the vehicle
                // licence main page, aligned to the lower-left issuing seal.
                tipsBottomList = mutableListOf(VerticalTextView.TextBean(
                    "将", Color.WHITE),
                    VerticalTextView.TextBean("行驶证主页", context.resources.getColor(R.color.color_FF8916)),
                    VerticalTextView.TextBean("置于此区域，并对齐左下角发证机关印章", Color.WHITE))
                findViewById<ImageView>(R.id.imgv_frame).setImageResource(R.drawable.imgv_certi_camera_xsz_frame)
            }
            "jsz" -> {//驾驶证正本（含照片的一页）
                // Asks for the driving licence page with the photo, aligned to the lower-right
                // portrait outline.
                tipsBottomList = mutableListOf(VerticalTextView.TextBean(
                    "将", Color.WHITE),
                    VerticalTextView.TextBean("驾驶证正本", context.resources.getColor(R.color.color_FF8916)),
                    VerticalTextView.TextBean("（含照片的一页）置于此区域，并对齐右下角头像轮廓", Color.WHITE))
                findViewById<ImageView>(R.id.imgv_frame).setImageResource(R.drawable.imgv_certi_camera_jsz_frame)
            }
            "normal" -> {
                // "normal" replaces only the top hint with a short aiming prompt; the bottom list
                // stays empty.
                tipsTopList = mutableListOf(VerticalTextView.TextBean("请对准拍照", Color.WHITE))
                findViewById<ImageView>(R.id.imgv_frame).setImageResource(R.drawable.imgv_certi_camera_default_frame)
            }
            "default" -> {
                // "default" keeps the top advice and gives the bottom one blank entry.
                tipsBottomList = mutableListOf(VerticalTextView.TextBean("", Color.WHITE))
                findViewById<ImageView>(R.id.imgv_frame).setImageResource(R.drawable.imgv_certi_camera_default_frame)
            }
        }
        //设置上半部分文字
        findViewById<VerticalTextView>(R.id.tv_top_msg).setTexts(tipsTopList)
        //设置下半部分文字
        findViewById<VerticalTextView>(R.id.tv_bottom_msg).setTexts(tipsBottomList)
    }

    /**
     * Each requestLayout also posts a measure with EXACTLY specs of the current width and height,
     * plus a layout at the current bounds, so children re-lay out while the view keeps its own
     * size.
     */
    override fun requestLayout() {
        super.requestLayout()
        post {
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            layout(left,top,right,bottom)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * With an upright phone, gravity along y is about 9.8. toInt gives 9, which is above 7, so the
     * hint toast shows; held sideways, y is near 0 and the toast is cancelled. Truncation means a
     * reading of 7.9 counts as 7 and does not trigger it.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event!!.sensor==null){
            return
        }

        if (event.sensor.type==Sensor.TYPE_ACCELEROMETER){//测量x,y,z轴上的加速度，包含重力加速度
            val x = event.values[0]
            val y = event.values[1].toInt()
            val z = event.values[2]
            if (Math.abs(y)>7){
                toast.show()
            }else{
                toast.cancel()
            }
        }
    }


    private fun finish(){
        onDestory()
        // Drops the permission registration first, then tells the React Native side with
        // certiCameraFinish.
        RNModuleManager.getInstance().getModule<DataModule>(DataModule::class.java).sendEvent("certiCameraFinish", "")
    }

    // 把 Activity 页面跟生命周期进行绑定 -- 对应 Activity onPause()
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // On resume nothing reopens the camera here; if the surface is recreated, surfaceCreated
        // calls setCamera, which opens a new instance.
        releaseCamera()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    fun onDestory(){
        // Stops permission results for CAMERA_CERTI_CODE from reaching this view.
        PermissionManger.removePermissionListener(PermissionGroup.CAMERA_CERTI_CODE)
    }

    /**
     * On denial nothing happens, and setCamera's permission check keeps the preview from starting.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }
}

/*
 * Hosts a CameraX preview inside a FrameLayout and records SD video with audio into an app media
 * folder. Construction adds a PreviewView and starts a per-frame layout loop. onCreate then asks
 * for permissions under request code 1055, and a grant leads to initCamera and bindCameraUseCases
 * on the current activity's lifecycle. startRecording and stopRecord share videoCapture,
 * activeRecording, recordingState and outFile. Because outputDirectory and videoCapture are
 * lateinit, onCreate and a completed bind must come before startRecording. onDestroy unbinds the
 * camera and sets isDestroy, which ends the frame loop.
 */
package com.lorrera.widget.recordvideo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Choreographer
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import com.altelin.download.SingleMediaScanner
import com.altelin.lifecycle.KtxActivityManger
import com.altelin.utils.PermissionManger
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * 自定义录像View
 */
@SuppressLint("RestrictedApi")
class RecordVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val TAG = javaClass.simpleName

    //变量
    private var audioEnabled = true
    /**
     * Created on first use; recording events are delivered through it, so captureListener runs on
     * the main thread.
     */
    private val mainThreadExecutor by lazy { ContextCompat.getMainExecutor(context) }
    lateinit var cameraProvider: ProcessCameraProvider
    /**
     * Assigned only when bindToLifecycle succeeds; until then changeFlashMode only stores its
     * argument.
     */
    lateinit var carame: Camera
    private lateinit var videoCapture: VideoCapture<Recorder>
    private var imageCapture: ImageCapture? = null
    private var activeRecording: Recording? = null
    private var isBack = true
    /**
     * Set by onCreate; switchCamera and changeFlashMode only store their argument until it is
     * true.
     */
    var isCreate= false
    /**
     * Checked by the frame callback; once true, no further frame is posted.
     */
    var isDestroy= false

    /**
     * All four are requested together in one EasyPermissions request.
     */
    var permissions: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    )
    /**
     * Resolved once at construction; the cast fails if the current activity is not an
     * AppCompatActivity. It is the LifecycleOwner for camera binding and supplies the coroutine
     * scope.
     */
    var activity = KtxActivityManger.currentActivity as AppCompatActivity

    //UI
    var previewView : PreviewView? = null

    /**
     * Shared by the preview and image capture so both target 16:9.
     */
    val DEFAULT_ASPECT_RATIO = AspectRatio.RATIO_16_9 //宽比高的比例

    private lateinit var cameraExecutor: ExecutorService//单线程执行器
    private lateinit var outputDirectory: File//保存视频的目录

    //操作按钮
    lateinit var btnInit: Button
    lateinit var btnRecord: Button
    lateinit var btnRecordStop: Button
    lateinit var btnSwitchCamera: Button
    lateinit var btnTorch: Button
    private var isEnableTorch = false

    /**
     * Holds the last non-Status event of the current recording, null until its first one arrives;
     * stopRecord uses it to tell whether recording already finalized.
     */
    private var recordingState: VideoRecordEvent? = null
    /**
     * Set by stopRecord for the current recording; gets the file path once the recorder has
     * finalized the file.
     */
    private var onRecordSaved: (String) -> Unit = {}
    //录像的监听
    private val captureListener = Consumer<VideoRecordEvent> { event ->
        Log.i(TAG, "captureListener: ${event.javaClass.simpleName}")
        // Status events repeat throughout a recording, so skipping them keeps the last lifecycle
        // event such as Start or Finalize.
        if (event !is VideoRecordEvent.Status) {
            recordingState = event
        }

        // 录制完成
        if (event is VideoRecordEvent.Finalize) {

            Log.i(TAG, "captureListener:Finalize")
            //录完保存，完成录制
            activeRecording = null
            Log.i(TAG, "stopRecord: ${outFile.path}----${outFile.exists()}---${outFile.length()}")
            // 通知媒体库扫描新文件
            val scanListener = SingleMediaScanner.ScanListener { }
            // Hands the path to the scanner so the media library picks up the new file.
            SingleMediaScanner(context,outFile.path, scanListener)
            onRecordSaved(outFile.path)
        }
    }

    init {
        init()
    }

    /**
     * The PreviewView is always the first child.
     */
    private fun init() {
        Log.i(TAG, "init: ")
        // Add a new preview to the container
        previewView = PreviewView(context).also { addView(it) }
        setupLayoutHack()
    }




    fun onCreate(){
        isCreate= true
        getPermissions()
    }
    fun getPermissions(){
        Log.i(TAG, "getPermissions: ")

        //权限授予后初始化相机
        PermissionManger.addPermissionListener(1055, object : PermissionManger.PermissionListener {
            override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
                Log.i(TAG, "onPermissionsGranted: ")
                initCamera()
            }

            override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
            }

        })

        val request = PermissionRequest.Builder(activity,1055,*permissions).build()
        EasyPermissions.requestPermissions(request)
    }


    fun initCamera(){
        Log.i(TAG, "initCamera: ")
        //可设置文件的保存路径：
        val mediaDir = context.externalMediaDirs.firstOrNull()?.let { mediaRoot ->
            File(mediaRoot, "xmgj").apply { mkdirs() } }
        if (mediaDir != null && mediaDir.exists()) {
            outputDirectory = mediaDir
        } else {
            outputDirectory = File(context.filesDir.path + "/xmgj").apply { mkdirs() }
        }
        cameraExecutor = Executors.newSingleThreadExecutor()
        // bindCameraUseCases suspends on the provider future, so it must run inside a coroutine.
        activity.lifecycleScope.launch {
            Log.i(TAG, "initializeUI-lifecycleScope: launch")
            bindCameraUseCases()
        }
    }



    //调试
    fun initTestUI(){
        Log.i(TAG, "initTestUI: ")

        btnInit = Button(context).apply { text = "初始化" }//默认后置摄像头
        btnRecord = Button(context).apply { text = "开始拍摄" }
        btnRecordStop = Button(context).apply { text = "停止拍摄" }
        btnSwitchCamera = Button(context).apply { text = "切换摄像头" }
        btnTorch = Button(context).apply { text = "闪光灯" }//默认关

        // 创建一个垂直的 LinearLayout 作为根布局
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(btnInit)
            addView(btnRecord)
            addView(btnRecordStop)
            addView(btnSwitchCamera)
            addView(btnTorch)
        }
        addView(layout)
        // Binds directly, without checking isCreate or permissions.
        btnInit.setOnClickListener {
            activity.lifecycleScope.launch {
                Log.i(TAG, "initializeUI-lifecycleScope: launch")
                bindCameraUseCases()
            }
        }
        // Flips the lens and rebinds, e.g. back → front.
        btnSwitchCamera.setOnClickListener { isBack= !isBack
            switchCamera(isBack)
        }
        btnTorch.setOnClickListener { changeFlashMode(!isEnableTorch) }

        btnRecord.setOnClickListener { startRecording() }
        btnRecordStop.setOnClickListener {
            stopRecord()
        }
    }



    /**
     * 切换摄像头
     */
    fun switchCamera(isBack:Boolean=true){
        // Stored even before onCreate, so the first bind uses the chosen lens.
        this.isBack= isBack
        if (!isCreate){
            return
        }
        activity.lifecycleScope.launch {
            bindCameraUseCases()
        }
    }


    //绑定相机用例
    suspend fun bindCameraUseCases() {
        // Suspends until the provider future completes.
        cameraProvider = ProcessCameraProvider.getInstance(context).await()

        //选择前置或后置摄像头
        val cameraSelector =
            if (isBack) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA

        // previewView is set in init, so the non-null assertion holds.
        val preview = Preview.Builder()
            .setTargetAspectRatio(DEFAULT_ASPECT_RATIO)
            .build().apply { setSurfaceProvider(previewView!!.surfaceProvider) }

        //录制配置
        val recorder = Recorder.Builder()
            //标清
            .setQualitySelector(QualitySelector.from(androidx.camera.video.Quality.SD))
            .build()
        // Replaced on every bind; startRecording always uses the latest one.
        videoCapture = VideoCapture.withOutput(recorder)

        // 设置ImageCapture
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setFlashMode(ImageCapture.FLASH_MODE_ON)
            .setTargetAspectRatio(DEFAULT_ASPECT_RATIO)
            .build()

        // unbindAll clears the previous use cases, so each bind fully replaces the set, for
        // example when switching lenses.
        try {
            // 视频捕获前先取消绑定所有的用例
            cameraProvider.unbindAll()

            // 绑定user-case到摄像头
            carame = cameraProvider.bindToLifecycle(
                activity, cameraSelector, videoCapture, imageCapture,
                preview)

            // The torch is reset to off after every rebind, including a camera switch.
            changeFlashMode(false)//默认关闭

        } catch (exc: Exception) {
            // The failure is only logged; carame keeps any earlier value.
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    /** 启动录制 */
    @SuppressLint("MissingPermission")
    fun startRecording() {
        // One recording at a time: the Recorder rejects a second start until the first finalizes.
        if (activeRecording != null) return
        // 创建输出文件为当前时间戳的文件
        val name = "${System.currentTimeMillis()}" + ".mp4"
        outFile = File(outputDirectory, name)
        Log.i(TAG, "outFile: $outFile")


        // Despite the variable name, output goes straight to outFile, not to MediaStore.
        val mediaStoreOutput = FileOutputOptions.Builder(outFile)
            .build()
        val recording = videoCapture.output
            .prepareRecording(context, mediaStoreOutput)

        // 启用录音
        if (audioEnabled) recording.withAudioEnabled()

        recordingState = null
        onRecordSaved = {}
        // The returned handle is what stopRecord stops.
        activeRecording= recording.start(mainThreadExecutor, captureListener)
        Log.i(TAG, "Recording started")

    }

    /**
     * 停止录制
     * return: 返回文件路径，可以同步给其他人展示
     */
    lateinit var outFile : File
    /**
     * Returns "" when nothing is recording or the last event was Finalize; otherwise it stops and
     * returns the file path. Once the recorder finalizes the file, the handle is cleared, a media
     * scan starts and onSaved gets the path.
     */
    fun stopRecord(onSaved: (String) -> Unit = {}):String{
        if (activeRecording == null ) return ""
        if (recordingState is VideoRecordEvent.Finalize){
            return ""
        }
        if (activeRecording == null) return ""

        onRecordSaved = onSaved
        activeRecording?.stop()//结束录制

        return outFile.path
    }

    /**
     * 开始/关闭 闪光灯
     */
    fun changeFlashMode(isEnableTorch : Boolean =false) {
        // The value is kept even before onCreate, but the next bind resets the torch to off.
        this.isEnableTorch = isEnableTorch
        if (!isCreate || !this::carame.isInitialized){
            return
        }
        // Torch mode is applied through the bound camera's CameraControl.
        carame.cameraControl.enableTorch(this.isEnableTorch)
    }

    /**
     * 调用生命周期关闭检测
     */
    fun onDestroy(){
        // cameraProvider is only set after a bind, so this guard avoids touching an uninitialized
        // property.
        if (this::cameraProvider.isInitialized){
            cameraProvider.unbindAll()
        }
        // The frame loop stops at its next doFrame.
        isDestroy= true
    }

    /**
     * Posts a Choreographer callback that re-posts itself each frame until isDestroy is true.
     */
    fun setupLayoutHack() {

        // 每帧手动布局子View，直到销毁
        Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {

            override fun doFrame(frameTimeNanos: Long) {

                manuallyLayoutChildren()

                // Lets global-layout listeners see the manual layout done just above.
                viewTreeObserver.dispatchOnGlobalLayout()
                if (!isDestroy){
                    Choreographer.getInstance().postFrameCallback(this)
                }
            }

        })

    }

    /**
     * Every child is measured exactly to this view's measured size and placed at 0,0. For a
     * 1080×1920 container, the preview and the test button column both become 1080×1920.
     */
    fun manuallyLayoutChildren() {

        // Manually layout manually measured view
        for (i in 0 until childCount) {
            getChildAt(i).apply {

                measure(
                    MeasureSpec.makeMeasureSpec(this@RecordVideoView.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(this@RecordVideoView.measuredHeight, MeasureSpec.EXACTLY)
                )

                layout(0, 0, measuredWidth, measuredHeight)

            }
        }
    }

}

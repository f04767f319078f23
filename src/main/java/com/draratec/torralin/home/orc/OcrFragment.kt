/*
 * Runs the camera screen that photographs questions and, in mode 0, reads QR codes for login.
 * initData fetches the CameraX provider future and checks permission, initView builds the
 * CameraScanController, and onResume posts initCamera once the camera permission is granted.
 * startCamera binds a preview, plus frame analysis in mode 0, to the view lifecycle; onPause and
 * onDestroy unbind it again. The selected mode lives in homeViewModel.tabSelection, shared with
 * the host activity, and its observer rebuilds the mode bar, hint text, gpt4 toggle and analysis
 * flag. Gallery picks and captures are handed to the view model, which opens the crop screen.
 */
package com.draratec.torralin.home.orc

import com.draratec.torralin.home.ask.main.AskDialogFactory
import com.draratec.torralin.home.ask.main.dialog.GeometryModeDialog
import com.draratec.torralin.home.ask.main.dialog.GetFlashCardsHintDialog
import app.callbacks.UiActionFunction
import android.annotation.SuppressLint
import android.content.Intent
import android.hardware.SensorManager
import android.net.Uri
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.util.Range
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.king.zxing.config.AspectRatioCameraConfig
import app.touch.DebouncedClickListener
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.blankj.utilcode.util.PermissionUtils
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.inVisible
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.LoginStat
import com.draratec.torralin.common.stat.StatMenuType
import com.draratec.torralin.home.orc.ScanTabHost
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.databinding.FragmentOrcBinding
import com.draratec.torralin.strings.R
import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.DecodeFormatManager
import decode.DecodeOptions
import decode.FormatAnalyzer
import density.DensityUtils
import ext.orZero
import feedback.ScanFeedbackManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.NavExtras
import app.router.RouteBuilder
import scan.CameraScanController
import scan.ScanResultObserver
import scan.ScanTouchListener
import sensor.LightSensorManager
import statutil.ScanModeStat
import toggle.setupToggle
import util.ActivityStack
import util.AppContext
import util.ClickSpan
import util.ErrorLogger
import util.SpanBuilder
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Implements CameraScan.OnScanResultCallback, so the CameraScanController set up in
 * setUpCameraScan delivers decoded codes to onScanResultCallback; the open members let subclasses
 * change embedding, toggle and mode-bar behaviour.
 */
open class OcrFragment : BaseViewModelFragment<FragmentOrcBinding, OcrViewModel>(),
  CameraScan.OnScanResultCallback {

  /**
   * Assigned in initData; reading it earlier throws because it is lateinit.
   */
  lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

  /**
   * Mirrors onResume/onPause so that startCamera, which runs from a posted runnable, can unbind at
   * once if the fragment was paused while binding.
   */
  private var resumed: Boolean = false

  /**
   * One thread, so frames are analysed one at a time; together with STRATEGY_KEEP_ONLY_LATEST,
   * frames arriving while one is busy are dropped. It is shut down in onDestroy.
   */
  private val analysisExecutor = Executors.newSingleThreadExecutor()

  /**
   * Set by startCamera and cleared by stopCamera, so tap-to-focus does nothing while no camera is
   * bound.
   */
  var camera: Camera? = null

  /**
   * startCamera needs this to be non-null; while it is null, binding falls into the failure path
   * with a toast.
   */
  var cameraProvider: ProcessCameraProvider? = null

  /**
   * Created in setUpCameraScan from initView; onDestroyView and the tab observer check
   * isInitialized before touching it.
   */
  lateinit var cameraScan: CameraScanController

  /** The mode hint's blink loop ([ModeChangeHandler]); a new mode cancels the last one. */
  internal var cameraJob: Job? = null

  /** The hints the mode switch shows once: the flash-card mode's and the geometry mode's. */
  val lazyResultHandler = lazy { AskDialogFactory(2)() as GetFlashCardsHintDialog }
  val lazyFlashMode = lazy { GeometryModeDialog() }

  /**
   * Activity-scoped, so the mode selection, login state and share flag are shared with the host
   * and its other screens.
   */
  val homeViewModel: HomeViewModel by activityViewModels()

  val gestureDetector by lazy {
    UiActionFunction(this, 2).invoke() as GestureDetector
  }

  /**
   * Registered while the fragment is constructed, as the Activity Result API requires. A null uri
   * (picker cancelled) does nothing; otherwise the current toggle state and shouldShowGpt4Toggle
   * go to the crop flow.
   */
  private val pickImageLauncher =
    registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
      if (uri != null) {
        viewModel.gotoCropImage(requireContext(), uri, false, null, binding.gpt4ToggleView.toggle, shouldShowGpt4Toggle())
      }
    }

  /**
   * On return from the app settings screen, the permission is checked again whatever the result
   * code.
   */
  private val settingsLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      viewModel.checkCameraPermission()
    }

  open fun isEmbedded(): Boolean = false

  /** The crop screen's answer (the recognised question) comes back here. */
  val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OcrResultCallback(this))

  /** True where the shot is only cropped and handed back (the study-group camera). */
  open fun shouldShowGpt4Toggle(): Boolean = false

  /**
   * Runs on tab index, login and mode changes. It re-shows the QR icon, resets the tabs with the
   * current mode selected and recomputes the bottom margin.
   */
  open fun refreshScanMode() {
    binding.qrcodeIv.setVisible()
    binding.scanModeView.setTabs(viewModel.tabItems, getScanMode())
    adjustScanModeMargin()
  }

  /**
   * Uses the host's bottom view height when the host is a ScanTabHost and reports a non-zero
   * value; otherwise it uses 60 dp. For example, a host that is not a ScanTabHost gives null,
   * orZero turns it into 0, and the margin becomes 60 dp (180 px at density 3).
   */
  private fun adjustScanModeMargin() {
    val homeActivity = requireActivity() as? ScanTabHost
    binding.scanModeView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      val bottomViewHeight = homeActivity?.getBottomViewMaxHeight()
      val application = AppContext.getApp()
      val defaultMargin = DensityUtils.dp2px(application, 60)
      bottomMargin = if (bottomViewHeight.orZero() != 0) bottomViewHeight.orZero() else defaultMargin
    }
  }

  open fun updateQrCodeGroup(isShow: Boolean) {
    // true (the QR code mode) shows the QR group and hides the mode controls; false does the reverse.
    // Both run after 100 ms.
    binding.qrCodeGroup.postDelayed({
      if (!isShow) {
        binding.qrCodeGroup.inVisible()
        binding.qrcodeIv.setVisible()
        binding.scanModeView.setVisible()
        binding.quotaCl.setVisible()
      } else {
        binding.qrCodeGroup.setVisible()
        binding.qrcodeIv.inVisible()
        binding.scanModeView.inVisible()
        binding.quotaCl.inVisible()
      }
    }, 100L)
  }

  /**
   * When the second super-AI switch is on and the user is VIP, the toggle is always gone.
   * Otherwise it shows in every mode except 0 and 1: mode 3 shows it, mode 1 hides it. Config,
   * user and mode changes all call this.
   */
  open fun updateGpt4ToggleVisibility() {
    if (ConfigManager.isSuperAiSwitch2Enabled(ConfigManager.getCachedConfig()) &&
      UserInfoUtils.isCurrentUserVip()
    ) {
      binding.gpt4ToggleView.setGone()
      return
    }
    binding.gpt4ToggleView.visibility =
      if (getScanMode() != 1 && getScanMode() != 0) View.VISIBLE else View.GONE
  }

  /**
   * Unbinds before shutting the executor down; shutdown rejects new analysis tasks but lets a
   * running one finish.
   */
  override fun onDestroy() {
    super.onDestroy()
    stopCamera()
    analysisExecutor.shutdown()
  }

  /**
   * Removes the light listener that setUpCameraScan registered; the isInitialized check covers a
   * view that never reached initView.
   */
  override fun onDestroyView() {
    if (::cameraScan.isInitialized) {
      val lightManager = cameraScan.lightSensorManager
      lightManager.sensorManager?.unregisterListener(lightManager)
    }
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    // Cleared before stopCamera so that a posted startCamera that has not finished yet will see it
    // and unbind.
    resumed = false
    stopCamera()
  }

  override fun onResume() {
    super.onResume()
    resumed = true
    // busy is set when the user goes to grant permission; if the permission is now granted, (true,
    // false) hides the permission layout and the flag is cleared.
    if (PermissionUtils.isGranted("android.permission.CAMERA") && viewModel.busy) {
      viewModel.cameraPermissionState.value = Pair(true, false)
      viewModel.busy = false
    }
    if (PermissionUtils.isGranted("android.permission.CAMERA")) {
      // Sharing stays disabled while the camera starts; startCamera enables it again on both
      // success and failure.
      homeViewModel.shareEnabled.value = false
      // Posted on the preview so that it runs after the view is attached, when its display
      // rotation can be read.
      binding.previewCamera.post { initCamera() }
    } else {
      homeViewModel.shareEnabled.value = true
    }
    if (isVisible) {
      binding.quotaCl.refreshQuota()
    }
    AppSettings.setLastStageFeature(0)
  }

  /**
   * Builds the use cases and binds them, rebinding from scratch on every call so that a mode
   * change can add or drop frame analysis.
   */
  fun startCamera() {
    val cameraSelector = CameraSelector.Builder()
      .requireLensFacing(viewModel.lensFacing)
      .build()
    // Prefers 4:3 with automatic fallback, and the size closest to 720x1080, trying larger sizes
    // before smaller ones.
    val resolutionSelector = ResolutionSelector.Builder()
      .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
      .setResolutionStrategy(
        ResolutionStrategy(Size(720, 1080), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)
      )
      .build()
    // A detached preview has no display, so rotation falls back to 0.
    val rotation = binding.previewCamera.display?.rotation ?: 0
    val preview = Preview.Builder()
      .setTargetRotation(rotation)
      .setResolutionSelector(resolutionSelector)
      .setDefaultCaptureConfig(
        CaptureConfig.Builder().apply {
          setExpectedFrameRateRange(Range.create(24, 30))
        }.build()
      )
      .build()
    // Analysis frames are YUV_420_888 at a fixed ROTATION_0, and only the newest frame waits while
    // one is being processed.
    val imageAnalysis = ImageAnalysis.Builder()
      .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
      .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
      .setTargetRotation(Surface.ROTATION_0)
      .build()
    // Each frame is analysed on analysisExecutor's thread by cameraScan, which must already exist,
    // so initView has to run before this.
    imageAnalysis.setAnalyzer(analysisExecutor) { image ->
      cameraScan.analyze(image)
    }
    // Any exception, including a null provider or a bind failure, is logged, shown as a toast, and
    // re-enables sharing.
    runCatching {
      val provider = checkNotNull(cameraProvider) { "Camera initialization failed." }
      // Clears earlier use cases so that the new set does not bind on top of the old one; binding
      // to viewLifecycleOwner also ties the camera to the view's lifetime.
      provider.unbindAll()
      val currentTime = System.currentTimeMillis()
      // Image analysis is only bound in QR code mode.
      val boundCamera = if (getScanMode() == 0) {
        checkNotNull(cameraProvider) { "Camera initialization failed." }
          .bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageAnalysis)
      } else {
        checkNotNull(cameraProvider) { "Camera initialization failed." }
          .bindToLifecycle(viewLifecycleOwner, cameraSelector, preview)
      }
      // Milliseconds spent binding, sent as a string under "cost" with the camera_init event.
      val costTime = System.currentTimeMillis() - currentTime
      val map = mutableMapOf<String, String>()
      map["cost"] = costTime.toString()
      AnalyticsReporter.logEvent("camera_init", map)
      this.camera = boundCamera
      // The scan mode view and the scan controller both get the new camera, so zoom and analysis
      // act on the current binding.
      binding.scanModeView.setCameraControl(boundCamera.cameraControl)
      cameraScan.camera = this.camera
      binding.previewCamera.scaleType = PreviewView.ScaleType.FILL_CENTER
      preview.setSurfaceProvider(binding.previewCamera.surfaceProvider)
      homeViewModel.shareEnabled.value = true
      // The fragment was paused while binding was in progress, so the new binding is undone at
      // once.
      if (!resumed) {
        stopCamera()
      }
    }.onFailure { err ->
      ErrorLogger.log(err)
      showToast("Camera init fail!")
      homeViewModel.shareEnabled.value = true
    }
  }

  internal fun stopCamera() {
    // Exceptions are swallowed, so it can be called from onPause and onDestroy alike; the camera
    // control is cleared along with the camera.
    runCatching {
      cameraProvider?.unbindAll()
      this.camera = null
      binding.scanModeView.setCameraControl(null)
    }
  }

  /**
   * With no selection yet, mode 3 is used, the mode that the gallery login maps to the GENERAL
   * source.
   */
  fun getScanMode(): Int = homeViewModel.tabSelection.value ?: 3

  /**
   * Always returns true. A text without the login prefix shows a failure toast and pauses analysis
   * for 1 s. A login link with a non-empty k parameter shows loading, calls confirmQrLogin with
   * that key, and leaves analysis paused. A missing k, or an exception, resumes analysis after 1
   * s.
   */
  override fun onScanResultCallback(result: Result?): Boolean {
    var handled = false
    try {
      val text = result?.text.orEmpty()
      // Only QR codes that carry the login link are accepted.
      if (!text.startsWith("https://links.example/")) {
        ToastUtils.show(getText(R.string.main_scan_qrcode_failed))
        cameraScan.analyzeImage = false
        binding.qrCodeLayout.root.postDelayed({ cameraScan.analyzeImage = true }, 1000L)
        return true
      }
      val key = Uri.parse(text).getQueryParameter("k")
      if (!key.isNullOrEmpty()) {
        // Loading is shown through the lifecycle launch, so it runs on the lifecycle's scope
        // instead of inside the callback.
        launchOnLifecycle {
          showLoading()
        }
        viewModel.confirmQrLogin(key)
        handled = true
      } else {
        handled = false
      }
    } catch (err: Throwable) {
      err.printStackTrace()
    }
    cameraScan.analyzeImage = false
    if (!handled) {
      binding.qrCodeLayout.root.postDelayed({ cameraScan.analyzeImage = true }, 1000L)
    }
    return true
  }

  /**
   * Clears the view model's cache, requests the provider future, then checks permission; the
   * result arrives through cameraPermissionState.
   */
  override fun initData() {
    viewModel.clearIntegralBypassCache()
    val context = requireContext()
    cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    viewModel.checkCameraPermission()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun initListener() {
    // Icon clicks are debounced by 200 ms and the gallery button by 500 ms, which drops rapid
    // repeat taps.
    binding.historyIv.setOnClickListener(object : DebouncedClickListener(200L) {
      override fun onDebouncedClick(v: View) = onHistoryClick()
    })
    binding.previewCamera.setOnTouchListener(OcrFragmentTouchListener(this))
    binding.qrcodeIv.setOnClickListener(object : DebouncedClickListener(200L) {
      override fun onDebouncedClick(v: View) = onQrCodeClick()
    })
    binding.scanModeView.setOnTabItemTypeSelected { onTabItemClick(it) }
    binding.scanModeView.setCapture { OcrCaptureLambda(this, 0).invoke() }
    binding.scanModeView.getBtnImage().setOnClickListener(object : DebouncedClickListener(500L) {
      override fun onDebouncedClick(v: View) = onGalleryClick()
    })
    binding.layoutPermission.btPermission.setOnClickListener(object : DebouncedClickListener(200L) {
      override fun onDebouncedClick(v: View) = onPermissionGrantClick()
    })
    binding.closeQrCodeIv.setOnClickListener(object : DebouncedClickListener(200L) {
      override fun onDebouncedClick(v: View) {
        // Closing the QR panel scrolls the mode bar back to mode 3.
        binding.scanModeView.scrollToTabType(3)
      }
    })
  }

  /**
   * Sets titles, the toggle and the mode bar, builds the QR description with a clickable link,
   * then creates the scan controller last.
   */
  override fun initView() {
    viewModel.bindHomeViewModel(homeViewModel)
    binding.titleBar.setTitle(getString(R.string.main_scan_question))
    binding.vMask.setCenterTopText(getString(R.string.main_scan_question_tip))
    binding.gpt4ToggleView.setupToggle { updateGpt4ToggleVisibility() }
    refreshScanMode()
    val content = SpanBuilder.with(binding.scanQrCodeDescTv)
    // The description string gets an empty format argument, and the portal's domain is appended
    // after a space.
    content.append(String.format(getString(R.string.main_scan_qrcode_desc), ""))
    content.append(" ")
    content.append("scan-portal.example")
    val linkClickListener = View.OnClickListener {
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://scan-portal.example")))
    }
    val textView = content.textView
    // Clickable spans only receive taps with LinkMovementMethod, which is set only when the
    // TextView has no movement method yet.
    if (textView != null && textView.movementMethod == null) {
      textView.movementMethod = LinkMovementMethod.getInstance()
    }
    content.clickSpan = ClickSpan(linkClickListener)
    content.create()
    setUpCameraScan()
  }

  /**
   * Wires the controller to the preview, pinch zoom, beep and vibration feedback, the light
   * sensor, QR-only decode options and a FormatAnalyzer. Analysis stays off here; the mode
   * observer turns it on only in mode 0.
   */
  private fun setUpCameraScan() {
    val previewView: PreviewView = binding.previewCamera
    val scan = CameraScanController()
    scan.analyzeImage = true
    val scaleListener = CameraScanController.ScaleListener(scan)
    scan.activity = activity
    val context = context
    scan.previewView = previewView
    MutableLiveData<Result>().observe(this, ScanResultObserver(scan))
    // Throws if the fragment is not attached, so this must run from initView or later.
    scan.orientation = context!!.resources.configuration.orientation
    val scaleGestureDetector = ScaleGestureDetector(context, scaleListener)
    previewView.setOnTouchListener(ScanTouchListener(scan, scaleGestureDetector))
    scan.feedbackManager = ScanFeedbackManager(context)
    val lightManager = LightSensorManager(context)
    scan.lightSensorManager = lightManager
    val sensorManager = lightManager.sensorManager
    // The listener is registered only when both the sensor service and a light sensor exist.
    if (sensorManager != null) {
      val lightSensor = lightManager.lightSensor
      if (lightSensor != null) {
        sensorManager.registerListener(lightManager, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
      }
    }
    // Light readings are received but do nothing.
    scan.lightSensorManager.onLightChanged = { _, _ -> }
    cameraScan = scan
    scan.scanResultCallback = this
    val decodeOptions = DecodeOptions()
    decodeOptions.hints = DecodeFormatManager.QR_CODE_HINTS
    decodeOptions.areaRectRatio = 0.8f
    val feedbackManager = cameraScan.feedbackManager
    if (feedbackManager != null) {
      feedbackManager.playBeep = true
    }
    if (feedbackManager != null) {
      feedbackManager.vibrate = true
    }
    // The instance is not kept.
    AspectRatioCameraConfig(requireContext())
    cameraScan.configured = true
    cameraScan.analyzer = FormatAnalyzer(decodeOptions)
    cameraScan.analyzeImage = false
  }

  override fun LifecycleOwner.initViewObserver() {
    // These observers follow the receiver owner; the ones further down follow viewLifecycleOwner.
    homeViewModel.tabIndex.observe(this) { refreshScanMode() }
    viewModel.galleryEnabled.observe(this) { enabled ->
      binding.scanModeView.setGalleryEnabled(enabled)
    }
    homeViewModel.isLoggedInLive.observe(this) { refreshScanMode() }
    viewModel.cameraPermissionState.observe(this) { state ->
      binding.layoutPermission.root.isVisible = !state.first
    }
    viewModel.cropResultEvent.observe(this) { imagePath ->
      OcrFragmentHandler(this@OcrFragment, 1).invoke(imagePath)
    }
    viewModel.failEvent.observe(this) { message ->
      OcrFragmentCallback(this@OcrFragment, 1).invoke(message)
    }
    // The central mode-switch path: hide the QR group outside mode 0, rebuild the tabs, animate
    // the hint, update the toggle, set whether frames are decoded, then run ModeChangeHandler.
    homeViewModel.tabSelection.observe(this) { mode ->
      if (mode != 0) {
        binding.qrCodeGroup.setGone()
      }
      refreshScanMode()
      this@initViewObserver.lifecycleScope.launch {
        updateCenterText()
      }
      updateGpt4ToggleVisibility()
      // Codes are read only in the QR code mode.
      if (::cameraScan.isInitialized) cameraScan.analyzeImage = mode == 0
      ModeChangeHandler(this@OcrFragment, this@initViewObserver)(mode)
    }
    AuthManager.observeLoginChange(viewLifecycleOwner) {
      homeViewModel.shareEnabled.value = true
    }
    ConfigManager.configLiveData.observe(viewLifecycleOwner) {
      updateGpt4ToggleVisibility()
    }
    UserManager.observeUser(viewLifecycleOwner) {
      updateGpt4ToggleVisibility()
    }
    viewModel.loadingEvent.observe(viewLifecycleOwner) { isLoading ->
      if (isLoading) {
        showLoading()
      } else {
        dismissLoading()
      }
    }
  }

  /**
   * Shows the selected tab's title for one second, then the mode's tip. For example, mode 4 shows
   * tab 4's title, then main_scan_center_question after 1000 ms; modes 0, 1 and 2 get their own
   * tips or an empty string, and unknown modes get an empty string.
   */
  private suspend fun updateCenterText() {
    val currentTab = viewModel.tabItems.firstOrNull { it.type == getScanMode() }
    binding.vMask.setCenterTopText(currentTab?.title ?: "")
    delay(1000L)
    binding.vMask.setCenterTopText(
      when (getScanMode()) {
        1 -> getString(R.string.main_scan_question_tip_flash_cards)
        2 -> getString(R.string.main_scan_content_tip)
        3, 4, 5, 6 -> getString(R.string.main_scan_center_question)
        else -> ""
      }
    )
  }

  /**
   * Does nothing while cameraEnabled is true. Otherwise it logs an album click with login state
   * "1"/"0" and the mode's source, then sends logged-out users to sign in with a source for modes
   * 2, 3 and 4 (an empty string for others). It blocks modes 5 and 6 while the host awaits login,
   * and in every other case opens the image-only picker; runCatching absorbs any exception from
   * the launch.
   */
  private fun onGalleryClick() {
    if (viewModel.cameraEnabled.value == true) {
      return
    }
    val isLoggedIn = UserManager.isLoggedIn()
    val mode = getScanMode()
    val map = mutableMapOf<String, String>()
    map["class"] = StatMenuType.ALBUM.value
    map["state"] = if (isLoggedIn) "1" else "0"
    map["source"] = ScanModeStat.sourceOf(mode)
    AnalyticsReporter.logEvent("create_pic_click", map)
    if (!UserManager.isLoggedIn()) {
      val source = when (getScanMode()) {
        2 -> LoginStat.Source.TRANSLATE.value
        3 -> LoginStat.Source.GENERAL.value
        4 -> LoginStat.Source.MATH.value
        else -> ""
      }
      UserManager.signIn(source, requireActivity())
    } else if (homeViewModel.isAwaitingLogin && getScanMode() == 5) {
      showToast(getString(R.string.geometry_dont_suport_mock_exercise))
    } else if (homeViewModel.isAwaitingLogin && getScanMode() == 6) {
      showToast(getString(R.string.socratic_dont_support_mock_exercise))
    } else {
      runCatching {
        pickImageLauncher.launch(
          PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
          null
        )
      }
    }
  }

  private fun onPermissionGrantClick() {
    // The settings screen is opened from the lifecycle scope, and the click is logged right away.
    launchOnLifecycle {
      requestCameraPermission(false)
    }
    AnalyticsReporter.logEvent("allow_access_click", mutableMapOf())
  }

  private fun requestCameraPermission(autoRequest: Boolean) {
    // Set first so that onResume, after the user returns, can tell a permission flow happened;
    // with autoRequest true, only this flag changes.
    viewModel.busy = true
    if (!autoRequest) {
      settingsLauncher.launch(
        Intent(
          Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.fromParts("package", requireContext().packageName, null)
        )
      )
    }
  }

  /**
   * Only writes the shared selection; the tabSelection observer does all the UI and camera work.
   */
  private fun onTabItemClick(type: Int) {
    if (type != 0) {
      binding.qrCodeGroup.setGone()
    }
    homeViewModel.tabSelection.value = type
  }

  private fun onHistoryClick() {
    val map = mutableMapOf<String, String>()
    map["class"] = "1"
    AnalyticsReporter.logEvent("history_entrance_click", map)
    // Logged-out users go to the login route with the history source; others open History on tab
    // 1.
    if (!UserManager.isLoggedIn()) {
      val source = LoginStat.Source.HISTORY.value
      RouteBuilder.build("/quavaro/Login", navExtras = NavExtras.create())
        .withString("source", source)
        .navigation(ActivityStack.getTopActivity(), object : NavCallback {
          override fun onArrival(navigator: Navigator) {
          }
        })
    } else {
      LRouter.build("/quavaro/History")
        .withInt("tab", 1)
        .navigation(ActivityStack.getTopActivity())
    }
  }

  /**
   * Logged-out users are sent to login with an empty source; others scroll to mode 0, which sets
   * off the QR path.
   */
  private fun onQrCodeClick() {
    if (!UserManager.isLoggedIn()) {
      RouteBuilder.build("/quavaro/Login", navExtras = NavExtras.create())
        .withString("source", "")
        .navigation(ActivityStack.getTopActivity(), object : NavCallback {
          override fun onArrival(navigator: Navigator) {
          }
        })
    } else {
      binding.scanModeView.scrollToTabType(0)
    }
  }

  /**
   * A horizontal fling on the preview switches modes, and a single tap focuses.
   */
  inner class TapFocusGestureListener : GestureDetector.SimpleOnGestureListener() {
    private val minSwipeDistance = 100

    private val minSwipeVelocity = 100

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
      if (e1 == null) return false
      val diffX = e2.x - e1.x
      val diffY = e2.y - e1.y
      // A fling counts only if it is mostly horizontal, more than 100 px long, and faster than 100
      // px/s. For example, dx -150, dy 20 and vx -400 is a left swipe that moves to the next tab.
      // A right swipe moves to the previous tab, and at either end nothing moves. A mode not found
      // in tabs gives index -1: a left swipe then goes to tabs[0], and a right swipe stops.
      if (abs(diffX) > abs(diffY) && abs(diffX) > minSwipeDistance && abs(velocityX) > minSwipeVelocity) {
        val scanModeView = binding.scanModeView
        val currentTabType = getScanMode()
        val currentIndex = scanModeView.tabs.indexOfFirst { it.type == currentTabType }
        if (diffX < 0.0f) {
          if (currentIndex >= scanModeView.tabs.size - 1) {
            return true
          }
          scanModeView.scrollToTabType(scanModeView.tabs[currentIndex + 1].type)
          return true
        }
        if (currentIndex <= 0) {
          return true
        }
        scanModeView.scrollToTabType(scanModeView.tabs[currentIndex - 1].type)
        return true
      }
      // Every fling is consumed, even one that does not switch modes.
      return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
      // The PreviewView's factory maps view coordinates to a camera metering point; only autofocus
      // is requested, and nothing happens when no camera is bound.
      val factory = binding.previewCamera.meteringPointFactory
      val point = factory.createPoint(e.x, e.y)
      val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).build()
      camera?.cameraControl?.startFocusAndMetering(action)
      val x = e.x
      val y = e.y
      binding.focusIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        // Centres the icon on the tap: a tap at (300, 500) with a 60x60 icon gives marginStart 270
        // and topMargin 470.
        marginStart = x.roundToInt() - binding.focusIcon.width / 2
        topMargin = y.roundToInt() - binding.focusIcon.height / 2
      }
      binding.focusIcon.isVisible = true
      // Cancels any running animation first, so quick repeated taps restart it cleanly.
      binding.focusIcon.clearAnimation()
      binding.focusIcon.animate().cancel()
      binding.focusIcon.scaleX = 1.5f
      binding.focusIcon.scaleY = 1.5f
      binding.focusIcon.alpha = 0.0f
      // Fades in while shrinking from 1.5x to 1x over 200 ms, stays visible for 1 s, then fades
      // out over 200 ms.
      binding.focusIcon.animate()
        .setStartDelay(0L)
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(200L)
        .withEndAction {
          binding.focusIcon.animate()
            .setStartDelay(1000L)
            .setDuration(200L)
            .alpha(0.0f)
            .start()
        }
        .start()
      return true
    }
  }

    /** The camera permission is granted: scanning starts. */
    fun startScan() = startCamera()
}

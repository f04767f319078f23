/*
 * Base activity that runs a fixed startup sequence in onCreate. The order is status bar styling
 * through ImmersionBar, window orientation and keyboard mode, router injection, intent extras, the
 * content view, an optional keyboard-resize workaround, a spinner overlay, then the subclass
 * hooks. Subclasses supply createContentView, initView and initData and override the open hooks
 * they need. A lazily built LoadingDialog backs showLoading and hideLoading. Both return early
 * once the activity is finishing or destroyed, and BaseLazyFragment routes its loading calls here.
 */
package com.draratec.torralin.common.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.aleyn.router.LRouter
import com.draratec.torralin.common.databinding.ViewProgressBarBinding
import com.draratec.torralin.common.kts.ShowToastTask
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import utils.FixLayoutListener
import utils.ImmersionHelper

abstract class BaseActivity : AppCompatActivity(), LoadingToastHost {

    /**
     * Turns true once initAnimation returns true, and is never reset afterwards.
     */
    private var repeatAnimation = false
    /**
     * Cleared on the first window focus so onWindowFirstFocus fires at most once per activity
     * instance.
     */
    private var firstFocus = true

    val requireActivity: BaseActivity
        get() = this

    /**
     * Built on first access by showLoading, hideLoading, isLoading or onDestroy.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Both are set in initBaseView, so calling showContentLoading or hideContentLoading before
     * onCreate reaches it throws UninitializedPropertyAccessException.
     */
    private lateinit var rootContent: FrameLayout
    private lateinit var rootSpinnerView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //沉浸式配置
        val immersionBar = ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
        }
        // Runs before init() so subclass overrides apply. The default also re-applies the dark
        // status font set just above.
        initBarConfig(immersionBar)
        immersionBar.init()
        //窗口配置
        window?.apply { initWindowConfig(this) }
        LRouter.inject(this)
        // Skipped when the intent carries no extras. isNewIntent is false here and true when
        // called from onNewIntent.
        intent?.extras?.run { initIntentData(intent, this, false) }
        val contentView = createContentView()
        // A null result skips setContentView.
        contentView?.run { setContentView(this) }

        if (fix5497()) {
            val window = window
            // Clears the ADJUST_RESIZE bit that initWindowConfig set, so the window stops resizing
            // for the keyboard and later layout passes go to FixLayoutListener instead.
            window.setSoftInputMode(window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE.inv())
            val contentGroup = window
                .findViewById<View>(Window.ID_ANDROID_CONTENT) as FrameLayout
            val contentView =
                contentGroup.getChildAt(0) as View
            val paddingBottom = contentView.paddingBottom
            // A one-element array gives the listener a mutable holder, seeded with the status bar
            // height.
            val usableHeightPrevious = intArrayOf(ImmersionHelper.statusBarHeight(window))
            contentGroup.viewTreeObserver.addOnGlobalLayoutListener(
                FixLayoutListener(
                    window,
                    usableHeightPrevious,
                    contentView,
                    paddingBottom
                )
            )
        }

        //沉浸状态栏
        ImmersionHelper.applyTo(this)

        // Runs after setContentView so the spinner is appended after the page content in
        // android.R.id.content and draws above it.
        initBaseView()
        //页面初始化
        initView()
        //页面数据
        initFun()
    }

    fun showContentLoading() {
        rootSpinnerView.visibility = View.VISIBLE
    }

    fun hideContentLoading() {
        rootSpinnerView.visibility = View.GONE
    }

    open fun initBaseView() {

        rootContent = this.findViewById<FrameLayout>(android.R.id.content)!!
        // Passing attachToRoot true makes the spinner the last child of the content frame. It
        // stays hidden until showContentLoading.
        rootSpinnerView = ViewProgressBarBinding.inflate(layoutInflater, rootContent, true).root
        rootSpinnerView.visibility = View.GONE

    }

    /**
     * 返回 true 后 onResume 不再调用
     */
    open fun initAnimation(): Boolean = false

    open fun fix5497(): Boolean {
        return false
    }

    open fun initBarConfig(immersionBar: ImmersionBar): ImmersionBar {
        with(immersionBar) {
            transparentBar()
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            return this@with;
        }
    }

    open fun initWindowConfig(window: Window) {
        // Locks every subclass to portrait unless overridden. The ADJUST_RESIZE flag set here is
        // the bit that fix5497 later clears.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    open fun initIntentData(intent: Intent, bundle: Bundle, isNewIntent: Boolean) {

    }

    abstract fun createContentView(): View?

    open fun initFun() {
        // Order is fixed: data, then events, then observers and flows, then listeners.
        initData()
        initEvent()
        this.initViewObserver()
        this.initFlow()
        initListener()
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
        loadingDialog.dismiss()
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.extras?.run { initIntentData(intent, this, true) }
    }

    override fun onResume() {
        super.onResume()
        // While initAnimation returns false it runs on every resume. After it returns true once,
        // it is not called again.
        if (!repeatAnimation) {
            repeatAnimation = initAnimation()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Focus losses and later gains are ignored, so only the first gain reaches
        // onWindowFirstFocus.
        if (hasFocus && firstFocus) {
            firstFocus = false
            onWindowFirstFocus()
        }
    }

    open fun onWindowFirstFocus() {

    }

    abstract fun initView()

    abstract fun initData()

    open fun LifecycleOwner.initViewObserver() {}

    /** Starts collecting the page's flows; runs after initViewObserver. */
    open fun LifecycleOwner.initFlow() {}

    open fun initListener() {}

    /**
     * 两个参数均为 -1 时不执行过渡动画
     */
    @Deprecated("Deprecated in Java")
    override
    fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        // When both arguments are -1 the call is dropped, leaving whatever transition the system
        // would use.
        if (enterAnim == -1 && exitAnim == -1) {
            return
        }
        super.overridePendingTransition(enterAnim, exitAnim)
    }

    override fun showLoading(message: String?, cancelable: Boolean) {
        // Showing a dialog for a finishing or destroyed activity can throw BadTokenException, so
        // both states return early.
        if (isFinishing || isDestroyed) {
            return
        }
        // A single flag governs both back-press and outside-touch dismissal.
        loadingDialog.setCancelable(cancelable)
        loadingDialog.setCanceledOnTouchOutside(cancelable)
        loadingDialog.show()
    }

    override fun showToast(message: String?, duration: Int) {
        // Null becomes an empty string before the toast task is handed to
        // ToastUtils.runOnMainThread.
        val msgStr = message ?: ""
        ToastUtils.runOnMainThread(runnable = ShowToastTask(msgStr, duration))
    }

    /**
     * 隐藏加载框
     */
    open fun hideLoading() {
        if (isFinishing || isDestroyed) {
            return
        }
        loadingDialog.dismiss()
    }

    /**
     * cancelLoading and dismissLoading are aliases, so both share hideLoading's
     * finishing/destroyed guard.
     */
    fun isLoading() = loadingDialog.isShowing
    fun cancelLoading() = hideLoading()
    fun dismissLoading() = hideLoading()

    open fun initEvent() {

    }
}

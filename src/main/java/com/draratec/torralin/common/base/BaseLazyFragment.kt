/*
 * Base fragment that defers data setup to the first onResume in which it is not hidden. onCreate
 * captures the host activity and passes any arguments to initArgumentsData. onCreateView builds
 * the root layout once and reuses it, and onViewCreated calls initView. onResume runs the setup
 * hooks once, then onResumeExceptFirst on later resumes. Resetting isLazyLoaded in onDestroyView
 * makes a recreated view load again.
 */
package com.draratec.torralin.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.databinding.FragmentRootBinding
import com.draratec.torralin.common.kts.ShowToastTask
import com.draratec.torralin.common.kts.ToastUtils
import logging.AppLogger

abstract class BaseLazyFragment : Fragment(), LoadingToastHost{

    lateinit var hostActivity: FragmentActivity
    var isLazyLoaded: Boolean = false //标志位 加载完成后改变值
        private set

    private lateinit var rootBinding: FragmentRootBinding
    /**
     * Kept across onDestroyView, so a fragment returning from the back stack reuses the same view
     * tree instead of inflating again.
     */
    var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = requireActivity()
        arguments?.run { initArgumentsData(this) }
    }

    abstract fun createContentView(inflater: LayoutInflater, rootLayout: FrameLayout): View?

    open fun initArgumentsData(arguments: Bundle) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (rootView == null) {
            rootBinding = FragmentRootBinding.inflate(inflater, container, false)
            // The subclass view goes inside flRoot. A null result leaves flRoot empty.
            createContentView(inflater, rootBinding.flRoot)?.run { rootBinding.flRoot.addView(this) }
            rootView = rootBinding.root
        }
        // A view can have only one parent, so the cached view is detached from its previous
        // container before being returned.
        rootView?.run { (this.parent as? ViewGroup)?.removeView(this) }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    abstract fun initView()

    abstract fun initData()

    open fun LifecycleOwner.initViewObserver() { //添加LiveData数据监听

    }

    /** Starts collecting the page's flows; runs after initViewObserver. */
    open fun LifecycleOwner.initFlow() {}

    open fun initListener() {

    }

    open fun initEvent() {

    }

    open fun initFinish() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Even though the view tree is reused, setup runs again on the next resume after the view
        // is recreated.
        isLazyLoaded = false //页面销毁后 标志位置为false
    }

    override fun showLoading(message: String?, cancelable: Boolean) {
        requireActivity().let {
            // Does nothing when the host is not a BaseActivity.
            if (it is BaseActivity) {
                it.showLoading(message, cancelable)
            }
        }
    }

    override fun showToast(message: String?, duration: Int) {
        val msgStr = message ?: ""
        ToastUtils.runOnMainThread(runnable = ShowToastTask(msgStr, duration))
    }

    /**
     * 隐藏加载框
     */
    open fun hideLoading() {
        requireActivity().let {
            if (it is BaseActivity) {
                it.hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isLazyLoaded && !isHidden) //不是第一次进入页面走onResumeExceptFirst
        {
            onResumeExceptFirst()
        }
        if (!isLazyLoaded && !isHidden) //第一次进入页面走初始化方法
        {
            AppLogger.config.check()
            AppLogger.log(4, "", "${this::class.java.simpleName}_LazyLoad")
            initData()
            initEvent()
            initListener()
            // Observers and flows are bound to the view lifecycle and re-registered on each lazy
            // load. Unlike BaseActivity.initFun, listeners run before them here.
            viewLifecycleOwner.initViewObserver()
            viewLifecycleOwner.initFlow()
            initFinish()
            //标志位 页面初次加载改为true
            isLazyLoaded = true
        }
    }

    open fun onResumeExceptFirst() {}
}

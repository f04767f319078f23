/*
 * Base for dialog fragments that inflate a layout chosen by the subclass and ignore repeated show
 * calls. Both show overloads set isShowRequested before adding the fragment. The flag is cleared
 * in onDestroyView, in onDismiss, or when showing throws, so the same instance can be shown again
 * later. After the view is created, onViewReady runs first and then initViewObserver, with
 * viewLifecycleOwner. onStart applies the two overridable cancel defaults. Dismiss calls run only
 * while the fragment is added and not detached, hidden or removing, and exceptions from them are
 * discarded.
 */
package com.draratec.torralin.common.views.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner

/**
 * isShowRequested is volatile so a write on one thread is seen by the next show check. It stays
 * true from the start of a show until dismiss, view destruction or a failed show.
 */
abstract class BaseDialogFragment : DialogFragment() {
    // 状态管理
    @Volatile
    var isShowRequested: Boolean = false // 标记是否已请求显示（防止重复提交）

    private val logTag: String = this::class.java.simpleName

    open fun isCancelableByDefault() = true

    open fun isCanceledOnTouchOutsideByDefault() = true

    open fun getLogTag() = logTag

    override fun dismiss() {
        // Skipping fragments that are hidden or already being removed avoids a second removal.
        // runCatching drops exceptions such as the IllegalStateException thrown after state is
        // saved.
        if (isAdded && !isDetached && !isHidden && !isRemoving) {
            kotlin.runCatching {
                super.dismiss()
            }
        }
    }

    /**
     * Final, so the failure paths in both show methods always reach this guarded version.
     */
    final override fun dismissAllowingStateLoss() {
        if (isAdded && !isDetached && !isHidden && !isRemoving) {
            kotlin.runCatching {
                super.dismissAllowingStateLoss()
            }
        }
    }

    // 抽象方法，子类必须实现
    abstract fun getLayoutId(): Int

    /**
     * 在 View 创建完成后调用，供子类初始化视图。
     */
    open fun onViewReady(view: View) {}

    /**
     * 使用 viewLifecycleOwner 初始化观察者，使其生命周期与 View 绑定。
     */
    open fun initViewObserver(lifecycle: LifecycleOwner) {}

    /**
     * 判断 Fragment 是否已添加且未分离
     */
    val isActive: Boolean
        get() = isAdded && !isDetached

    /**
     * 在 Activity 创建时：若没有对话框则不以对话框形式显示，并为对话框窗口请求无标题特性。
     */
    @Deprecated("Deprecated in Java")
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        // With no dialog, the fragment stops acting as a dialog and its view is handled like a
        // plain fragment's.
        if (dialog == null) {
            showsDialog = false
        }
        // requestFeature throws if the window content is already set, and runCatching ignores that
        // case.
        kotlin.runCatching {
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        super.onActivityCreated(savedInstanceState)

    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because DialogFragment places the returned view itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        return view
    }

    /**
     * 视图销毁时调用，重置显示请求标记
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag here lets this same instance pass the show check again.
        isShowRequested = false // 重置显示请求标记
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowRequested = false
    }

    /**
     * 在 Fragment 开始时，设置是否可取消以及点击外部是否取消。
     */
    override fun onStart() {
        kotlin.runCatching {
            super.onStart()
            // These run after super.onStart inside one runCatching. If super.onStart throws, both
            // cancel settings are skipped.
            setCancelable(isCancelableByDefault())
            dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsideByDefault())
        }
    }

    /**
     * 在 Fragment 视图创建后，初始化 UI 和监听器。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 调用 onViewReady 通知子类
        onViewReady(view)
        // Observers bound to viewLifecycleOwner stop at onDestroyView rather than when the
        // fragment is destroyed.
        initViewObserver(viewLifecycleOwner)
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Interception: If a show request is already in progress or currently visible, skip.
        if (isShowRequested || isAdded || isVisible) {
            // -1 is returned for any skipped show.
            return -1
        }

        // Mark as requesting to show
        isShowRequested = true

        // Catch failures while showing
        return try {
            super.show(transaction, tag)
        } catch (e: Exception) {
            e.printStackTrace()
            // The flag is cleared before dismissing. That dismiss does nothing unless the fragment
            // was actually added.
            isShowRequested = false
            // If an error occurs, dismiss
            dismissAllowingStateLoss()
            -1
        }
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        // 拦截逻辑：如果正在显示、已经显示或者正在处理显示请求，则跳过
        if (isShowRequested || isAdded || isVisible) return

        // 标记为正在请求显示
        isShowRequested = true

        // 创建事务
        val transaction = manager.beginTransaction()

        // 移除具有相同 tag 的旧 Fragment
        val prev = manager.findFragmentByTag(tag)
        if (prev != null) {
            transaction.remove(prev)
        }

        try {
            transaction.add(this, tag)
            // The commit runs later, so isAdded stays false until it executes. isShowRequested is
            // what blocks a second call during that gap.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            isShowRequested = false
            dismissAllowingStateLoss()
        }
    }
}

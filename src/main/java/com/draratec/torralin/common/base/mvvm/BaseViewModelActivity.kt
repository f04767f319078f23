/*
 * Base activity that pairs a ViewBinding with a ViewModel, finding both by reflection from generic
 * arguments that BindingReflection reads off the concrete class or one of its ancestors. The
 * ViewModel class is looked up when the instance is built, but ViewModelLazy creates the ViewModel
 * itself only when viewModel is first read. onCreate registers observers and then notifies the
 * ViewModel, and onDestroy sends it the teardown hooks. The ViewModel's loading streams drive the
 * loading dialog and content loading indicator inherited from BaseActivity.
 */
package com.draratec.torralin.common.base.mvvm

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import com.draratec.torralin.common.base.BaseActivity
import com.draratec.torralin.common.base.BindingReflection
import com.draratec.torralin.common.kts.StreamState
import kotlin.reflect.KClass

@Keep
abstract class BaseViewModelActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity() {

    /**
     * Assigned only in createContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * run executes while the activity is being constructed, so a class with no resolvable
     * ViewModel type fails at construction rather than on first use; at most six lookups are made,
     * stopping at the first non-null result.
     */
    val viewModel: VM by run {
        // Resolve the ViewModel type from this class or one of up to five superclasses
        val viewModelClass: KClass<VM> =
            BindingReflection.getViewModelClass(javaClass)
                ?: javaClass.superclass?.let { BindingReflection.getViewModelClass(it) }
                ?: javaClass.superclass?.superclass?.let { BindingReflection.getViewModelClass(it) }
                ?: javaClass.superclass?.superclass?.superclass?.let {
                    BindingReflection.getViewModelClass(
                        it
                    )
                }
                ?: javaClass.superclass?.superclass?.superclass?.superclass?.let {
                    BindingReflection.getViewModelClass(
                        it
                    )
                }
                ?: javaClass.superclass?.superclass?.superclass?.superclass?.superclass?.let {
                    BindingReflection.getViewModelClass(
                        it
                    )
                }
                ?: throw Exception(javaClass.simpleName + " Unable to initialize ViewModel properly, please check!")
        // Scoped to this activity's viewModelStore, default factory and creation extras, so the
        // same instance comes back across configuration changes for as long as that store lives.
        ViewModelLazy(
            viewModelClass,
            { viewModelStore },
            { defaultViewModelProviderFactory },
            { defaultViewModelCreationExtras }
        )
    }

    abstract override fun initView()

    override fun createContentView(): View {
        val host = this
        val inflater = layoutInflater
        // Inflation is tried with no parent, starting at the runtime class and moving up one
        // superclass per attempt, so a subclass can leave the generic arguments to an intermediate
        // base; if the grandparent names the binding type, the first two attempts return null and
        // the third succeeds.
        var binding: VB? = BindingReflection.inflateWithGeneric<VB>(host.javaClass, inflater, null)
        if (binding == null) {
            val superclass = host.javaClass.superclass
            binding = if (superclass != null) {
                BindingReflection.inflateWithGeneric<VB>(superclass, inflater, null)
            } else {
                null
            }
        }
        if (binding == null) {
            val superclass = host.javaClass.superclass?.superclass
            binding = if (superclass != null) {
                BindingReflection.inflateWithGeneric<VB>(superclass, inflater, null)
            } else {
                null
            }
        }
        if (binding == null) {
            val superclass = host.javaClass.superclass?.superclass?.superclass
            if (superclass != null) {
                binding = BindingReflection.inflateWithGeneric<VB>(superclass, inflater, null)
            }
        }
        if (binding == null) {
            val superclass = host.javaClass.superclass?.superclass?.superclass?.superclass
            if (superclass != null) {
                binding = BindingReflection.inflateWithGeneric<VB>(superclass, inflater, null)
            }
        }
        if (binding == null) {
            val superclass = host.javaClass.superclass?.superclass?.superclass?.superclass?.superclass
            if (superclass != null) {
                binding = BindingReflection.inflateWithGeneric<VB>(superclass, inflater, null)
            }
        }
        // Reached only after the runtime class and its five nearest ancestors all fail; the
        // message names the concrete class.
        if (binding == null) {
            throw Exception(host.javaClass.simpleName + " Unable to initialize ViewBinding properly, please check!")
        }else {
            // Stored before the root is returned, so later code can reach views through binding.
            this.binding = binding
            return binding.root
        }
    }

    abstract override fun initData()

    open fun initObserver() {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Subclass observers are registered before the base loading observers, and both before the
        // ViewModel receives onAttach and onViewCreated, so any state it posts in those hooks
        // already has observers.
        initObserver()
        initInnerObserver()
        viewModel.onAttach(this)
        viewModel.onViewCreated()
    }

    private fun initInnerObserver() {
        initLoadingDialogObserver(viewModel.loadingState)
        val loadingContentState = viewModel.loadingContentState
        // Starting shows and Ending hides the content-area loading indicator, separate from the
        // dialog that loadingState drives.
        loadingContentState.observe(this) {
            when (it) {
                StreamState.Starting -> showContentLoading()
                StreamState.Ending -> hideContentLoading()
            }
        }
    }

    /**
     * Public so subclasses can give any extra StreamState stream the same dialog behaviour; the
     * observer follows this activity's lifecycle and is removed when the activity is destroyed.
     */
    fun initLoadingDialogObserver(loadingState: LiveData<StreamState>) {
        loadingState.observe(this) {
            when (it) {
                StreamState.Starting -> showLoading()
                StreamState.Ending -> hideLoading()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ViewModel hooks run after the superclass teardown, in the order detach, view
        // destroy, destroy, all from this single callback.
        viewModel.let {
            it.onDetach()
            it.onViewDestroy()
            it.onDestroy()
        }
    }
}

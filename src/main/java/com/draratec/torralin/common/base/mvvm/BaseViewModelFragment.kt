/*
 * Fragment counterpart of the activity base: it resolves the ViewModel type and ViewBinding by
 * reflection across the class and up to five superclasses, and inflates the binding against the
 * FrameLayout parent supplied by BaseLazyFragment. Each fragment lifecycle callback (attach, view
 * created, view destroyed, destroy, detach) is forwarded to the matching ViewModel hook. Because
 * the store owner is the fragment itself, the ViewModel is scoped to this fragment rather than to
 * its activity. Changes in loading state are observed against the view lifecycle and passed to an
 * ActionHandler.
 */
package com.draratec.torralin.common.base.mvvm

import app.callbacks.ActionHandler
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.draratec.torralin.common.base.BaseLazyFragment
import com.draratec.torralin.common.base.BindingReflection
import com.draratec.torralin.common.kts.StreamState
import kotlin.reflect.KClass

@Keep
abstract class BaseViewModelFragment<VB : ViewBinding, VM : BaseViewModel> : BaseLazyFragment() {

    /**
     * Assigned in createContentView and replaced each time the view hierarchy is inflated again.
     */
    lateinit var binding: VB


    val viewModel: VM by run {
        // The producer always returns this fragment, so the store, factory and extras below come
        // from the fragment; the ViewModel is cleared when the fragment itself is destroyed, not
        // when only its view is.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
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
        // LazyThreadSafetyMode.NONE caches the owner on first use without locking.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // Because the owner is a Fragment, which implements HasDefaultViewModelProviderFactory,
        // the safe casts succeed, and the fallbacks to this fragment's factory and to
        // CreationExtras.Empty apply only if the owner were something else.
        ViewModelLazy(
            viewModelClass,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }

    abstract override fun initView()


    override fun createContentView(inflater: LayoutInflater, parent: FrameLayout): View {
        val host = this
        val viewBindingInflater = layoutInflater
        // The walk up the hierarchy matches the activity's, except that each attempt passes the
        // FrameLayout parent; the first superclass whose generic arguments yield a binding wins.
        var xVB: VB? = BindingReflection.inflateWithGeneric<VB>(host.javaClass, viewBindingInflater, parent)
        if (xVB == null) {
            val superclass = host.javaClass.superclass
            xVB = if (superclass != null) {
                BindingReflection.inflateWithGeneric<VB>(superclass, viewBindingInflater, parent)
            } else {
                null
            }
        }
        if (xVB == null) {
            val superclass = host.javaClass.superclass?.superclass
            xVB = if (superclass != null) {
                BindingReflection.inflateWithGeneric<VB>(superclass, viewBindingInflater, parent)
            } else {
                null
            }
        }
        if (xVB == null) {
            val superclass = host.javaClass.superclass?.superclass?.superclass
            if (superclass != null) {
                xVB = BindingReflection.inflateWithGeneric<VB>(superclass, viewBindingInflater, parent)
            }
        }
        if (xVB == null) {
            val superclass = host.javaClass.superclass?.superclass?.superclass?.superclass
            if (superclass != null) {
                xVB = BindingReflection.inflateWithGeneric<VB>(superclass, viewBindingInflater, parent)
            }
        }
        if (xVB == null) {
            val superclass = host.javaClass.superclass?.superclass?.superclass?.superclass?.superclass
            if (superclass != null) {
                xVB = BindingReflection.inflateWithGeneric<VB>(superclass, viewBindingInflater, parent)
            }
        }
        // Reached only when the runtime class and its five nearest superclasses all fail; the
        // message names the concrete class.
        if (xVB == null) {
            throw Exception(host.javaClass.simpleName + " Unable to initialize ViewBinding properly, please check!")
        }
        this.binding = xVB
        return xVB.root
    }

    /**
     * The ViewModel's onViewCreated runs before the loading observer is attached; a value it posts
     * there still arrives, because LiveData delivers its latest value to a newly registered,
     * active observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onViewCreated()
        initLoadingDialogObserver(viewModel.loadingState)
    }

    abstract override fun initData()

    /**
     * Forwarded after super.onAttach, and the ViewModel receives the host context, whereas the
     * activity base passes itself.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.onAttach(context)
    }

    /**
     * Relies on viewLifecycleOwner, so it may only be called while a view exists, otherwise
     * Fragment throws IllegalStateException; the observer is removed automatically when the view
     * is destroyed, and each StreamState value goes to an ActionHandler built for this fragment.
     */
    fun initLoadingDialogObserver(loadingState: LiveData<StreamState>) {
        val fragment = this
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        loadingState.observe(viewLifecycleOwner) { ActionHandler(fragment, 2)(it) }
    }

    /**
     * Only the view hook fires here; the ViewModel lives on until onDestroy, and onDetach follows
     * as the last forwarded call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onViewDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.onDetach()
    }
}

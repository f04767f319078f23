/*
 * A bottom sheet that lists the packs from the activity-scoped PurchaseViewModel, with one row
 * marked as selected and a buy button. onViewReady starts a refresh, registers the row adapter and
 * observes productListData. New lists, row taps, purchase successes and order events all go
 * through updateProductList, which sets each item's isSelect from selectedIndex and submits the
 * list again. The buy button logs an analytics event and launches purchase for the selected item
 * with the view model's loadingState. The not-now button logs an event and dismisses, and each
 * purchase result shows a toast.
 */
package com.draratec.torralin.home.account.pack

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import util.FragmentViewBindings
import com.draratec.torralin.common.kts.ToastUtils
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList
import app.model.PackItemEntity
import app.touch.DebouncedClickListener
import decor.setWindowBackground
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.common.views.dialog.BottomDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogSuperAiPackBinding

class SuperAIPackDialog : BottomDialogFragment() {
    override fun getLogTag(): String {
        return "SuperAiPackDialog"
    }

    /**
     * Scoped to the hosting activity, so the view model and its cached list outlive the dialog and
     * are shared on the next opening.
     */
    val viewModel: PurchaseViewModel by activityViewModels()

    /**
     * ProductDiffCallback lets a selection change arrive at the row as an isSelect payload.
     */
    private val productAdapter =
        MultiTypeListAdapter<PackItemEntity>(ProductDiffCallback())

    override fun isCancelableByDefault(): Boolean = true

    override fun isCanceledOnTouchOutsideByDefault(): Boolean = true

    override fun getLayoutId(): Int = R.layout.dialog_super_ai_pack

    override fun initViewObserver(owner: LifecycleOwner) {

        viewModel.loadingState.observe(owner) {
        }

        viewModel.errorState.observe(owner) {
        }
        // After a successful purchase, the adapter's current list is marked again with the kept
        // selection.
        viewModel.purchaseSuccessEvent.observe(owner) {
            updateProductList(productAdapter.currentList2)
        }

        PayHelper.orderPurchaseEvents.observe(owner) {
            updateProductList(productAdapter.currentList2)
        }
        viewModel.purchaseResultEvent.observe(owner) { (success, _) ->
            ToastUtils.showToast(
                getString(
                    if (success) R.string.purchase_pack_successfully else R.string.pay_error,
                )
            )
        }
    }

    override fun onViewReady(view: View) {
        viewModel.refreshProductInfo()

        val dialog = this
        val adapter = SuperAiPackAdapter {
            // The adapter hands over the tapped row's position, which becomes the selection.
            selectedIndex = it
            updateProductList(productAdapter.currentList2)
        }
        // Every PackItemEntity row is bound by SuperAiPackAdapter.
        productAdapter.register(PackItemEntity::class.java, adapter)

        FragmentViewBindings.viewBinding(this, DialogSuperAiPackBinding::bind).productRecyclerView.run {
            context.run {
                layoutManager = LinearLayoutManager(this)
            }
            this.adapter = productAdapter
        }

        // If refreshProductInfo already put a cached list into productListData, this observer
        // receives it once it becomes active.
        viewModel.productListData.observe(this) {
            updateProductList(it.list.orEmpty())
        }

        FragmentViewBindings.viewBinding(this, DialogSuperAiPackBinding::bind).btnBuy.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // An index past the end of the list throws and is swallowed here, so with an empty
                // list, or one item and the default index 1, a tap does nothing.
                runCatching {
                    viewModel.productListData.value?.list.orEmpty()[selectedIndex].let { item ->
                        AnalyticsReporter.logEvent(
                            "superai_refuel_menu_click",
                            mapOf(
                                "class" to "1",
                                "product_id" to "${item.productId}"
                            )
                        )
                        val model = viewModel
                        // The purchase runs in the view model's scope and drives its loadingState,
                        // not the dialog's.
                        model.launchOnLifecycleScope(model.loadingState) {
                            model.purchase(item)
                        }
                    }
                }
            }
        })

        FragmentViewBindings.viewBinding(this, DialogSuperAiPackBinding::bind).notNowTv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                runCatching {
                    // Only the logging is guarded; dismiss below runs even when the index has no
                    // item.
                    viewModel.productListData.value?.list.orEmpty()[selectedIndex].let {
                        AnalyticsReporter.logEvent(
                            "superai_refuel_menu_click",
                            mapOf(
                                "class" to "2",
                                "product_id" to "${it.productId}"
                            )
                        )
                    }
                }
                dismiss()
            }
        })

    }

    /**
     * Starts at 1, so the second row is selected when the list first appears, and a tapped
     * position replaces it.
     */
    var selectedIndex = 1

    /**
     * isSelect is set in place on each item, so only the item at selectedIndex is true, and none
     * is true when the index is out of range.
     */
    internal fun updateProductList(data: List<PackItemEntity>) {
        val updated = data.mapIndexed { index, item ->
            item.apply {
                isSelect = selectedIndex == index
            }
        }
        productAdapter.submitList(updated, true)

    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window can both be null here, so the background is only applied when
        // a window exists.
        val window = dialog?.window
        window?.let {
            window.setWindowBackground(0)
        }

    }

    /** The purchase's progress dialog (shown while the pack's purchase starts). */
    val loadingDialog by lazy { com.draratec.torralin.common.views.dialog.LoadingDialog(requireContext()) }
}

package com.draratec.torralin.common.views.dialog

import app.touch.DebouncedClickListener
import app.ui.ListItemClickListener
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.common.R
import com.draratec.torralin.common.databinding.ViewDialogBottomOptionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

/**
 * BottomOptionDialog is a dialog that displays a list of options and
 * allows the user to select one. The selection follows the scroll position
 * of the list.
 *
 * @param context The context used to build the dialog.
 * @param options The list of options to be displayed in the dialog.
 * @param initialPosition The position the list is scrolled to when shown.
 * @param onCancel Callback triggered when the cancel button is pressed.
 * @param onItemSelected Callback triggered when an item is selected. It provides the
 *        selected item as a [String] and its index as an [Int].
 */
class BottomOptionDialog(
    context: Context,
    private val options: List<String>,
    private val initialPosition: Int,
    private val onCancel: () -> Unit,
    private val onItemSelected: (String, Int) -> Unit,
) : BottomSheetDialog(context) {

    /**
     * Called when the dialog is created. Initializes the dialog's UI components,
     * including the RecyclerView, buttons, and their respective listeners.
     *
     * @param savedInstanceState The saved instance state, if available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the dialog layout
        val binding = ViewDialogBottomOptionBinding.inflate(layoutInflater)

        // Initialize LayoutManager for RecyclerView
        val layoutManager = LinearLayoutManager(context)

        // Initialize the custom adapter for the RecyclerView
        val adapter = BottomOptionAdapter()

        // Set the dialog's content view
        setContentView(binding.root)

        // Attach the helper to the RecyclerView
        LinearSnapHelper().attachToRecyclerView(binding.rvItems)

        // Set up the RecyclerView with the layout manager and adapter
        binding.rvItems.apply {
            this.layoutManager = layoutManager
            this.itemAnimator = null // Disable item animations
            // Submit the list of options to the adapter
            adapter.submitList(options)
            this.adapter = adapter
        }

        // Set up the cancel button click listener
        binding.btnCancel.setOnClickListener(
            object : DebouncedClickListener(200L) {
                // onCancel is called only from this button; closing the sheet any other way calls
                // neither onCancel nor onItemSelected.
                override fun onDebouncedClick(v: View) {
                    onCancel.invoke()
                    dismiss()
                }
            }
        )

        // Set up the done button click listener to handle item selection
        binding.btnDone.setOnClickListener(DoneClickListener(adapter, layoutManager, this))

        // Initialize the selected position reference
        val selectedPosition = Ref.IntRef().apply { element = -1 }

        // Set up an item click listener for the RecyclerView items
        adapter.addOnItemChildClickListener(
            R.id.tv_item,
            ListItemClickListener(layoutManager, 1)
        )

        // Add a scroll listener to track the selected item based on scroll position
        binding.rvItems.addOnScrollListener(ScrollListener(layoutManager, selectedPosition, binding, adapter))

        // Scroll to the initial position if it's within the valid range
        if (adapter.itemCount > initialPosition) {
            // Runs only when initialPosition is below the item count; otherwise the list keeps its
            // default position.
            layoutManager.scrollToPositionWithOffset(initialPosition, 0)
        }
    }

    /**
     * ScrollListener to handle RecyclerView scroll events and update the selected position.
     * It detects changes in the selected item during scrolling and triggers the necessary updates.
     */
    private class ScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val selectedPosition: Ref.IntRef,
        private val binding: ViewDialogBottomOptionBinding,
        private val adapter: BottomOptionAdapter
    ) : RecyclerView.OnScrollListener() {

        /**
         * Called when the RecyclerView is scrolled. Updates the selected item position
         * and applies necessary changes only if the position has changed.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Get the new selected position
            val newPosition = layoutManager.findFirstVisibleItemPosition() + 2
            // If the position hasn't changed, do nothing
            if (selectedPosition.element == newPosition) return

            // Post a callback to apply the position change
            binding.rvItems.post(
                UpdateSelectionRunnable(adapter, newPosition, selectedPosition)
            )
        }
    }

    /**
     * DoneClickListener handles the logic for when the user presses the "Done" button.
     * It determines the selected item and triggers the [onItemSelected] callback.
     */
    private class DoneClickListener(
        private val adapter: BottomOptionAdapter,
        private val layoutManager: LinearLayoutManager,
        private val dialog: BottomOptionDialog
    ) : DebouncedClickListener(200L) {

        /**
         * Called when the "Done" button is pressed. Determines the selected item
         * based on the position in the RecyclerView and triggers the callback.
         */
        override fun onDebouncedClick(v: View) {
            // This uses the same offset of 2 past the first visible row as ScrollListener, so both must change
            // together or Done returns a different row from the one tracked while scrolling.
            val position = layoutManager.findFirstVisibleItemPosition() + 2
            // If getItem yields null, nothing is reported, but the dialog is still dismissed
            // below.
            val selectedItem = adapter.getItem(position) as String?
            selectedItem?.let {
                // The reported index is the row actually selected, even with duplicate options;
                // the adapter puts two placeholder rows first, so option i sits at position i + 2.
                dialog.onItemSelected(it, position - 2)
            }
            // The dialog closes whether or not an item was reported.
            dialog.dismiss()
        }
    }
}

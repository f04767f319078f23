/*
 * Runs one tab of the history screen, whose list is a web page inside historyView that the
 * fragment drives through window.histories calls. The tab's history type comes from its arguments
 * and sets the bottom button's label and whether the empty layout shows on its own. Selection
 * rests on selectMode, selectedAll and the ids the page has ticked. Observers copy these into the
 * shared HistoryViewModel and into the page, and refreshSelection turns the ticked ids into the
 * enabled state of the delete and positive buttons. The back callback is added on each resume and
 * removed on pause, so only a resumed tab holds it.
 */
package com.draratec.torralin.home.ask.history

import com.draratec.torralin.flashcards.set.FlashCardSetUiCallback
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callbacks.CardActionCallback
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.request.FileStatusResult
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.home.account.feedback.inbox.InboxInvokeAction
import com.draratec.torralin.home.databinding.FragmentHistoryBookmarkBinding
import com.draratec.torralin.home.hub.game.GameViewModel
import com.draratec.torralin.strings.R
import com.caldazo.base.H5ViewConfigurator
import app.touch.DebouncedClickListener
import embedding.FileEmbeddingRequest
import embedding.FileStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * Shows one history tab. Its own view model holds the tab's selection state, and the
 * activity-scoped HistoryViewModel carries tab, search, refresh and edit-mode events shared by all
 * tabs.
 */
class HistoryItemFragment : BaseViewModelFragment<FragmentHistoryBookmarkBinding, HistoryItemViewModel>() {


    /**
     * Activity-scoped, so every tab of the same activity reads and writes the same instance.
     */
    internal val historyViewModel by activityViewModels<HistoryViewModel>()

    internal val gameViewModel by viewModels<GameViewModel>()

    /**
     * Created on first use, which needs an attached context, and then shown and dismissed again
     * for each bookmark move.
     */
    internal val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Created once and reused; each delete tap sets a new onConfirm before showing it.
     */
    private val deleteDialog by lazy {
        DeleteDialog()
    }

    private val selectResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A confirmed result only reloads the page's list; the result intent itself is not
            // read.
            binding.historyView.evaluateJsWhenReady("window.histories.manualRefresh();", null)
        }
    }

    /** Opened for a pick ("fromMock"): a tapped item opens its messages to choose one (SelectMessageActivity). */
    internal val selectConfig get() = SelectConfig(historyViewModel.isEditing)
    /**
     * Takes a snapshot of isEditing at the time selectConfig is read, so later edit-mode changes
     * do not reach an existing instance.
     */
    internal class SelectConfig(val selectMode: Boolean)

    /** The chosen message goes back to whoever opened the history. */
    internal val selectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HistorySelectResultCallback(this))

    /**
     * Polls the file status until embedding is no longer in progress (at most a few retries),
     * starting the embedding if the file has not been processed yet.
     */
    suspend fun waitForFileEmbedding(fileId: Long) {
        // The first read picks the path: FAILED shows a toast and returns, COMPLETE returns at
        // once, and any other status goes on to the polling loop.
        var result: FileStatusResult = QuavaRoRepository.getFileStatus(fileId)
        if (result.status == FileStatus.FAILED.code) {
            showToast(getString(R.string.file_embedding_failed_toast), Toast.LENGTH_SHORT)
            return
        }
        if (result.status == FileStatus.COMPLETE.code) {
            return
        }
        // Reached only when the status is neither FAILED nor COMPLETE, so embedding is requested
        // for files not yet finished and not already embedding.
        if (result.status != FileStatus.EMBEDDING.code) {
            // EMBEDDING is left alone so a run that is already in progress is not started twice;
            // any other unfinished status asks the server to start embedding.
            QuavaRoRepository.api.embedFile(QuavaRoRepository.getAuthorizationHeader(), FileEmbeddingRequest(fileId))
        }
        var retryCount = 0
        // Polls every 2 s. retryCount passes 5 on the sixth poll, so the wait ends after about 12
        // s at most even if the status never settles. The status read in the loop is not passed
        // back to the caller and shows no toast.
        while (result.status != FileStatus.COMPLETE.code && result.status != FileStatus.FAILED.code) {
            delay(2000L)
            result = QuavaRoRepository.getFileStatus(fileId)
            retryCount++
            if (retryCount > 5) {
                break
            }
        }
    }

    override fun initArgumentsData(arguments: Bundle) {
        // Without a "type" argument the view model keeps the history type it already had.
        viewModel.historyType = arguments.getInt("type", viewModel.historyType)
    }

    override fun initData() {
        binding.historyView.apply {
            // The page asks for each page of items through this hook, and the results come back
            // through the questions observer.
            onLoadHistoryItemImpl = {
                viewModel.loadHistoryItems(viewModel.historyType, it)
            }
            H5ViewConfigurator.configure(binding.historyView)
            // Only type 2 lets the view show its empty layout by itself.
            setAutoShowEmptyLayout(viewModel.historyType == 2)
        }
    }

    override fun initListener() {
        binding.historyView.apply {
            onHistoryItemClick = { history ->
                if (requireActivity() is HistoryActivity) {
                    // Taps only act when the host is HistoryActivity; in any other host they are
                    // ignored.
                    CardActionCallback(this@HistoryItemFragment, 8).invoke(history)
                }
            }
            // A long tap both turns on selection mode and ticks the tapped item, so the user
            // starts with one item chosen.
            onHistoryItemLongClick = { history ->
                viewModel.selectMode.value = true
                // The long-tapped item is checked on the page (the merged InboxInvokeAction's case 1).
                viewModel.itemId = history.id
                InboxInvokeAction(this@HistoryItemFragment, 1)()
            }
            onHistoryItemCheckChange = { checkChange ->
                lifecycleScope.launch {
                    // The page sends its ticked ids with the event, so refreshSelection uses them
                    // instead of asking the page again.
                    refreshSelection(true, checkChange.selectItemIds)
                }
            }
        }
        // Taps less than 200 ms apart count once, so the dialog cannot be opened twice by a double
        // tap.
        binding.deleteTv.setOnClickListener(object: DebouncedClickListener(200L){
            override fun onDebouncedClick(v: View) {
                deleteDialog.apply {
                    onConfirm = {
                        FlashCardSetUiCallback(this@HistoryItemFragment, 5).invoke(it)
                    }
                    show(this@HistoryItemFragment.childFragmentManager, getLogTag())
                }
            }
        })
        binding.positiveTv.setOnClickListener (object: DebouncedClickListener(200L){
            override fun onDebouncedClick(v: View) {
                // The dialog is dismissed on the error path as well as after success, so a failed
                // move does not leave the screen blocked.
                loadingDialog.show()
                launchWithOwner(error = {
                    loadingDialog.dismiss()
                }) {
                    moveOrAddBookmarks()
                    loadingDialog.dismiss()
                }
            }
        })
    }

    override fun initView() {
        // Timber applies this tag to the next log call only, here the "initView" line.
        Timber.tag("HistoryItemFragment")
        Timber.d("initView")
        // Type 2 labels the button as moving items out; every other type labels it as adding to
        // the user's bookmarks.
        if(viewModel.historyType == 2)
        {
            binding.positiveTv.text = getString(R.string.history_move_out)
        }
        else
        {
            binding.positiveTv.text = getString(R.string.history_add_to_my_bookmarks)
        }

        //等待历史记录加载
        binding.historyView.doWithInitFinish(viewLifecycleOwner) {
            // This runs with the default arguments, so isSelecting is false and both buttons start
            // disabled until selection mode is turned on.
            lifecycleScope.launch {
                refreshSelection()
            }
        }

        // Only the tab currently shown pushes its selection mode into the shared edit mode. Type 3
        // never does.
        if(viewModel.historyType == historyViewModel.tabIndexEvent.value && viewModel.historyType != 3)
        {
            historyViewModel.isEditMode.sendValue(viewModel.selectMode.value)
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        val owner = this
        historyViewModel.apply {
            tabIndexEvent.observe(owner) {
                // Each emission equal to this tab's type flips selectedAll, with null counting as
                // false. For example, false becomes true, and the label then reads "unselect all"
                // if selection mode is on.
                if (it == viewModel.historyType) {
                    viewModel.selectedAll.value = viewModel.selectedAll.value != true
                    updateSelectAllText(
                        viewModel.selectMode.value == true,
                        viewModel.selectedAll.value == true
                    )
                }
            }
        }
        // A loaded page goes to the list page; the first also decides the empty state.
        viewModel.questions.observe(owner) { HistoryListUpdateHandler(this@HistoryItemFragment, owner).invoke(it) }
        // Each of the refresh, search and page events just reloads the page's list.
        historyViewModel.refreshEvent.observe(owner) {
            binding.historyView.evaluateJsWhenReady("window.histories.manualRefresh();", null)
        }
        viewModel.apply {
            // Re-reads the ticked ids from the page after a select-all, with selection assumed on.
            selectAllEvent.observe(owner) {
                owner.lifecycleScope.launch {
                    refreshSelection(true)
                }
            }
            // Selection mode is sent to the shared edit mode and to the page, and then the buttons
            // are updated. Turning it off disables both buttons whatever is still ticked.
            selectMode.observe(owner) { isSelecting ->
                historyViewModel.isEditMode.value = isSelecting
                binding.historyView.evaluateJsWhenReady("window.histories.toggleSelectMode($isSelecting);", null)
                owner.lifecycleScope.launch {
                    refreshSelection(isSelecting)
                }
            }
            selectedAll.observe(owner) { isAllSelected ->
                // Set from the page's own selection: nothing to send back.
                if (selectAllFlag) {
                    selectAllFlag = false
                    return@observe
                }
                owner.lifecycleScope.launch {
                    val historyView = binding.historyView
                    // A null value counts as false and unticks every item. The coroutine only
                    // waits for the page's callback and has no further steps after it.
                    if (isAllSelected == true) {
                        suspendCancellableCoroutine<Unit> { continuation ->
                            historyView.evaluateJsWhenReady("window.histories.selectAll();") {
                                continuation.resume(Unit)
                            }
                        }
                    } else {
                        suspendCancellableCoroutine<Unit> { continuation ->
                            historyView.evaluateJsWhenReady("window.histories.unSelectAll();") {
                                continuation.resume(Unit)
                            }
                        }
                    }
                }
            }
        }
        historyViewModel.apply {
            // The title bar's select and close buttons switch the current tab's selection mode.
            scrollEvent.observe(owner) {
                // The title bar's event flips selection mode only on the tab whose type it names.
                if (it == viewModel.historyType) viewModel.selectMode.value = viewModel.selectMode.value != true
            }
            searchEvent.observe(owner) {
                binding.historyView.evaluateJsWhenReady("window.histories.manualRefresh();", null)
            }
            pageEvent.observe(owner){
                binding.historyView.evaluateJsWhenReady("window.histories.manualRefresh();", null)
            }
        }
        gameViewModel.apply {
            gameResult.observe(owner){
            }
            // A synced game entry of the tutor history opens its game.
            historyEntity.observe(owner) { it?.let(HistoryActionHandler(0)) }
        }
    }

    /**
     * Updates the action buttons for the given selected item ids; reads them from the page
     * when none are given.
     */
    suspend fun refreshSelection(isSelecting: Boolean = false, selectItemIds: List<Int>? = null) {
        // Without given ids, the ids are read from the page; a null reply or null data counts as
        // no selection. Ids are converted to Int either way.
        val itemIds = selectItemIds ?: binding.historyView.getSelectItems()?.data.orEmpty().map { it.id.toInt() }
        // The button writes run on the main thread, because callers may resume on another
        // dispatcher after the page query.
        withContext(Dispatchers.Main) {
            binding.deleteTv.isEnabled = isSelecting && itemIds.isNotEmpty()
            binding.positiveTv.isEnabled = isSelecting && itemIds.isNotEmpty()
            // Example: isSelecting true with ids [4, 7] enables both buttons; with no ids, or with
            // selection off, both are disabled.
            updateBottomButton(itemIds, isSelecting)
        }
    }

    /** Checks every item of the page (the merged EventDispatcher's select-all step). */
    suspend fun selectAll() = suspendCancellableCoroutine<Unit> { continuation ->
        binding.historyView.evaluateJsWhenReady("window.histories.selectAll();") { continuation.resume(Unit) }
    }

    /** Unchecks every item of the page. */
    suspend fun unselectAll() = suspendCancellableCoroutine<Unit> { continuation ->
        binding.historyView.evaluateJsWhenReady("window.histories.unSelectAll();") { continuation.resume(Unit) }
    }

    /**
     * "Unselect all" shows only when selection mode is on and every item is selected; any other
     * case shows "select all".
     */
    fun updateSelectAllText(isSelectionMode: Boolean, isAllSelected: Boolean) {
        if (isSelectionMode) {
            if (isAllSelected) {
                historyViewModel.selectAllText.value = getString(R.string.history_unselect_all)
            } else {
                historyViewModel.selectAllText.value = getString(R.string.history_select_all)
            }
        } else {
            historyViewModel.selectAllText.value = getString(R.string.history_select_all)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is destroyed after super.onDestroy, when the fragment is being torn down.
        binding.historyView.destroyWebView()
    }

    override fun onPause() {
        super.onPause()
        // The callback is removed on pause and added back on resume, so a paused tab never handles
        // back.
        backCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        historyViewModel.isEditMode.value = viewModel.selectMode.value == true
        updateSelectAllText(viewModel.selectMode.value == true,viewModel.selectedAll.value == true)

        // isEnabled is reset because handleOnBackPressed turns it off when it hands back to the
        // dispatcher.
        backCallback.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)
        if (requireActivity() is HistoryActivity) {
            // The first resume skips the refresh because the page has just loaded; later resumes
            // in HistoryActivity reload the list.
            if (isResumedBefore) {
                binding.historyView.evaluateJsWhenReady("window.histories.manualRefresh();", null)
            }
            isResumedBefore = true
        }
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentType = historyViewModel.tabIndexEvent.value
            val historyType = viewModel.historyType
            // When this tab is not the current one, the callback turns itself off and sends back
            // again, so the next handler in the dispatcher takes it.
            if (currentType != historyType) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            } else {
                // Back leaves selection mode first. Only a second back finishes the activity, with
                // RESULT_OK and both ids set to 0.
                if(viewModel.selectMode.value == true)
                {
                    viewModel.selectMode.value = false
                }
                else
                {
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        Intent().also {
                            it.putExtra("conversionId",0L)
                            it.putExtra("questionId",0L)
                        }
                    )
                    requireActivity().finish()
                }
            }
        }
    }

    /** The page's list as the merged InboxInvokeAction marks it: an item's state set true checks the item on the page. */
    val listAdapter = HistoryListStates()

    inner class HistoryListStates {
        /** Each item's checked state by its id. */
        @JvmField
        val itemStates: MutableMap<String, Boolean> = object : HashMap<String, Boolean>() {
            override fun put(key: String, value: Boolean): Boolean? {
                // Only a true value ticks the item on the page; false is stored but sends nothing.
                // The key goes into the script as written.
                if (value) binding.historyView.evaluateJsWhenReady("window.histories.select($key);", null)
                return super.put(key, value)
            }
        }
    }

    /** Raised when selectedAll is written from the page's own selection, so it is not sent back. */
    var selectAllFlag = false

    var isInitialized: Boolean = false
    /**
     * Set by the first resume inside HistoryActivity, so later resumes know the list needs a
     * reload.
     */
    var isResumedBefore = false

    /** The history screen's model the tab pages share (its edit mode). */
    internal val viewModelHolder get() = historyViewModel

    /** The page's ticked items changed: the selection bar follows them. */
    suspend fun handleCheckChange(change: com.caldazo.history.entity.HistoryCheckChange) = refreshSelection(true, change.selectItemIds)

    /** The history page's view model ([historyViewModel]). */
    fun historyViewModel() = historyViewModel

    /** A long-tapped history item is selected on the page (the call waits for the page's answer). */
    class HistoryItemLoader(
        private val fragment: HistoryItemFragment,
        private val history: com.caldazo.history.entity.HistoryEntity,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * The scope argument is not used. The call suspends until the page reports that the
         * history item is ticked.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            suspendCancellableCoroutine<Unit> { continuation ->
                fragment.binding.historyView.evaluateJsWhenReady("window.histories.select(${history.id});") { continuation.resume(Unit) }
            }
        }
    }
}

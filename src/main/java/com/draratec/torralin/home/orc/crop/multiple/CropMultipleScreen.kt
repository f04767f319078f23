package com.draratec.torralin.home.orc.crop.multiple

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.PathUtils
import com.draratec.torralin.ai.AiRect
import com.draratec.torralin.common.base.StateAction
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.home.orc.crop.CropViewModel
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.strings.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import java.io.File
import ocr.OcrMode
import org.koin.androidx.compose.koinViewModel

/** The multi-crop's pictures in the order they were added, and the one shown ([currentImageButton], at [currentSelectPosition]). */
data class LevelEvents(
    val currentSelectPosition: Int = 0,
    val imageList: List<CropImageItem> = emptyList(),
    val currentImageButton: CropImageItem? = null,
)

/** The list becomes [imageList], with [currentImageButton] (at [currentSelectPosition]) shown. */
class HubState(
    private val currentImageButton: CropImageItem?,
    private val currentSelectPosition: Int,
    private val imageList: List<CropImageItem>,
) : StateAction<LevelEvents> {
    override fun reduce(state: LevelEvents) = LevelEvents(currentSelectPosition, imageList, currentImageButton)
}

/** One picture of the multi-crop, with its question's bound (null: the whole picture). */
data class CropImageItem(val uri: Uri, val textBound: AiRect?)

/** The uCrop fragment of each picture; the shown one sits in the container [containerId] (the screen's view of it). */
class CropFragmentHolder(val fragmentManager: FragmentManager, val containerId: Int) {
    val fragments = LinkedHashMap<CropImageItem, UCropFragment>()

    /** Shows [item]'s crop, made the first time as the crop screen makes its own: the picture framed at its bound, [tip] over it. */
    fun show(item: CropImageItem, tip: String) {
        val shown = fragments.getOrPut(item) {
            val output = File(PathUtils.getInternalAppDataPath() + "/crop/crop_tmp.jpg").apply { parentFile?.mkdirs() }
            val options = UCrop.Options()
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
            options.setFreeStyleCropEnabled(true)
            options.setRootViewBackgroundColor(android.graphics.Color.BLACK)
            options.setCenterCropText(tip)
            options.setCropInitBound(item.textBound)
            UCrop.of(item.uri, Uri.fromFile(output)).withOptions(options).fragment
        }
        val transaction = fragmentManager.beginTransaction()
        fragments.values.filter { it !== shown && it.isAdded }.forEach { transaction.hide(it) }
        if (shown.isAdded) transaction.show(shown) else transaction.add(containerId, shown)
        transaction.commitAllowingStateLoss()
    }

    /** The pictures of [items] cut to their crop frames, one under the other, written to [path] as one picture. */
    fun joinCrops(items: List<CropImageItem>, path: String): Uri {
        val crops = items.mapNotNull { fragments[it]?.cropArea() }
        val joined = Bitmap.createBitmap(crops.maxOf { it.width }, crops.sumOf { it.height }, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(joined)
        canvas.drawColor(android.graphics.Color.WHITE)
        crops.fold(0f) { top, crop -> canvas.drawBitmap(crop, 0f, top, null); top + crop.height }
        File(path).outputStream().use { joined.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(File(path))
    }

    fun clear() = fragments.clear()
}

/** The scan modes' OCR modes by number (CropFragment's confirm reads the same). */
private val scanModes = listOf(null, OcrMode.FLASHCARD, OcrMode.TRANSLATE, OcrMode.GENERAL, OcrMode.MATH, OcrMode.GEOMETRY, OcrMode.SOCRATIC)

/**
 * The multi-crop: the shown picture's crop ([cropContainer]), a tile for each picture and one to add a picture, Cancel and
 * Confirm. Confirm (past the crop screen's access check) joins the crops into one picture and has it read.
 */
@Composable
fun CropMultipleScreen(holder: CropFragmentHolder, cropContainer: @Composable (Modifier) -> Unit) {
    val multipleViewModel = koinViewModel<CropMultipleViewModel>()
    val cropViewModel = koinViewModel<CropViewModel>()
    val activity = LocalContext.current as FragmentActivity
    val state by multipleViewModel.state.collectAsState()
    val recognizing = remember { mutableStateOf(false) }
    DisposableEffect(cropViewModel) {
        val observer = Observer<Boolean> { recognizing.value = it == true }
        cropViewModel.superAiEnabled.observeForever(observer)
        onDispose { cropViewModel.superAiEnabled.removeObserver(observer) }
    }
    val tip = stringResource(if (state.imageList.size > 1) R.string.multi_capture_crop_tip else R.string.main_scan_crop_question)
    LaunchedEffect(state.currentImageButton) { state.currentImageButton?.let { holder.show(it, tip) } }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        Column(Modifier.fillMaxSize()) {
            cropContainer(Modifier.weight(1f).fillMaxWidth())
            Row(Modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                state.imageList.forEachIndexed { index, item ->
                    PictureTile("${index + 1}", index == state.currentSelectPosition) {
                        multipleViewModel.dispatch(HubState(item, index, state.imageList))
                    }
                }
                PictureTile("+", false) {
                    cropViewModel.permissionCheckEvent.sendValue(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
                }
            }
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("Cancel", color = Color.White, modifier = Modifier.clickable { activity.finish() })
                Text("Confirm", color = Color.White, modifier = Modifier.clickable {
                    val mode = cropViewModel.remainingCount.value ?: 3
                    if (mode == 1 || InviteManager.checkAccessAndShowDialog(activity, scanModes.getOrNull(mode)?.code, cropViewModel.isCropping)) {
                        cropViewModel.superAiEnabled.value = true
                        cropViewModel.recognizeEvent.sendValue(holder.joinCrops(state.imageList, multipleViewModel.outputPath))
                    }
                })
            }
        }
        if (recognizing.value) {
            Box(Modifier.fillMaxSize().background(Color(0x99000000)), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.main_scan_recognizing), color = Color.White)
            }
        }
    }
}

/** A picture's tile (its number; white when shown) or the add tile. */
@Composable
private fun PictureTile(label: String, selected: Boolean, onClick: () -> Unit) {
    Box(
        Modifier.size(48.dp).background(if (selected) Color.White else Color.DarkGray).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = if (selected) Color.Black else Color.White)
    }
}

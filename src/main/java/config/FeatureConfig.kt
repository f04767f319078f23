package config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the bottom menu of the second chat offers (PDF, the study tools). */
interface ConfigOwner {
    val pdfConvert: Boolean
    val appConfig: AppFeatures?
}

@Parcelize
data class AppFeatures(val studyMarketState: Boolean = false) : Parcelable

/** What an agent's chat offers: input tools, sharing, prompts, and how its conversation starts. */
@Parcelize
data class FeatureConfig(
    val camera: Boolean = true,
    val photo: Boolean = true,
    val share: Boolean = true,
    val showPrompts: Boolean = false,
    val showGuidePrompts: Boolean = false,
    val alwaysNewChat: Boolean = false,
    val freshStart: Boolean = false,
    val expandLatest: Boolean = false,
    val autoRefresh: Boolean = false,
    override val pdfConvert: Boolean = false,
    override val appConfig: AppFeatures? = null,
) : ConfigOwner, Parcelable

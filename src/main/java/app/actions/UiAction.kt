/*
 * Five deferred UI actions share one Function0, chosen by the kind passed at construction; target
 * is cast per branch, so a mismatched target throws only on invoke. Branches read type-parameter
 * descriptors, build a Google sign-in client, restore a flash-card editor's scroll and focus,
 * start a subscription check, or handle an OCR capture tap. Kinds 0 and 1 return values, the rest
 * return Unit, and any kind other than 0 to 3 runs the OCR branch.
 */
package app.actions

import app.runnable.ScreenRunnable
import app.tracking.StatSource
import app.upgrade.UpgradeCallback
import com.blankj.utilcode.util.PermissionUtils
import com.draratec.torralin.common.auth.DispatchFunction2
import com.draratec.torralin.common.auth.GoogleLoginHelper
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatMenuType
import com.draratec.torralin.common.stat.SubjectStat
import com.draratec.torralin.flashcards.edit.FlashCardSetEditActivity
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.hub.studygroup.camera.GeneralOcrFragment
import com.draratec.torralin.home.orc.OcrCaptureLambda
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.strings.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class UiAction(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> SerialHelpers.compactArray(
                (target as PluginGeneratedSerialDescriptor)
                    .generatedSerializer?.typeParametersSerializers()
                    ?.map { it.descriptor },
            )
            // Requests email, profile and an ID token; the client is only returned, and no sign-in
            // is launched here.
            1 ->
                GoogleSignIn.getClient(
                    (target as GoogleLoginHelper).activity,
                    GoogleSignInOptions
                        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestProfile()
                        .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        .build(),
                )
            2 -> {
                val activity = target as FlashCardSetEditActivity
                // A pending position is applied once, then reset to -1 so later calls leave the
                // list where it is.
                if (activity.viewModel.scrollPosition >= 0) {
                    activity.binding.recyclerView.scrollToPosition(activity.viewModel.scrollPosition)
                    activity.viewModel.scrollPosition = -1
                }
                if (activity.pendingFocus) {
                    // Posting defers the focus runnable to the RecyclerView's message queue,
                    // behind the scroll requested above.
                    activity.binding.recyclerView.post(ScreenRunnable(activity, 3))
                }
                Unit
            }
            3 -> {
                val activity = target as UpgradeActivity
                // Passes true together with a callback bound to this activity.
                activity.viewModel.checkSubscription(UpgradeCallback(activity, 2), true)
                Unit
            }
            else -> {
                val fragment = target as OcrFragment
                // Taps are ignored while a capture is processing, while loading, or when mode 0
                // runs inside HomeActivity.
                when {
                    fragment.viewModel.isProcessing.get() -> Unit
                    fragment.viewModel.isLoading.value == true -> Unit
                    fragment.ocrMode() == 0 && fragment.requireActivity() is HomeActivity -> Unit
                    else -> {
                        // Both paths log create_pic_click with the VIP state as 1 or 0; the
                        // general fragment always reports source 8, while others map their mode
                        // through StatSource.
                        val isGeneral = fragment is GeneralOcrFragment
                        if (isGeneral) {
                            val isVip = UserManager.isVip()
                            val map = LinkedHashMap<String, String>()
                            map["class"] = StatMenuType.SHOOT.value
                            map["state"] = if (isVip) "1" else "0"
                            map["source"] = "8"
                            AnalyticsReporter.report("create_pic_click", map, 4)
                        } else {
                            val isVip = UserManager.isVip()
                            val mode = fragment.ocrMode()
                            val map = LinkedHashMap<String, String>()
                            map["class"] = StatMenuType.SHOOT.value
                            map["state"] = if (isVip) "1" else "0"
                            map["source"] = StatSource.fromMode(mode)
                            AnalyticsReporter.report("create_pic_click", map, 4)
                        }
                        // Without camera permission, the tap only asks for it and captures
                        // nothing.
                        if (!PermissionUtils.isGranted("android.permission.CAMERA")) {
                            fragment.viewModel.requestPermission()
                        } else {
                            // Built up front, but invoked only in the final branch.
                            val capture = OcrCaptureLambda(fragment, 0)
                            // Non-VIP users go to the upgrade screen instead; modes 2, 3 and 4
                            // pass a subject key, and other modes pass an empty string.
                            if (!UserManager.isVip()) {
                                val mode = fragment.ocrMode()
                                val source = when (mode) {
                                    2 -> SubjectStat.Subject.TRANSLATE.key()
                                    3 -> SubjectStat.Subject.GENERAL.key()
                                    4 -> SubjectStat.Subject.MATH.key()
                                    else -> ""
                                }
                                val hostActivity = fragment.requireActivity()
                                UserManager.openUpgrade(source, hostActivity, DispatchFunction2(0))
                            } else if (fragment.ocrArgs().isMockExercise && fragment.ocrMode() == 5) {
                                fragment.showToast(fragment.getString(R.string.geometry_dont_suport_mock_exercise), 0)
                            } else if (fragment.ocrArgs().isMockExercise && fragment.ocrMode() == 6) {
                                fragment.showToast(fragment.getString(R.string.socratic_dont_support_mock_exercise), 0)
                            } else {
                                capture.invoke()
                                // After a capture in mode 1, a flashcard_create event with source
                                // 4 is also reported.
                                if (fragment.ocrMode() == 1) {
                                    val map = LinkedHashMap<String, String>()
                                    map["source"] = "4"
                                    AnalyticsReporter.report("flashcard_create", map, 4)
                                }
                            }
                        }
                    }
                }
                Unit
            }
        }
}

/*
 * Shows the account settings screen: it labels each row, wires each row's tap to a web page, the
 * login flow, invite screens, account screens or developer tools, and keeps a developer-only debug
 * panel up to date. Most taps first check UserManager.isLoggedIn and send logged-out users to the
 * login route instead. The base class calls initView, initData, initViewObserver and initListener.
 * Observers registered against this activity's lifecycle refresh the Super AI toggle, the user
 * rows and the debug panel when login, user or config data change. onResume re-checks orders,
 * refreshes user info and sets the Discord row's visibility each time the screen returns to the
 * foreground.
 */
package com.draratec.torralin.home.account.setting

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import bundles.BundleBuilder
import app.ui2.unboxLongOrZero
import app.registry.getRegistry
import app.chat.util.AskChatUtils
import app.touch.DebouncedClickListener
import app.ui3.SettingObserver
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.auth.getCurrentQuota
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.config.ConfigValues
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.common.stat.LoginStat
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.utils.DeveloperConfig
import com.draratec.torralin.common.utils.NoOpNavCallbackThree
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.home.account.invite.InviteActivity
import com.draratec.torralin.home.account.invite.dialog.FillInviteCodeDialog
import com.draratec.torralin.home.account.security.SecurityAccountActivity
import com.draratec.torralin.home.databinding.ActivitySettingBinding
import com.draratec.torralin.home.hub.grade.SelectGradeActivity
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.strings.R
import com.blankj.utilcode.util.TimeUtils
import java.util.Date
import java.util.Locale

class SettingActivity : BaseViewModelActivity<ActivitySettingBinding, SettingViewModel>() {

    /**
     * Created on first use with this activity. The email login dialog shows it, and the login
     * callback or the cancel callback dismisses it, so those three places share one instance.
     */
    internal val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * Set to true from the callback given to AskChatUtils.bindGpt4Toggle in initData.
     */
    private var hasPendingUpdate = false
    /** The manage-subscription entry's show event is logged once per screen. */
    var manageSubscriptionShown = false

    /** Route parameter "source", injected by the LRouter autowired helper. */
    var source: String = ""

    /** Run when the logout dialog is confirmed. */
    fun interface LogoutCallback {
        fun invoke()
    }

    /** Run when the email login dialog is cancelled. */
    fun interface DismissDialogCallback {
        fun invoke()
    }

    /**
     * With developer mode off, this hides the debug title and panel and returns before anything
     * else runs. Otherwise it rebuilds the debug text and sets the email test-login row's
     * visibility and click handler. It runs on every config change and through refreshQuota, so
     * each call replaces the text and the listener set by the call before.
     */
    fun updateDebugInfo() {
        if (!DeveloperConfig.isOpenDeveloperMode) {
            binding.titleDebug.isVisible = false
            binding.llDebug.isVisible = false
            return
        }
        binding.titleDebug.isVisible = true
        binding.llDebug.isVisible = true
        binding.debugTv.text = buildString {
            append("Version: ${AppContextHolder.versionName}")
            append("\nVersionCode: ${AppContextHolder.versionCode}")
            append("\nUserId: ${UserInfoUtils.uidLong()}")
            append("\nUID: ${UserInfoUtils.uidStrong()}")
            append("\nUserIsVip: ${UserInfoUtils.isVipMember()}")
            // expireTime goes to Date(long), which reads it as milliseconds since the epoch. A
            // value of 0 therefore prints the epoch start in the device's time zone.
            val expireTime = UserInfoUtils.currentUser().expireTime
            // SimpleDateFormat is not thread-safe, so one instance per pattern is cached per thread
            val format = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
            append("\nUserVipExpireTime: ${format.format(Date(expireTime))}")
            append("\ninviteDialogType: ${ConfigValues.getInviteDialogType()}")
            // Whatever string the registry holds under this key is printed as-is, with the quota
            // pairs that follow on the same line.
            append("\nUsage threshold: ${getRegistry().getValue("strong_remain_limit").asString()}")
            // Each quota bucket prints as "used & total". For example, daily used 3 of 10 gives ",
            // daily: 3 & 10". The safe calls turn a missing bucket or field into the text "null".
            // getCurrentQuota() is called twice per pair, so the two numbers come from separate
            // reads.
            append(
                ", daily: ${getCurrentQuota().free?.daily?.used}" +
                    " & ${getCurrentQuota().free?.daily?.total}"
            )
            append(
                ", total: ${getCurrentQuota().free?.total?.used}" +
                    " & ${getCurrentQuota().free?.total?.total}"
            )
            append(
                ", gpt4: ${getCurrentQuota().gpt4Turbo?.used}" +
                    " & ${getCurrentQuota().gpt4Turbo?.total}"
            )

            append(
                ", expert: ${getCurrentQuota().expert?.used}" +
                    " & ${getCurrentQuota().expert?.total}"
            )
            append(
                ", summaryUsage: ${getCurrentQuota().summaryUsage?.used}" +
                    " & ${getCurrentQuota().summaryUsage?.total}"
            )
            append(
                ", summaryVipUsage: ${getCurrentQuota().summaryVipUsage?.used}" +
                    " & ${getCurrentQuota().summaryVipUsage?.total}"
            )
            append(", visitor: " + AppSettings.newUserReward)
            append("\nisDebug: false")
            append("\nbuildTime: " + AppContextHolder.buildId)
        }

        if (UserManager.isLoggedIn) {
            if (!DeveloperConfig.isEmailLogin) {
                binding.testLoginCl.root.gone()
            } else {
                binding.testLoginCl.root.visible()
            }
        } else {
            binding.testLoginCl.root.visible()
        }

        // This second check sets the row's final state. Logged in, it is hidden. Logged out, it is
        // shown and its title is replaced with fixed English text, overriding the resource string
        // set in initView.
        if (UserManager.isLoggedIn) {
            binding.testLoginCl.root.gone()
        } else {
            binding.testLoginCl.root.visible()
            binding.testLoginCl.tvItemTitle.text = "Email Login in"
        }

        // The same 200L value is passed to DebouncedClickListener for every row on this screen.
        binding.testLoginCl.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                EmailLoginDialog().apply {
                    // The loading dialog appears as soon as the email dialog is built, before any
                    // input. Only the sign-in callback or onCancel takes it down.
                    loadingDialog.show()
                    // Only when the first flag is true and the second is false does it open the
                    // welcome screen and finish this activity. In every case the loading dialog is
                    // dismissed afterwards.
                    val callback: (Boolean, Boolean) -> Unit = { hasLoggedIn, hadRegistered ->
                        if (hasLoggedIn && !hadRegistered) {
                            AppNavigator.navigateToWelcome()
                            finish()
                        }
                        loadingDialog.dismiss()
                    }
                    // If a user is already logged in, the result goes to a LogoutConfirmHandler:
                    // launchOnAppScope passes true when its block runs and false through its error
                    // path. Otherwise the entered email and password go to UserManager.emailSignIn
                    // with the callback above.
                    onConfirm = { email, password ->
                        if (UserManager.isLoggedIn) {
                            val onResult: (Boolean) -> Unit = LogoutConfirmHandler(this@SettingActivity)
                            launchOnAppScope(error = { onResult(false) }) { onResult(true) }
                        } else {
                            UserManager.emailSignIn(email, password, callback)
                        }
                    }
                    // Cancelling only dismisses the loading dialog; no sign-in call is made.
                    onCancel = DismissDialogCallback { loadingDialog.dismiss() }
                    // The dialog is tagged with its own getLogTag() value in this activity's
                    // fragment manager.
                    show(supportFragmentManager, this.getLogTag())
                }
            }
        })
    }

    /**
     * Only titles and description visibility are set here. The account, user-name and grade rows
     * show their description views, which are filled outside this method.
     */
    override fun initView() {
        binding.titleBarNormal.subtitle.text = getString(R.string.main_settings)
        //邀请
        binding.inviteCl.tvItemTitle.text = getString(R.string.setting_invite_friends)
        //填写邀请码
        binding.fillCodeCl.tvItemTitle.text = getString(R.string.setting_fill_code)
        //服务协议
        binding.termsCl.tvItemTitle.text = getString(R.string.login_terms_of_use)
        //隐私条款
        binding.privacyCl.tvItemTitle.text = getString(R.string.login_privacy_policy)
        //Discord
        binding.discordCl.tvItemTitle.text = getString(R.string.setting_join_discord)
        //userId
        binding.accountCl.tvItemTitle.text = getString(R.string.setting_user_id)
        //userName
        binding.userName.tvItemTitle.text = getString(R.string.setting_user_name)
        //grade
        binding.userGrade.tvItemTitle.text = getString(R.string.learning_grade)
        // description
        binding.accountCl.tvItemDesc.isVisible = true
        binding.userName.tvItemDesc.isVisible = true
        binding.userGrade.tvItemDesc.isVisible = true
        //testLogin
        binding.testLoginCl.tvItemTitle.text = getString(R.string.setting_test_login)
        binding.tvLoginBtn.text = getString(R.string.login_login_in)
        binding.feedbackCl.tvItemTitle.text = getText(R.string.feedback)
        // Fixed English text, not a string resource.
        binding.developCl.tvItemTitle.text = "Developer Assistant"
        binding.faqCl.tvItemTitle.text = getString(R.string.setting_faq)
    }

    /**
     * The toggle starts from AuthManager.superAiEnabled(null) before AskChatUtils.bindGpt4Toggle
     * attaches its handling to it.
     */
    override fun initData() {
        binding.superai.toggle = AuthManager.superAiEnabled(null)
        AskChatUtils.bindGpt4Toggle(binding.superai) {
            this.hasPendingUpdate = true
        }
    }

    /**
     * Because this is an extension on LifecycleOwner, a plain this refers to the owner, so
     * this@SettingActivity is needed wherever the activity itself must be passed.
     */
    override fun LifecycleOwner.initViewObserver() {
        // Each login-state report re-reads superAiEnabled, so the toggle matches the new account.
        AuthManager.observeLogin(this) {
            binding.superai.toggle = AuthManager.superAiEnabled(null)
        }
        UserManager.observeUser(this, SettingObserver(this@SettingActivity))
        // Only a true value triggers a user-info refresh; a false value does nothing here.
        UserManager.loginStateLiveData.observe(this) { isLogin ->
            if (isLogin) {
                UserManager.updateUserInfo(this@SettingActivity)
            }
        }
        // Any config emission rebuilds the debug panel, including hiding it if developer mode is
        // off.
        ConfigManager.configLiveData.observe(this) {
            updateDebugInfo()
        }
    }

    override fun initListener() {
        binding.titleBarNormal.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })
        // Logged in: a confirm dialog appears, and confirming shows a toast, signs out and resets
        // InviteManager.lastFillCode to an empty string. Logged out: navigateToLogin runs.
        binding.loginCl.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                if (UserManager.isLoggedIn) {
                    val dialog = LogoutDialog()
                    dialog.onLogout = LogoutCallback {
                        showToast(getString(R.string.main_logged_out), 0)
                        UserManager.signOut()
                        InviteManager.lastFillCode = ""
                    }
                    dialog.show(supportFragmentManager, dialog.getLogTag())
                } else {
                    navigateToLogin()
                }
            }
        })

        binding.termsCl.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Opens the web page route with the page address passed in the "extra_url" string
                // extra.
                LRouter.build("/quavaro/WebPage")
                    .withString("extra_url", "https://app.example/terms-of-service.html")
                    .navigation(AppContextHolder.context())
            }
        })

        binding.privacyCl.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                LRouter.build("/quavaro/WebPage")
                    .withString("extra_url", "https://app.example/privacy-policy.html")
                    .navigation(AppContextHolder.context())
            }
        })

        //邀请好友
        binding.inviteCl.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // The same map goes to both trackers. The event is logged before the login check,
                // so a tap counts even when it only leads to the login screen.
                val extras = linkedMapOf("source" to StatSource.SETTING.key())
                StatTracker.logEvent("share_entrance_click", extras)
                StatTracker.reportAdjustEvent("share_entrance_click", extras, "ADJUST_EVENT_TOKEN")
                if (!UserManager.isLoggedIn) {
                    navigateToLogin()
                } else {
                    // Builds an explicit intent for InviteActivity in the top context's package
                    // and carries the SETTING source in its extras. Android requires
                    // FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
                    // context, hence the check below.
                    val bundle = Bundle()
                    bundle.putString("source", StatSource.SETTING.key())
                    val context = AppContextHolder.topContext()
                    val packageName = context.packageName
                    val name = InviteActivity::class.java.name
                    val intent = Intent()
                    intent.putExtras(bundle)
                    intent.component = ComponentName(packageName, name)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
            }
        })

        //Join Discord
        binding.discordCl.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // The Discord address is read from the registry at tap time. onResume hides this
                // row whenever that string is empty.
                AppActions.openUrl(this@SettingActivity, getRegistry().getString("discord_url"))
            }
        })

        //Fill Code
        binding.fillCodeCl.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                if (!UserManager.isLoggedIn) {
                    navigateToLogin()
                } else if (InviteManager.rewardsResponse != null &&
                    InviteManager.rewardsResponse?.invited.unboxLongOrZero() > 0L
                ) {
                    showToast(getString(R.string.invite_has_invited), 0)
                } else {
                    val dialog = FillInviteCodeDialog()
                    // After a successful submit, the login route is opened from the dialog's own
                    // activity.
                    dialog.onSubmitSuccess = {
                        AuthManager.navigateToLogin(dialog.activity)
                    }
                    dialog.show(supportFragmentManager, dialog.getLogTag())
                }
            }
        })

        //UserAccount
        binding.accountCl.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                if (UserManager.isLoggedIn) {
                    AppContextHolder.startActivity(SecurityAccountActivity::class.java)
                } else {
                    // Goes to the login route with the SETTING source and a callback whose
                    // onArrival does nothing. The user-name and grade rows repeat this pattern,
                    // but unlike navigateToLogin they do not sign out first.
                    val param = LoginStat.LoginSource.SETTING.key()
                    LRouter.build("/quavaro/Login")
                        .flatBundle(BundleBuilder.create())
                        .withString("source", param)
                        .navigation(
                            AppContextHolder.context(),
                            object : NavCallback {
                                override fun onArrival(navigator: Navigator) {}
                            }
                        )
                }
            }
        })

        //UserName
        binding.userName.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                if (UserManager.isLoggedIn) {
                    LRouter.build("/quavaro/EditProfile").navigation(AppContextHolder.context())
                } else {
                    val param = LoginStat.LoginSource.SETTING.key()
                    LRouter.build("/quavaro/Login")
                        .flatBundle(BundleBuilder.create())
                        .withString("source", param)
                        .navigation(
                            AppContextHolder.context(),
                            object : NavCallback {
                                override fun onArrival(navigator: Navigator) {}
                            }
                        )
                }
            }
        })

        binding.userGrade.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                if (UserManager.isLoggedIn) {
                    AppContextHolder.startActivity(SelectGradeActivity::class.java)
                } else {
                    val param = LoginStat.LoginSource.SETTING.key()
                    LRouter.build("/quavaro/Login")
                        .flatBundle(BundleBuilder.create())
                        .withString("source", param)
                        .navigation(
                            AppContextHolder.context(),
                            object : NavCallback {
                                override fun onArrival(navigator: Navigator) {}
                            }
                        )
                }
            }
        })

        //FAQ
        binding.faqCl.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // The default locale's language code is used, falling back to "en" when empty,
                // then lowercased. For example, a French locale gives lang=fr, and Locale("",
                // "US") gives lang=en.
                val language = Locale.getDefault().language
                val finalLanguage =
                    if (language.isNullOrEmpty()) Locale.ENGLISH.language else language
                val langs = finalLanguage.lowercase()
                val url = "https://app.example/hybrid/faq?lang=$langs"
                LRouter.build("/quavaro/WebPage")
                    .withString("extra_url", url)
                    .navigation(AppContextHolder.context())
            }
        })
        //开发者助手
        binding.developCl.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Opens the developer route with no login check.
                LRouter.build("/quavaro/Developer")
                    .navigation(AppContextHolder.context())
            }
        })

        binding.feedbackCl.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // The feedback event is logged before the login check. Logged-out users reach
                // login with an empty source and a NoOpNavCallbackThree callback instead of the
                // SETTING source.
                StatTracker.logEvent("feedback_click")
                if (!UserManager.isLoggedIn) {
                    LRouter.build("/quavaro/Login")
                        .flatBundle(BundleBuilder.create())
                        .withString("source", "")
                        .navigation(
                            AppContextHolder.context(),
                            NoOpNavCallbackThree()
                        )
                } else {
                    LRouter.build("/quavaro/Feedback")
                        .navigation(AppContextHolder.context())
                }
            }
        })
    }

    /**
     * Signs out through UserManager before routing, so any remaining session is cleared first. It
     * then opens the login route with an empty bundle from BundleBuilder.create() and the SETTING
     * source. The login row, invite row and fill-code row all use it.
     */
    fun navigateToLogin() {
        val source = LoginStat.LoginSource.SETTING.key()
        val bundle = BundleBuilder.create()
        UserManager.signOut()
        LRouter.build("/quavaro/Login")
            .flatBundle(bundle)
            .withString("source", source)
            .navigation(
                AppContextHolder.context(),
                object : NavCallback {
                    override fun onArrival(navigator: Navigator) {}
                }
            )
    }

    /**
     * Runs on every return to the foreground: it verifies orders, refreshes user info, and shows
     * the Discord row only when the registry's "discord_url" is non-empty, so a registry change
     * appears the next time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        PayHelper.verifyUserOrders()
        UserManager.updateUserInfo(this)
        binding.discordCl.root.isVisible = getRegistry().getString("discord_url").isNotEmpty()
    }

    /** The quota changed: the debug details that show it are written again. */
    fun refreshQuota() = updateDebugInfo()
}

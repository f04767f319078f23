/*
 * Exercises the account tab's screens, one job per test, under Robolectric against a fresh
 * StandInBackend. Each test fills the backend's store before opening a screen and reads the store
 * afterwards. A @Before step signs the user in, and `me` looks that user up in the store on every
 * read, so server-side changes during a test show through it. Screens come either from LRouter
 * routes via open, which also checks which class was started, or are built directly. Dialogs are
 * found by idling the main looper and taking the last DialogFragment. Taps go through
 * AppDriver.press and waits through TestUser.idleUntil.
 */
package com.draratec.torralin.home.account

import com.draratec.torralin.AppDriver.press
import android.app.Activity
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aleyn.router.LRouter
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.home.account.campus.CampusAmbassadorActivity
import com.draratec.torralin.home.account.delete.DeleteAccountActivity
import com.draratec.torralin.home.account.school.SelectSchoolActivity
import com.draratec.torralin.home.account.security.SecurityAccountActivity
import com.draratec.torralin.common.network.model.School
import com.draratec.torralin.home.account.feedback.inbox.InboxActivity
import com.draratec.torralin.home.account.feedback.list.FeedbackListActivity
import com.draratec.torralin.home.account.invite.InviteActivity
import com.draratec.torralin.home.account.invite.dialog.FillInviteCodeDialog
import com.draratec.torralin.home.account.rank.EventRankActivity
import com.draratec.torralin.home.account.setting.SettingActivity
import com.draratec.torralin.home.account.developer.DeveloperActivity
import com.draratec.torralin.home.account.subscribe.AccountPlanView
import com.draratec.torralin.common.utils.DeveloperConfig
import android.widget.EditText
import com.draratec.torralin.splash.login.DebugSetBaseUrlDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.ui3.ActionClickListener
import com.draratec.torralin.testing.FakePage
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The account tab's jobs: settings and logout, delete account, inbox, feedback list, invite code, fill a friend's code, event rank, security, campus. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()
    /**
     * A getter, so each use searches the store again; single fails the test if no user, or more
     * than one, has that email.
     */
    private val me get() = server.store.users.values.single { it.profile.get("email")?.asString == "student@example.com" }

    @Before
    fun signIn() = TestUser.signIn()

    /** Opens a route and starts the activity it asked for, as the system would. */
    private fun <A : Activity> open(path: String, cls: Class<A>): A {
        // LRouter only asks the system to start the activity; Robolectric records that start, and
        // the next line pulls the intent out of it.
        LRouter.build(path).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        // This fails when the route led to another screen, or to none at all, since a null intent
        // gives a null class name.
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Idles the main looper first so that a dialog shown by a just-pressed view is attached, then
     * takes the last DialogFragment in the manager's list; the !! fails if that fragment has no
     * dialog yet.
     */
    private fun dialog(activity: FragmentActivity) =
        activity.also { shadowOf(Looper.getMainLooper()).idle() }.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!

    @Test
    fun accountTabShowsTheUsersNameGradeAndPlanFromTheServerAndOpensSettings() {
        // The profile is edited in the store before the home screen opens, so the tab can only
        // show these values by loading them from the server.
        me.profile.addProperty("nickname", "Ada"); me.profile.addProperty("grade", 9)
        me.isVip = true                                   // paid by code here, on the stand-in server
        // A grade is selected beforehand, so home opens as it does for a returning user.
        com.draratec.torralin.splash.welcome.step.SubjectCatalog.selectedGrade = com.draratec.torralin.splash.welcome.step.SubjectCatalog.getSubjects()[8]
        val home = Robolectric.buildActivity(com.draratec.torralin.home.HomeActivity::class.java).setup().get()
        home.binding.bottomView.selectedItemId = com.draratec.torralin.home.R.id.menu_setting   // as a tap on the Account item
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().single()
        val premium = app.getString(com.draratec.torralin.strings.R.string.profile_premium_plan)
        // The profile loads asynchronously, so the wait covers both the name and the plan text
        // before anything is asserted.
        TestUser.idleUntil { tab.binding.userNameTv.text.toString() == "Ada" && tab.binding.viewPlan.binding.tvPlan.text.toString() == premium }
        assertEquals("Ada", tab.binding.userNameTv.text.toString())
        assertEquals("9", tab.binding.tvGradeValue.text.toString())
        assertEquals(premium, tab.binding.viewPlan.binding.tvPlan.text.toString())
        assertEquals("\u221E", tab.binding.layoutRemainRightScanAndAskAi.tvRights.text.toString())   // a VIP's scan & ask: unlimited
        // Draining the queue here means the next nextStartedActivity returns only what the
        // following press started.
        while (shadowOf(app).nextStartedActivity != null) Unit   // what home itself started
        press(tab.binding.settingIv)
        assertEquals(SettingActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        press(tab.binding.btnEdit)
        assertEquals("com.draratec.torralin.home.account.edit.EditProfileActivity", shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** A free user's scan & ask row: what is left of the free quota the server counts (5 + earned, less each message asked). */
    @Test
    fun accountTabShowsTheFreeUsageLeftOnTheServer() {
        me.earned = 3
        TestUser.saveConversation("What is 2+2?")
        val home = Robolectric.buildActivity(com.draratec.torralin.home.HomeActivity::class.java).setup().get()
        home.binding.bottomView.selectedItemId = com.draratec.torralin.home.R.id.menu_setting
        shadowOf(Looper.getMainLooper()).idle()
        val row = home.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().single().binding.layoutRemainRightScanAndAskAi
        // Worked through the quota rule: 5 free plus 3 earned gives 8, and the one saved
        // conversation uses one, so the row reads 7/8 and the progress bar stands at 7.
        TestUser.idleUntil { row.tvRights.text.toString() == "7/8" }
        assertEquals("7/8", row.tvRights.text.toString())
        assertEquals(7, row.pbStatus.progress)
    }

    @Test
    fun deleteAccountDeletesTheUserOnTheServerAndSignsOut() {
        // The id is read first because after deletion `me` finds no user and would fail the test.
        val id = me.id
        val screen = open("/quavaro/DeleteAccount", DeleteAccountActivity::class.java)
        assertFalse(screen.binding.confirmTv.isEnabled)
        press(screen.binding.checkIv)
        assertTrue(screen.binding.confirmTv.isEnabled)
        press(screen.binding.confirmTv)
        // Confirming opens a second dialog, and its confirm view comes from the common module's R
        // imported above.
        press(dialog(screen).findViewById<View>(R.id.confirm_tv)!!)
        // The screen finishing marks the end of the delete flow, after which the store and the
        // login state are checked.
        TestUser.idleUntil { screen.isFinishing }
        assertFalse(server.store.users.containsKey(id))
        assertFalse(UserManager.isLoggedIn())
    }

    @Test
    fun inboxShowsTheMessagesAndClearsTheUnreadDot() {
        // msgId 5 is the oldest message; the loop then adds 20 newer ones with ids 6 to 25, so the
        // inbox holds 21.
        me.inbox += JsonObject().apply { addProperty("msgId", 5); addProperty("type", 1); addProperty("message", "Welcome aboard") }
        repeat(20) { n -> me.inbox += JsonObject().apply { addProperty("msgId", 6 + n); addProperty("type", 1); addProperty("message", "Notice $n") } }
        AppSettings.showNewInSiteMessageDot = true
        val inbox = open("/quavaro/Insite", InboxActivity::class.java)
        val page = FakePage(inbox.binding.listView).load()
        // answer() is called on each pass of the wait, and its collected scripts are searched for
        // an addMessages call.
        TestUser.idleUntil { page.answer().scripts.any { "addMessages" in it } }
        val welcome = "V2VsY29tZSBhYm9hcmQ" // the text, base64-encoded as the page takes it
        // With 21 messages and a first batch of 20, the oldest message must be missing from the
        // first addMessages script.
        assertFalse(page.scripts.single { "addMessages" in it }.contains(welcome))   // the newest 20 first
        assertFalse(AppSettings.showNewInSiteMessageDot)
        // Scrolled to the top, the page asks for the older messages (InboxInvokeAction 0).
        page.post(6, null)
        // A second addMessages script means the older batch arrived, and it must carry the encoded
        // text the first batch lacked.
        TestUser.idleUntil { page.answer().scripts.count { "addMessages" in it } == 2 }
        val older = page.scripts.last { "addMessages" in it }
        assertTrue(older, welcome in older)
    }

    @Test
    fun feedbackListShowsASubmittedFeedbackWithItsReply() {
        me.feedback += JsonObject().apply {
            addProperty("feedbackId", 9); addProperty("type", 1); addProperty("content", "Answer was wrong"); addProperty("reply", "Fixed, thanks")
        }
        val list = open("/quavaro/Feedback", FeedbackListActivity::class.java)
        val page = FakePage(list.binding.feedbackList).load()
        // Posting 2 with index 0 is what leads the list to answer with the refreshData script
        // awaited next.
        page.post(2, mapOf("index" to 0))
        TestUser.idleUntil { page.answer().scripts.any { "refreshData" in it } }
        val shown = page.scripts.single { "refreshData" in it }
        assertTrue(shown, "Answer was wrong" in shown && "Fixed, thanks" in shown)
    }

    @Test
    fun aReportOfAQuestionReachesTheServerWithItsType() {
        val report = com.draratec.torralin.home.account.feedback.report.FeedbackViewModel()   // the AP/answer report dialogs' model
        // The question type carries type 2 and question id 31, which the server stores under type
        // and apQuestionId.
        report.reportInfo = feedback.QuestionType(2, "", questionId = 31)
        report.submit("The steps skip a line")
        // The report reaches the server asynchronously, so the test waits on the server's feedback
        // list rather than on the model.
        TestUser.idleUntil { me.feedback.isNotEmpty() }
        val sent = me.feedback.single()
        assertEquals("The steps skip a line", sent.get("content").asString)
        assertEquals(2, sent.get("type").asInt)
        assertEquals(31L, sent.get("apQuestionId").asLong)
    }

    @Test
    fun inviteScreenShowsTheCodeCopiesAndSharesIt() {
        val invite = open("/quavaro/Invite", InviteActivity::class.java)
        // The code comes from the server, so the text view stays empty until the load finishes.
        TestUser.idleUntil { invite.binding.inviteCodeTv.text.isNotEmpty() }
        assertEquals(me.inviteCode, invite.binding.inviteCodeTv.text.toString())
        press(invite.binding.copyLc)
        // Copying must put the exact code as the first item of the system clipboard.
        assertEquals(me.inviteCode, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        // Sharing: the short link of the invite domain is shared (InviteLinksTest opens it: it fills the code).
        press(invite.binding.shareTv)
        var shared: android.content.Intent? = null
        // The newest started intent is kept across passes until one appears.
        TestUser.idleUntil { shared = shadowOf(app).nextStartedActivity ?: shared; shared != null }
        assertEquals(android.content.Intent.ACTION_SEND, shared!!.action)
        // The link must follow a line break in the shared text; the first argument prints the
        // whole text when the check fails.
        assertTrue(shared!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!, "\nhttps://invite.example/" in shared!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!)
    }

    @Test
    fun fillingAFriendsCodeReachesTheServerAndAWrongCodeShowsItsError() {
        // A second user, created in the store by token, owns the code the dialog will be given,
        // and its invites list is what the test reads at the end.
        val friend = server.store.userFor("friend-token").apply { inviteCode = "FRIEND1" }
        // A bare FragmentActivity hosts the dialog, so no other app screen is involved.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each call shows a fresh dialog under the tag fill, idles so it attaches, types the code
        // and confirms.
        fun fill(code: String) {
            FillInviteCodeDialog().show(host.supportFragmentManager, "fill")
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = host.supportFragmentManager.findFragmentByTag("fill") as FillInviteCodeDialog
            dialog.requireViewBinding().edit.setText(code)
            press(dialog.requireViewBinding().confirmTv)
        }
        fill("NOPE")
        // A wrong code is reported by a toast, so the wait is for any toast before its text is
        // compared.
        TestUser.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(com.draratec.torralin.strings.R.string.invite_fill_code_error), ShadowToast.getTextOfLatestToast())
        fill("FRIEND1")
        TestUser.idleUntil { friend.invites.isNotEmpty() }
        // The friend's invites must hold exactly one id, the signed-in user's.
        assertEquals(listOf(me.id), friend.invites)
    }

    @Test
    fun eventRankShowsTheRanks() {
        // With 40 exp against the rival's 90, the rival is expected in the first row.
        me.exp = 40
        server.store.userFor("rival-token").apply { exp = 90; profile.addProperty("nickname", "Rival") }
        val rank = open("/quavaro/EventRank", EventRankActivity::class.java)
        // A lambda, so each use looks the list up again once the screen has built it.
        val list = { rank.findViewById<RecyclerView>(com.draratec.torralin.home.R.id.rv_content) }
        TestUser.idleUntil { (list()?.adapter?.itemCount ?: 0) >= 2 }
        val adapter = list()!!.adapter!!
        // The first row is created and bound by hand through the adapter, so the list never needs
        // to be measured or laid out.
        val first = adapter.createViewHolder(list()!!, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        assertEquals("Rival", first.findViewById<TextView>(com.draratec.torralin.home.R.id.tv_name)!!.text.toString())
    }

    @Test
    fun securityScreenShowsTheUserIdAndLeadsToDeleteAccount() {
        val security = Robolectric.buildActivity(SecurityAccountActivity::class.java).setup().get()
        // Built directly rather than routed, the security screen must show the uid from the
        // server's profile.
        assertEquals(me.profile.get("uid").asString, security.binding.layoutAccount.tvItemDesc.text.toString())
        press(security.binding.layoutDeleteAccount.root)
        assertEquals(DeleteAccountActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun campusPageOpensTheApplicationForm() {
        val campus = open("/quavaro/Campus", CampusAmbassadorActivity::class.java)
        press(campus.binding.applyTv)
        assertEquals("https://campus-form.example/to/apply", shadowOf(app).nextStartedActivity?.dataString)
    }

    @Test
    fun schoolSearchListsTheServersSchoolsAndReturnsThePickedOne() {
        // Another user with a school name is what gives the server's school search something to
        // find.
        server.store.userFor("classmate-token").profile.addProperty("schoolName", "Lincoln High")
        val search = open("/quavaro/SelectSchool", SelectSchoolActivity::class.java)
        search.binding.etInput.setText("Lin")
        TestUser.idleUntil { (search.binding.rvSchool.adapter?.itemCount ?: 0) == 2 }
        // Without measure and layout no view holders exist, and findViewHolderForAdapterPosition
        // would return null.
        search.binding.rvSchool.run { measure(0, 0); layout(0, 0, 1080, 1920) }
        val row = search.binding.rvSchool.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Lincoln High", row.findViewById<TextView>(com.draratec.torralin.home.R.id.tv_name)!!.text.toString())
        press(row)
        val result = shadowOf(search)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("Lincoln High", result.resultIntent.getParcelableExtra<School>("school")!!.schoolName)
    }

    @Test
    fun settingsOpensTermsInTheWebPageAndLogsOutBackToLogin() {
        val settings = open("/quavaro/Settings", SettingActivity::class.java)
        press(settings.binding.termsCl.root)
        // The terms row opens the web page screen, passing the page's address in extra_url.
        assertEquals("https://app.example/terms-of-service.html", shadowOf(app).nextStartedActivity!!.getStringExtra("extra_url"))
        press(settings.binding.loginCl)
        // Logout asks for confirmation in a dialog whose button comes from the home module's R.
        press(dialog(settings).findViewById<View>(com.draratec.torralin.home.R.id.ok_tv)!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserManager.isLoggedIn())
        // After logout the same row shows the login label, and pressing it again must start the
        // login screen.
        assertEquals(app.getString(com.draratec.torralin.strings.R.string.login_login_in), settings.binding.tvLoginBtn.text.toString())
        press(settings.binding.loginCl)
        assertEquals("com.draratec.torralin.splash.login.LoginActivity", shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun manageSubscriptionOpensPlaysSubscriptionsPage() {
        val settings = open("/quavaro/Settings", SettingActivity::class.java)
        // the row's listener, as the settings' config callback (merged ResultCallback, out of the build) sets it
        settings.binding.tvManageSub.setOnClickListener(ActionClickListener(settings, 0))
        press(settings.binding.tvManageSub)
        val opened = shadowOf(app).nextStartedActivity
        // Play's subscriptions page is opened by its address as the intent's data.
        assertEquals("https://play.google.com/store/account/subscriptions", opened?.dataString)
    }

    @Test
    fun developerSettingsSignInByEmail() {
        // The user is signed out first so the developer login has work to do, and developer mode
        // is switched off in finally because DeveloperConfig outlives a single test.
        UserManager.signOut()
        DeveloperConfig.isOpenDeveloperMode = true
        try {
            val settings = open("/quavaro/Settings", SettingActivity::class.java)
            press(settings.binding.testLoginCl.root)
            val login = dialog(settings)
            login.findViewById<EditText>(com.draratec.torralin.home.R.id.email_et)!!.setText("student@example.com")
            login.findViewById<EditText>(com.draratec.torralin.home.R.id.password_et)!!.setText("secret")
            press(login.findViewById<View>(com.draratec.torralin.home.R.id.confirm_tv)!!)
            // the sign-in ends when the user is loaded (a later failure would forget the token)
            TestUser.idleUntil { UserManager.loginStateLiveData.value == true }
            assertTrue(UserManager.isLoggedIn())
        } finally {
            DeveloperConfig.isOpenDeveloperMode = false
        }
    }

    @Test
    fun planCardOfAFreeUserLeadsToTheUpgradeIntro() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The plan card is built on its own and set as the host's content, so only its upgrade
        // button is under test.
        val plan = AccountPlanView(host, null).also { host.setContentView(it) }
        press(plan.binding.tvUpgrade)
        assertEquals("com.draratec.torralin.home.account.subscribe.free.FreeIntroduce1Activity", shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** Developer mode as the tools' release row allows (its password: "devpass", then the day and hour, on a Chinese-language device). */
    @Test
    fun developerToolsFromSettingsTurnOnDeveloperModeAndStoreTheAdTestDeviceAndTheBaseUrl() {
        val settings = open("/quavaro/Settings", SettingActivity::class.java)
        press(settings.binding.developCl.root)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DeveloperActivity::class.java.name, intent?.component?.className)
        val tools = Robolectric.buildActivity(DeveloperActivity::class.java, intent).setup().get()
        // The default locale is saved and switched to China for the password check, and finally
        // restores it even when an assertion fails.
        val language = Locale.getDefault()
        Locale.setDefault(Locale.CHINA)
        try {
            press(tools.binding.releaseCl)
            dialog(tools).findViewById<EditText>(com.draratec.torralin.home.R.id.edit)!!
                .setText("devpass" + SimpleDateFormat("ddHH", Locale.getDefault()).format(Date(System.currentTimeMillis())))
            press(dialog(tools).findViewById<View>(com.draratec.torralin.home.R.id.confirm_tv)!!)
            assertEquals("Open", tools.binding.developerStatusTv.text.toString())   // developer mode on, as the screen tells
            press(tools.binding.addAdTestDevice)
            val input = dialog(tools)
            input.findViewById<EditText>(com.draratec.torralin.home.R.id.edit)!!.setText("device-1")
            press(input.findViewById<View>(com.draratec.torralin.home.R.id.confirm_tv)!!)
            assertEquals("device-1", DeveloperConfig.adTestDeviceId)
            press(tools.binding.urlCl)
            // The base URL dialog is found by its own type, because its binding and onConfirm are
            // needed, which dialog() does not give.
            val url = tools.also { shadowOf(Looper.getMainLooper()).idle() }.supportFragmentManager.fragments.filterIsInstance<DebugSetBaseUrlDialog>().single()
            var relaunched = false
            url.onConfirm = { relaunched = true }                  // the tools' relaunch ends the process: not under a test
            url.binding.edit.setText("https://api-staging.example")
            press(url.binding.confirmTv)
            // the setting RetrofitClient builds its base URL from when the app starts again
            assertEquals("https://api-staging.example", DeveloperConfig.releaseBaseUrl)
            assertTrue(relaunched)
        } finally {
            Locale.setDefault(language)
            DeveloperConfig.isOpenDeveloperMode = false
            // releaseBaseUrl is put back to the backend's URL so later tests keep reaching the
            // StandInBackend.
            DeveloperConfig.releaseBaseUrl = server.url
        }
    }
}

/*
 * Drives the app's subscription paths against the StandInBackend server. These cover the rights
 * page and the plan intro, the intro reached from a daily-limit reply and from a run-out Super AI
 * reply in a study-group chat, the upgrade plans, buying with no store, a purchase reported
 * through the billing listener, the restore at start of a purchase the store holds, the answer ad,
 * and a rewarded ad with no fill. Most tests open a screen by its LRouter route and take the
 * started activity with AppDriver.next. server.answerNext makes the next call to a path reply with
 * a given code, so the screen's handling of that code shows. Where a store is needed,
 * StoreWithAPurchase, a connected BillingClient that reports its purchases once, is put into
 * PayHelper by reflection. texts collects the text of every shown TextView under a view.
 */
package com.draratec.torralin.home.account.subscribe

import com.draratec.torralin.AppDriver.next
import com.draratec.torralin.AppDriver.press
import android.app.Activity
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.aleyn.router.LRouter
import appcontext.AppContextHolder
import com.draratec.torralin.common.network.interceptor.DailyLimitDialog
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.runBlocking
import com.blankj.utilcode.util.Utils
import com.draratec.torralin.common.views.subscription.rights.SubscriptionRightsItemView
import com.draratec.torralin.home.account.subscribe.free.FreeIntroduce1Activity
import com.draratec.torralin.home.account.subscribe.free.FreeIntroduce2Activity
import com.draratec.torralin.home.account.subscribe.rights.UpgradeRightsActivity
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.draratec.torralin.common.network.request.CreateOrderParam
import com.draratec.torralin.common.utils.pay.ObservablePurchase
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import com.draratec.torralin.common.auth.UserManager
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.android.billingclient.api.*
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.SplashActivity
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.hub.ap.unit.ApUnitMapActivity
import com.draratec.torralin.splash.ad.AnswerAdActivity
import com.draratec.torralin.home.account.AccountFragment
import com.draratec.torralin.home.account.pack.SuperAIPackDialog
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.testing.FakePage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The subscription jobs: plan introduction, upgrade (plans and purchase), rights page. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = app.let { MMKV.initialize(it); Utils.init(it); StandInBackend.start() }

    @Before
    fun signIn() = TestUser.signIn()

    @Test
    fun rightsPageShowsTheBenefitsAndLeadsAFreeUserToTheIntro() {
        LRouter.build("/quavaro/UpgradeRights").withString("source", "3").navigation(app)
        val rights = next(UpgradeRightsActivity::class.java)
        TestUser.idleUntil { false }
        val pager = rights.findViewById<ViewPager2>(com.draratec.torralin.common.R.id.vp_right)!!
        // The rights pager has four benefit pages.
        assertEquals(4, pager.adapter?.itemCount)
        // Each rights page is a fragment whose "position" argument gives its page index. The one
        // matching the pager's current item is the page on screen.
        val shown = rights.supportFragmentManager.fragments.filterIsInstance<SubscriptionRightsItemView>()
            .single { it.requireArguments().getInt("position") == pager.currentItem }
        assertEquals("Benefits unlimited chat", shown.binding.tvItemTitle.text.toString())
        assertTrue(rights.binding.btnStart.isShown)
        // For a user who is not VIP, the start button leads to the first intro screen.
        press(rights.binding.btnStart)
        next(FreeIntroduce1Activity::class.java)
    }

    @Test
    fun theDailyLimitAnswerShowsItsDialogWhichLeadsToTheIntro() {
        // The repository call below runs outside any screen. The dialog it raises is then looked
        // for on host, the activity on top.
        AppContextHolder.init(app)
        LRouter.build("/quavaro/UpgradeRights").withString("source", "3").navigation(app)
        val host = next(UpgradeRightsActivity::class.java)
        // The next subscription-list request gets code 1069, the daily-limit reply.
        server.answerNext("/api/v1/getSubscriptionList", 1069)
        // runCatching, because the call may throw once its reply is refused; only the dialog it
        // raises is checked.
        runCatching { runBlocking { QuavaRoRepository.getSubscriptionPlans() } }
        TestUser.idleUntil { host.supportFragmentManager.fragments.any { it is DailyLimitDialog } }
        val dialog = host.supportFragmentManager.fragments.single { it is DailyLimitDialog } as DailyLimitDialog
        press(dialog.requireView().findViewById<View>(com.draratec.torralin.common.R.id.btn_confirm)!!)
        next(FreeIntroduce1Activity::class.java)
    }

    /** A question to the study group's AI whose stream the server answers 1047 (Super AI run out): the chat's dialog leads to the intro. */
    @Test
    fun theRunOutAnswerShowsTheChatsSuperAiDialogWhichLeadsToTheIntro() {
        var groupId = ""
        // createGroup2 suspends, so it runs in MainScope, and the test waits below until the group
        // id has been set.
        MainScope().launch { groupId = ImChatHelper.createGroup2("Group").getGroupId() }
        TestUser.idleUntil { groupId.isNotEmpty() }
        LRouter.build("/quavaro/StudyGroupChat").withString("extra_group_id", groupId).navigation(app)
        val chat = next(StudyGroupChatActivity::class.java)
        // FakePage is loaded on the chat's view. answer() is called inside each poll of the waits
        // below, so it keeps being called while the test waits.
        val page = FakePage(chat.binding.chatView).load()
        TestUser.idleUntil { page.answer(); chat.viewModel.messageList.value != null }   // history in: the chat listens to the group from then on
        // The next chatbot stream request gets code 1047.
        server.answerNext("/api/v1/chatbot/stream", 1047)
        press(chat.binding.bottomView.binding.clAt)
        chat.binding.bottomView.binding.edit.append("what is 2+3")
        press(chat.binding.bottomView.binding.sendCl)
        TestUser.idleUntil { page.answer(); chat.supportFragmentManager.fragments.any { it is SuperAIReadyDialog } }
        // Confirming the Super AI dialog leads to the first intro screen.
        press(chat.supportFragmentManager.fragments.filterIsInstance<SuperAIReadyDialog>().single().binding.btnConfirm)
        next(FreeIntroduce1Activity::class.java)
    }

    @Test
    fun introPagesLeadToUpgradeWhichShowsTheServersPlansWithPrices() {
        LRouter.build("/answerai/FreeIntroduce1").withString("source", "3").navigation(app)
        // Each intro screen's start button leads to the next one: intro 1, then intro 2, then the
        // upgrade screen.
        press(next(FreeIntroduce1Activity::class.java).binding.btnStart)
        press(next(FreeIntroduce2Activity::class.java).binding.btnStart)
        val upgrade = next(UpgradeActivity::class.java)
        val plans = upgrade.findViewById<RecyclerView>(com.draratec.torralin.common.R.id.rv_subscription)!!
        // Three plans come from the server.
        TestUser.idleUntil { plans.adapter?.itemCount == 3 }
        // Runs the main looper for another second of its clock before the prices are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // texts gathers all shown text on the screen, and containsAll only needs both prices to
        // appear somewhere in it.
        assertTrue(texts(upgrade.window.decorView).containsAll(listOf("$9.99", "$24.99")))
    }

    @Test
    fun buyingWithoutAStoreEndsUnpaidWithTheCodesMessage() {
        LRouter.build("/quavaro/Upgrade").withString("source", "3").navigation(app)
        val upgrade = next(UpgradeActivity::class.java)
        // The plans must be loaded before the buy button has a plan to buy.
        TestUser.idleUntil { upgrade.binding.subPlanView.adapter.itemCount == 3 }
        // No StoreWithAPurchase is put in here, so PayHelper uses its own client.
        press(upgrade.findViewById(com.draratec.torralin.common.R.id.btn_subscription)!!)
        TestUser.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Can't find product, please try again later", ShadowToast.getTextOfLatestToast())
        // The failed buy leaves the user without VIP.
        assertFalse(UserManager.isVip())
    }

    /** Paid only by code here: the server makes the order, then the test stands in for the store reporting its purchase. */
    @Test
    fun aPurchaseTheServerVerifiesMakesTheUserVip() {
        LRouter.build("/quavaro/Upgrade").withString("source", "3").navigation(app)
        val upgrade = next(UpgradeActivity::class.java)
        // The server makes the order; its reply gives the ids the purchase JSON must carry.
        val order = runBlocking {
            QuavaRoRepository.api.createOrder(QuavaRoRepository.getAuthorizationHeader(),
                CreateOrderParam(1, 1, "", 9.99f, 9.99f, "USD")).data
        }
        val json = """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"vip-monthly","purchaseToken":"token-1",""" +
            """"obfuscatedAccountId":"${order.accountId}","obfuscatedProfileId":"${order.profileId}"}"""
        assertFalse(UserManager.isVip())
        // Calls the app's purchase listener directly with an OK result and one purchase, as the
        // billing library does when purchases are updated.
        ObservablePurchase.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(Purchase(json, "")))
        // The user saved from the refreshed account (what the app keeps across starts) is now VIP, and the screen has closed.
        TestUser.idleUntil { upgrade.isFinishing && UserManager.getCachedUser().isVip }
        assertTrue(upgrade.isFinishing && UserManager.getCachedUser().isVip)
    }

    /** A VIP's refuel on the Account tab opens the Super-AI pack dialog with the server's packs; buying with no store ends unpaid. */
    @Test
    fun theAccountTabsPackDialogListsThePacksAndBuyingWithoutAStoreEndsUnpaid() {
        TestUser.onServer().isVip = true          // paid by code here, on the stand-in server
        runBlocking { UserManager.fetchUserInfo() }               // the app's own refresh reads it
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the setting item of the bottom bar brings up the AccountFragment.
        home.binding.bottomView.selectedItemId = com.draratec.torralin.home.R.id.menu_setting
        val tab = home.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().also { TestUser.idleUntil { false } }.single()
        TestUser.idleUntil { tab.binding.layoutRemainRightGpt4.usageAddIv.isShown }
        press(tab.binding.layoutRemainRightGpt4.usageAddIv)
        TestUser.idleUntil { tab.childFragmentManager.fragments.any { it is SuperAIPackDialog } }
        val root = tab.childFragmentManager.fragments.filterIsInstance<SuperAIPackDialog>().single().requireView()
        val packs = root.findViewById<RecyclerView>(com.draratec.torralin.home.R.id.product_recycler_view)!!
        // Three packs come from the server.
        TestUser.idleUntil { packs.adapter?.itemCount == 3 }
        assertEquals(3, packs.adapter?.itemCount)
        press(root.findViewById(com.draratec.torralin.home.R.id.btn_buy)!!)
        TestUser.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Can't find product, please try again later", ShadowToast.getTextOfLatestToast())
        // The asserts show that the buy ends before any createOrder request is sent.
        assertTrue(server.requestsTo("/api/v1/createOrder").isEmpty())
    }

    /** At start the app asks the store for the user's purchases and has the server verify them (the store here is the test's). */
    @Test
    fun aStartRestoresAPurchaseTheStoreHoldsAndTheServerVerifies() {
        val order = runBlocking {
            QuavaRoRepository.api.createOrder(QuavaRoRepository.getAuthorizationHeader(), CreateOrderParam(1, 1, "", 9.99f, 9.99f, "USD")).data
        }
        val store = StoreWithAPurchase(listOf(Purchase("""{"orderId":"GPA.2","packageName":"${app.packageName}","productId":"vip-monthly",""" +
            """"purchaseToken":"token-2","obfuscatedAccountId":"${order.accountId}","obfuscatedProfileId":"${order.profileId}"}""", "")))
        // PayHelper's by-lazy client is replaced through its Lazy object's _value field, and the
        // original value is kept so finally can restore it.
        val holder = PayHelper::class.java.getDeclaredField("client\$delegate").apply { isAccessible = true }.get(PayHelper)
        val value = holder.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val appsOwn = value.get(holder)
        value.set(holder, store)
        try {
            // The cached user is not VIP before the splash runs, so any change afterwards comes
            // from the restore.
            assertFalse(UserManager.getCachedUser().isVip)
            // Only the splash activity is built and set up; nothing is pressed.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            TestUser.idleUntil { UserManager.getCachedUser().isVip }
            assertTrue(UserManager.getCachedUser().isVip)
            assertTrue(server.requestsTo("/api/v1/checkOrder").isNotEmpty())   // each of the splash's navigations verifies
        } finally {
            value.set(holder, appsOwn)
        }
    }

    /** The answer ad with no ad to show (no creative handed on): its close leads on to home with the answer's extras. */
    @Test
    fun theAnswerAdScreenWithNoAdLeadsOnToHome() {
        // The deeplink_uri extra given to the ad screen is expected to be passed on to home
        // unchanged.
        LRouter.build("/quavaro/AnswerAD").withString("deeplink_uri", "/quavaro/Home").navigation(app)
        val ad = next(AnswerAdActivity::class.java)
        // With no ad creative handed on, the ad's button is hidden.
        assertFalse(ad.binding.button.isShown)
        press(ad.binding.closeIv)
        // Pressing close starts HomeActivity, whose recorded intent is read here.
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        assertEquals("/quavaro/Home", home?.getStringExtra("deeplink_uri"))
        assertTrue(ad.isFinishing)
    }

    /** A rewarded ad for a heart on the AP unit map: the ad SDK fills none, so the code's fallback message shows. */
    @Test
    fun askingForARewardedAdWithNoFillShowsTheCodesFallback() {
        // The subject id and name go to the map as route extras.
        LRouter.build("/quavaro/ApTestMap").withLong("extra_subject_id", 11).withString("extra_subject_name", "AP Arithmetic").navigation(app)
        val map = next(ApUnitMapActivity::class.java)
        // The heart banner only offers the ad once the earn model allows a heart, so the test
        // waits for that.
        TestUser.idleUntil { map.earnViewModel.canEarnApHeart() }
        // The heart control in the top banner opens heartBannerView.
        press(map.binding.topBanner.findViewById<View>(com.draratec.torralin.common.R.id.heart_cl)!!)
        // This button asks the ad SDK for a rewarded ad, which fills none here.
        press(map.heartBannerView!!.findViewById<View>(com.draratec.torralin.home.R.id.btn_intive)!!)
        TestUser.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(com.draratec.torralin.strings.R.string.task_earn_reward_ad_error), ShadowToast.getTextOfLatestToast())
    }

    /** A store that is there and holds the given subscription purchases (reported once). */
    internal class StoreWithAPurchase(var purchases: List<Purchase>) : BillingClient() {
        /**
         * A single OK result, shared by the setup answer and every purchase query.
         */
        private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun isReady() = true
        /**
         * Answers the setup at once, on the caller's thread, with OK.
         */
        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)
        /**
         * Hands over the current list and empties it in the same step, so the first query gets the
         * purchases and every later query gets an empty list.
         */
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(ok, purchases.also { purchases = emptyList() })
        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = TODO()
        override fun isFeatureSupported(feature: String) = TODO()
        override fun launchBillingFlow(a: Activity, p: BillingFlowParams) = TODO()
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = TODO()
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = TODO()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = TODO()
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = TODO()
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = TODO()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = TODO()
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = TODO()
        /**
         * endConnection is allowed and does nothing, so the app can release the client.
         */
        override fun endConnection() = Unit
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = TODO()
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = TODO()
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = TODO()
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = TODO()
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = TODO()
        override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = TODO()
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = TODO()
    }

    /**
     * Walks the view tree depth first. A view that is not shown, whether hidden itself, under a
     * hidden ancestor or detached, adds nothing, and neither do its children. For example, a
     * TextView inside a GONE layout is skipped even if the TextView itself is visible.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is android.widget.TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}

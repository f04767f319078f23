package com.draratec.torralin.home.account.subscribe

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

/** The subscription jobs: plan introduction, upgrade (plans and purchase), rights page. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = app.let { MMKV.initialize(it); Utils.init(it); StandInBackend.start() }

    @Before
    fun signIn() = TestUser.signIn()

    /** Starts the activity the last navigation asked for, as the system would. */
    private fun <A : Activity> next(cls: Class<A>): A {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Presses a view as the user does (the app's clicks are debounced, so a second of clock passes first). */
    private fun press(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    @Test
    fun rightsPageShowsTheBenefitsAndLeadsAFreeUserToTheIntro() {
        LRouter.build("/quavaro/UpgradeRights").withString("source", "3").navigation(app)
        val rights = next(UpgradeRightsActivity::class.java)
        TestUser.idleUntil { false }
        val pager = rights.findViewById<ViewPager2>(com.draratec.torralin.common.R.id.vp_right)!!
        assertEquals(4, pager.adapter?.itemCount)
        val shown = rights.supportFragmentManager.fragments.filterIsInstance<SubscriptionRightsItemView>()
            .single { it.requireArguments().getInt("position") == pager.currentItem }
        assertEquals("Benefits unlimited chat", shown.binding.tvItemTitle.text.toString())
        assertTrue(rights.binding.btnStart.isShown)
        press(rights.binding.btnStart)
        next(FreeIntroduce1Activity::class.java)
    }

    @Test
    fun theDailyLimitAnswerShowsItsDialogWhichLeadsToTheIntro() {
        AppContextHolder.init(app)
        LRouter.build("/quavaro/UpgradeRights").withString("source", "3").navigation(app)
        val host = next(UpgradeRightsActivity::class.java)
        server.answerNext("/api/v1/getSubscriptionList", 1069)
        runCatching { runBlocking { QuavaRoRepository.getSubscriptionPlans() } }
        TestUser.idleUntil { host.supportFragmentManager.fragments.any { it is DailyLimitDialog } }
        val dialog = host.supportFragmentManager.fragments.single { it is DailyLimitDialog } as DailyLimitDialog
        press(dialog.requireView().findViewById<View>(com.draratec.torralin.common.R.id.btn_confirm)!!)
        next(FreeIntroduce1Activity::class.java)
    }

    @Test
    fun introPagesLeadToUpgradeWhichShowsTheServersPlansWithPrices() {
        LRouter.build("/answerai/FreeIntroduce1").withString("source", "3").navigation(app)
        press(next(FreeIntroduce1Activity::class.java).binding.btnStart)
        press(next(FreeIntroduce2Activity::class.java).binding.btnStart)
        val upgrade = next(UpgradeActivity::class.java)
        val plans = upgrade.findViewById<RecyclerView>(com.draratec.torralin.common.R.id.rv_subscription)!!
        TestUser.idleUntil { plans.adapter?.itemCount == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(texts(upgrade.window.decorView).containsAll(listOf("$9.99", "$24.99")))
    }

    @Test
    fun buyingWithoutAStoreEndsUnpaidWithTheCodesMessage() {
        LRouter.build("/quavaro/Upgrade").withString("source", "3").navigation(app)
        val upgrade = next(UpgradeActivity::class.java)
        TestUser.idleUntil { upgrade.binding.subPlanView.adapter.itemCount == 3 }
        press(upgrade.findViewById(com.draratec.torralin.common.R.id.btn_subscription)!!)
        TestUser.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Can't find product, please try again later", ShadowToast.getTextOfLatestToast())
        assertFalse(UserManager.isVip())
    }

    /** Paid only by code here: the server makes the order, then the test stands in for the store reporting its purchase. */
    @Test
    fun aPurchaseTheServerVerifiesMakesTheUserVip() {
        LRouter.build("/quavaro/Upgrade").withString("source", "3").navigation(app)
        val upgrade = next(UpgradeActivity::class.java)
        val order = runBlocking {
            QuavaRoRepository.api.createOrder(QuavaRoRepository.getAuthorizationHeader(),
                CreateOrderParam(1, 1, "", 9.99f, 9.99f, "USD")).data
        }
        val json = """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"vip-monthly","purchaseToken":"token-1",""" +
            """"obfuscatedAccountId":"${order.accountId}","obfuscatedProfileId":"${order.profileId}"}"""
        assertFalse(UserManager.isVip())
        ObservablePurchase.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(Purchase(json, "")))
        // The user saved from the refreshed account (what the app keeps across starts) is now VIP, and the screen has closed.
        TestUser.idleUntil { upgrade.isFinishing && UserManager.getCachedUser().isVip }
        assertTrue(upgrade.isFinishing && UserManager.getCachedUser().isVip)
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is android.widget.TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}

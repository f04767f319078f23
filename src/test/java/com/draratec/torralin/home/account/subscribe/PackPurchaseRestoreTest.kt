package com.draratec.torralin.home.account.subscribe

import com.draratec.torralin.AppDriver.press
import com.android.billingclient.api.Purchase
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.network.request.CreateOrderParam
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.AccountFragment
import com.draratec.torralin.home.account.pack.SuperAIPackDialog
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The Super-AI pack dialog, as it opens, has the server check a pack bought earlier that the store still holds. */
@RunWith(RobolectricTestRunner::class)
class PackPurchaseRestoreTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * MMKV and the blankj Utils are initialised in the field initialiser, so both are ready before
     * the server starts and before any test code runs.
     */
    private val server = app.let { MMKV.initialize(it); Utils.init(it); StandInBackend.start() }

    @Test
    fun openingThePackDialogHasTheStoresPackPurchaseChecked() {
        TestUser.signIn()
        TestUser.onServer().isVip = true          // paid by code here, on the stand-in server
        // Reloads the user, so UserManager sees the VIP flag that was set on the server.
        runBlocking { UserManager.fetchUserInfo() }
        val order = runBlocking {
            // The server's reply to this order supplies the account and profile ids that the
            // purchase below must carry.
            QuavaRoRepository.api.createOrder(QuavaRoRepository.getAuthorizationHeader(), CreateOrderParam(2, 100, "", 1.99f, 1.99f, "USD")).data
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the setting item of the bottom bar brings up the AccountFragment.
        home.binding.bottomView.selectedItemId = com.draratec.torralin.home.R.id.menu_setting
        val tab = home.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().also { TestUser.idleUntil { false } }.single()
        TestUser.idleUntil { tab.binding.layoutRemainRightGpt4.usageAddIv.isShown }

        // Purchase is built from its JSON and an empty signature. productId "superai-pack" is what
        // makes this the pack rather than a subscription.
        val store = SubscriptionJobsTest.StoreWithAPurchase(listOf(Purchase("""{"orderId":"GPA.7","packageName":"${app.packageName}","productId":"superai-pack",""" +
            """"purchaseToken":"token-7","obfuscatedAccountId":"${order.accountId}","obfuscatedProfileId":"${order.profileId}"}""", "")))
        // client$delegate is the backing field of a Kotlin by-lazy property. The code reads the
        // Lazy object's _value field, so setting _value changes what the property returns.
        val holder = PayHelper::class.java.getDeclaredField("client\$delegate").apply { isAccessible = true }.get(PayHelper)
        val value = holder.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        // PayHelper is an object, so the swapped client would outlive this test. The app's own
        // client is kept here so that finally can restore it whether the test passes or fails.
        val appsOwn = value.get(holder)
        value.set(holder, store)
        try {
            press(tab.binding.layoutRemainRightGpt4.usageAddIv)
            TestUser.idleUntil { tab.childFragmentManager.fragments.any { it is SuperAIPackDialog } }
            // The check runs after the dialog opens, so the wait lasts until the result of the
            // store query and the server check shows as a toast.
            TestUser.idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Purchase pack successfully", ShadowToast.getTextOfLatestToast())
            assertTrue(TestUser.onServer().orders.single().get("paid").asBoolean)
            assertTrue(server.requestsTo("/api/v1/checkInAppOrder").isNotEmpty())
        } finally {
            value.set(holder, appsOwn)
        }
    }
}

/*
 * Robolectric tests for reward and game dialog fragments, each shown in a plain AppCompatActivity.
 * Each test sets the dialog's inputs first, through state values, plain properties or a
 * constructor callback. It then shows the dialog through `show`, which adds it to the host's
 * fragment manager and settles. Checks read the Compose texts of the dialog's own view, tap nodes
 * by their label, and then look at a captured callback value or at `isAdded` to see whether the
 * dialog closed itself. A new host is built for each test instance.
 */
package com.draratec.torralin.gamification

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import badge.Badge
import badge.BadgeCollection
import com.draratec.torralin.AppDriver
import com.draratec.torralin.gamification.account.components.CollectionDialog
import com.draratec.torralin.gamification.learning.components.LevelUpDialog
import com.draratec.torralin.gamification.reward.views.AnimatedRewardDialog
import com.draratec.torralin.gamification.reward.views.GiftOpenDialog
import com.draratec.torralin.gamification.reward.views.ManualSignInDialog
import com.draratec.torralin.gamification.reward.views.NotificationQuestionDialog
import com.draratec.torralin.gamification.reward.views.SignInDialog
import com.draratec.torralin.testing.ComposeScreen
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The reward and game dialogs, each shown in a host activity with what its caller hands it (nothing of the app opens them). */
@RunWith(RobolectricTestRunner::class)
class GameDialogsTest {
    /**
     * JUnit builds a new instance for each method, so each test gets its own host and fragment
     * manager, with no dialogs left over from other tests.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(androidx.appcompat.R.style.Theme_AppCompat) }

    /**
     * The tag is null because no test looks the dialog up by tag. Settling lets the fragment
     * attach and compose before any text is read. The same instance is returned so it can be built
     * and shown in one expression.
     */
    private fun <D : DialogFragment> show(dialog: D): D {
        dialog.show(host.supportFragmentManager, null)
        AppDriver.settle()
        return dialog
    }

    /**
     * Reads from the dialog's view, not the host window, so only the dialog's own texts are
     * compared.
     */
    private fun texts(dialog: DialogFragment) = ComposeScreen.texts(dialog.requireView())

    @Test
    fun theRewardCountsUpToItsAmountThenEnds() {
        var finished = false
        // The amount and the finish callback are state values set before showing. The flag can
        // only turn true if the dialog calls `onFinished`.
        val dialog = AnimatedRewardDialog().apply { rewardAmount.value = 30; onFinished.value = { finished = true } }
        show(dialog)
        // After settling, "+30" is the only text, so the count has already reached its amount.
        assertEquals(listOf("+30"), texts(dialog))
        // Blocks until the dialog reports its end through the callback set above.
        ComposeScreen.awaitUntil { finished }
        assertTrue(finished)
    }

    @Test
    fun theGiftShowsWhatItHolds() {
        val dialog = show(GiftOpenDialog().apply { giftType = 1 })
        // `giftType` 1 must render exactly the one label "Super AI uses".
        assertEquals(listOf("Super AI uses"), texts(dialog))
    }

    @Test
    fun theNotificationQuestionHandsOnTheChosenAnswerAndCloses() {
        var answer = -1
        val dialog = show(NotificationQuestionDialog().apply { onAnswerSelected = { answer = it } })
        ComposeScreen.tap(dialog.requireView(), "I check the app myself")
        // The tapped answer is handed over as index 1, and `answer` starts at -1 so a missing
        // callback shows up.
        assertEquals(1, answer)
        // Choosing an answer also removes the dialog from the fragment manager.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theSignInDialogShowsTheDaysAndPointsAndItsCloseSignsIn() {
        var signedIn = false
        // The shown texts come from these inputs: 3 consecutive days inside the formatted line,
        // and 10 points both alone and as "10xN".
        val dialog = show(SignInDialog().apply { pointsEarned = 10; consecutiveDays = 3; onSignInClick = { signedIn = true } })
        assertTrue(texts(dialog).containsAll(listOf("Task sign in test2 content 3", "10", "10xN")))
        // The node is found by its label "reward_forward", and tapping it must call
        // `onSignInClick`.
        ComposeScreen.tap(dialog.requireView(), "reward_forward")
        assertTrue(signedIn)
    }

    @Test
    fun theManualSignInOffersADirectSignInAndAnAdOne() {
        var watched = false
        // The ad callback is a constructor argument, unlike the property-set callbacks of the
        // other dialogs.
        val dialog = show(ManualSignInDialog(watchAdToSignIn = { watched = true }))
        assertTrue(texts(dialog).containsAll(listOf("Task sign in test3 title", "Task sign in test3 many times btn")))
        ComposeScreen.tap(dialog.requireView(), "Task sign in test3 watch ad btn")
        assertTrue(watched)
    }

    @Test
    fun theLevelUpShowsTheNewLevelAndItsExperience() {
        val dialog = show(LevelUpDialog().apply { level.value = 4; experience.value = 120 })
        assertTrue(texts(dialog).containsAll(listOf("4", "Challenge level up congratulations 120 XP")))
        ComposeScreen.tap(dialog.requireView(), "Continue")
        // "Continue" dismisses the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theCollectionPagesThroughItsBadgesThenShowsTheSummary() {
        val badges = listOf(Badge("First steps", "Starter", "Your first answer", 0L), Badge("On fire", "Streak", "Seven days", 0L))
        // The collection's badge list drives the paging: each "continue" label carries the
        // position out of the list size, from "(1/2)" to "(2/2)".
        val dialog = show(CollectionDialog().apply { collectionState.value = BadgeCollection(1, badges) })
        assertTrue(texts(dialog).containsAll(listOf("Starter", "Your first answer", "Profile archieve continue (1/2)")))
        ComposeScreen.tap(dialog.requireView(), "Profile archieve continue (1/2)")
        assertTrue(texts(dialog).containsAll(listOf("Streak", "Profile archieve continue (2/2)")))
        ComposeScreen.tap(dialog.requireView(), "Profile archieve continue (2/2)")
        // After the last badge's continue, the summary buttons replace the badge pages.
        assertTrue(texts(dialog).containsAll(listOf("Profile check my collection", "Profile archieve later")))
    }
}

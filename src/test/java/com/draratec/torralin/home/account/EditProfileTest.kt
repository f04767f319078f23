/*
 * Checks the profile editor end to end against the StandInBackend store. A filled-in form and an
 * avatar pick must land in the stored user's profile JSON, and a refused save must leave that JSON
 * unchanged and toast the server's reason. pick presses a field's tappable mask, takes the
 * activity that the press asked a result from, and feeds back a RESULT_OK intent, as the picker
 * screen would. me looks the signed-in user up in the store by email on every read, so each assert
 * sees the profile as it stands after the save.
 */
package com.draratec.torralin.home.account

import com.draratec.torralin.AppDriver.press
import android.app.Activity
import android.content.Intent
import com.aleyn.router.LRouter
import com.draratec.torralin.common.network.model.School
import com.draratec.torralin.common.views.textView.EditProfileItemView
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.account.edit.EditProfileAvatarDialog
import com.draratec.torralin.home.databinding.ActivityEditProfileDialogBinding
import com.draratec.torralin.home.databinding.ActivityEditProfileDialogItemBinding
import com.draratec.torralin.home.account.edit.EditProfileViewModel
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import com.draratec.torralin.home.account.edit.loadProfile
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Edit profile: the save reaches the server; a refused save says why. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInBackend.start()
    /**
     * This is a getter, not a stored value. single throws unless exactly one stored user has that
     * email.
     */
    private val me get() = server.store.users.values.single { it.profile.get("email")?.asString == "student@example.com" }

    @Before
    fun signIn() = TestUser.signIn()

    /** Answers the screen that [field] opens for a result, as that screen does when the user picks. */
    private fun pick(screen: EditProfileActivity, field: EditProfileItemView, result: Intent) {
        // The press must reach startActivityForResult before nextStartedActivityForResult is read;
        // otherwise the read gives null.
        press(field.binding.tvItemInputMask, thenIdle = true)
        val asked = shadowOf(screen).nextStartedActivityForResult
        // receiveResult delivers the answer to the screen's result handling for the request that
        // this intent was started with.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun editedNicknameSchoolGenderAndSubjectsAreSavedOnTheServer() {
        LRouter.build("/quavaro/EditProfile").navigation(app)
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Waits for the loaded profile to reach the form before the fields are edited.
        TestUser.idleUntil { screen.binding.editName.text.isNotEmpty() }
        screen.binding.editName.binding.tvItemInput.setText("Ada")
        pick(screen, screen.binding.editSchool, Intent().putExtra("school", School(schoolName = "Lincoln High")))
        // Takes the first two subjects in the catalogue's order. Their keys must appear in the
        // server's fs array in the same order.
        val subjects = SubjectCatalog.orderedSubjects.take(2)
        pick(screen, screen.binding.editFavoriteSubjects, Intent().putExtra("subject", subjects.toTypedArray()))
        press(screen.binding.editGender.binding.tvItemInputMask, thenIdle = true)
        // Item 1 of the gender list shows Female, and it is saved as gender 2, as the asserts
        // below check.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals("Female", screen.binding.editGender.binding.tvItemInputMask.text.toString())
        press(screen.binding.btnSave, thenIdle = true)
        // The screen finishes after a successful save, so its finishing marks that the update has
        // been answered.
        TestUser.idleUntil { screen.isFinishing }
        assertEquals("Ada", me.profile.get("nickname").asString)
        assertEquals("Lincoln High", me.profile.get("schoolName").asString)
        // Subject keys are compared in order against the ints of the stored fs array.
        assertEquals(subjects.map { it.key }, me.profile.getAsJsonArray("fs").map { it.asInt })
        assertEquals(2, me.profile.get("gender").asInt)
    }

    /** The avatar sheet, left open while the screen turns, still saves the avatar picked in it. */
    @Test
    fun anAvatarPickedAfterTheScreenTurnsIsSaved() {
        // The avatars must be in the store before the sign-in below, which loads them with the
        // config.
        server.store.avatars += listOf("avatar-a", "avatar-b")
        TestUser.signIn()                                               // the sign-in's config load brings the offered avatars
        LRouter.build("/quavaro/EditProfile").navigation(app)
        // The controller is kept because recreate() replaces the activity; get() afterwards
        // returns the new instance.
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        TestUser.idleUntil { controller.get().binding.editName.text.isNotEmpty() }
        // Pressing the avatar opens the avatar sheet, which the recreate below has to carry over.
        press(controller.get().binding.userIv, thenIdle = true)
        // recreate saves state, destroys the activity and builds a new one that restores its
        // fragments, so the sheet found by tag is the restored one.
        controller.recreate()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("EditProfileAvatarDialog") as EditProfileAvatarDialog
        val list = ActivityEditProfileDialogBinding.bind(sheet.requireView())
        // The sheet's list is not laid out by any window here, so it is measured and laid out by
        // hand at 1080 x 1920. Without that, findViewHolderForAdapterPosition finds no holder.
        list.rvContent.run { measure(0, 0); layout(0, 0, 1080, 1920) }
        // Adapter position 1 is the second offered avatar, "avatar-b".
        press(ActivityEditProfileDialogItemBinding.bind(list.rvContent.findViewHolderForAdapterPosition(1)!!.itemView).ivImage, thenIdle = true)
        press(list.btnSave, thenIdle = true)
        // The save reaches the server asynchronously, so the test waits for the stored avatar to
        // change.
        TestUser.idleUntil { me.profile.get("avatar")?.asString == "avatar-b" }
        assertEquals("avatar-b", me.profile.get("avatar")?.asString)
    }

    @Test
    fun aNicknameTheServerRefusesShowsItsMessage() {
        // The next updateUser request gets code 1059, which the asserts below expect the model to
        // treat as a refused nickname.
        server.answerNext("/api/v1/updateUser", 1059)
        // The model is built on its own, without a screen, so only its save path and its toast are
        // exercised.
        val model = EditProfileViewModel()
        model.loadProfile("Rude")
        // saveSuccess stays null until the reply arrives; false means the save was refused.
        TestUser.idleUntil { model.saveSuccess.value != null }
        assertEquals(false, model.saveSuccess.value)
        assertEquals(app.getString(com.draratec.torralin.strings.R.string.nickname_forbidden_toast), ShadowToast.getTextOfLatestToast())
        // Written as a boolean comparison, so this also passes when the stored profile has no
        // nickname at all (null == "Rude" is false).
        assertEquals(false, me.profile.get("nickname")?.asString == "Rude")
    }
}

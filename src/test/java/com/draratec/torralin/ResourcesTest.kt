/*
 * Pins some generated resource ids to fixed values and checks that the test application's
 * resources turn ids back into the expected package-qualified names. A build that renumbers these
 * resources fails here.
 */
package com.draratec.torralin

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The generated R classes carry the ids of the first commit's R$*.java files, and the resource apk resolves them. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun pinnedIdsResolveInTheResourceApk() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals(0x7f130215, com.draratec.torralin.common.R.string.gpt_app_name)
        assertEquals(0x7f0d001c, com.draratec.torralin.home.R.layout.activity_advance_learning)
        assertEquals(0x7f0f0000, com.draratec.torralin.home.R.menu.menu_bottom)
        // The same name in the home and common modules must map to one id, so code using either R
        // class finds the same item.
        assertEquals(com.draratec.torralin.home.R.id.menu_ask_ai, com.draratec.torralin.common.R.id.menu_ask_ai)
        assertEquals("com.draratec.torralin:layout/activity_advance_learning",
            res.getResourceName(com.draratec.torralin.home.R.layout.activity_advance_learning))
        // R field names use underscores where resource names use dots, so Theme_GptBoard_App names
        // Theme.GptBoard.App.
        assertEquals("com.draratec.torralin:style/Theme.GptBoard.App",
            res.getResourceName(com.draratec.torralin.common.R.style.Theme_GptBoard_App))
    }
}

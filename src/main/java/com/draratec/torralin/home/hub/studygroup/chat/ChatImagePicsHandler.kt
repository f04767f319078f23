/*
 * Opens the image preview at the tapped position. p1 must be an Int index and p2 a list of image
 * strings, or the casts throw.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.kts.showImagePreview

class ChatImagePicsHandler(
    private val activity: StudyGroupChatActivity
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val selectedPos = p1 as Int
        @Suppress("UNCHECKED_CAST")
        val images = p2 as List<String>
        activity.showImagePreview(selectedPos, images)
    }
}

package shortlink

import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink

/** Builds a dynamic link with [init] and asks for its short form. */
fun buildShortLink(links: FirebaseDynamicLinks, init: (DynamicLink.Builder) -> Unit): Task<ShortDynamicLink> =
    links.createDynamicLink().also(init).buildShortDynamicLink()

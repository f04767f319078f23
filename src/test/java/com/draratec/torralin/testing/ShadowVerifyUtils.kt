package com.draratec.torralin.testing

import android.content.Context
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import server.Signing

/** Stand-in for the native sign-verify-lib behind VerifyUtils: the certificate fingerprint and the stand-in server's public key. */
@Implements(className = "com.draratec.torralin.verify.VerifyUtils", isInAndroidSdk = false)
class ShadowVerifyUtils {
    @Implementation
    fun getFingerprint(context: Context?, debug: Boolean): String = "stand-in"

    @Implementation
    fun getPubKey(context: Context?, debug: Boolean): String = Signing.publicKeyBase64()
}

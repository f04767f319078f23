// Stand-in for the app's backend API server (part): its signing key pair for the X-Content-Security check.
package server

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The stand-in server's signing key pair: the app side encrypts with the public key, the server opens "secret" with the private one. */
object Signing {
    val keys: KeyPair by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair() }

    fun publicKeyBase64(): String = Base64.getEncoder().encodeToString(keys.public.encoded)

    /** Checks an X-Content-Security value "key=..; secret=<RSA>; signature=<HMAC>" against the request it came with. */
    fun verify(header: String, method: String, path: String, query: String, body: ByteArray): Boolean = runCatching {
        val fields = header.split("; ").associate { it.substringBefore('=') to it.substringAfter('=') }
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        val plain = String(cipher.doFinal(Base64.getDecoder().decode(fields.getValue("secret"))))
        val secret = plain.split("; ").associate { it.substringBefore('=') to it.substringAfter('=') }
        val nonce = Base64.getDecoder().decode(secret.getValue("key"))
        val bodyHash = MessageDigest.getInstance("SHA-256").digest(body).joinToString("") { "%02x".format(it) }
        val text = "${secret.getValue("time")}\n$method\n$path\n$query\n$bodyHash"
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(nonce, "HmacSHA256")) }
        Base64.getEncoder().encodeToString(mac.doFinal(text.toByteArray())) == fields["signature"]
    }.getOrDefault(false)
}

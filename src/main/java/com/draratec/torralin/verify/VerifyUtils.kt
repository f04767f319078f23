/*
 * Builds a signed request header. A fresh random nonce keys an HMAC-SHA256 over the time, method,
 * path, query and body hash, while the nonce and time travel RSA-encrypted under a public key that
 * comes from the native library. A fingerprint from the same library goes in front. The library
 * loads when the object is first touched, and every native method here depends on it.
 */
package com.draratec.torralin.verify

import android.content.Context
import android.util.Base64
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Random
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

object VerifyUtils {


    /**
     * Runs on the first access to VerifyUtils. If the library can't be found or loaded, that
     * access fails with an error before any method body runs.
     */
    init {
        System.loadLibrary("sign-verify-lib")
    }

    /**
     * Returns "key=<fingerprint>; secret=<Base64 RSA ciphertext>; signature=<Base64 HMAC>". Each
     * call draws a new nonce and timestamp, so two calls for the same request give different
     * headers.
     */
    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun sign(
        context: Context?,
        method: String,
        path: String?,
        query: String?,
        body: ByteArray?
    ): String {
        // 1. 生成随机 nonce（32 位字母数字）
        val random: Random = SecureRandom()
        val nonce = buildString(32) {
            for (i in 0 until 32) {
                append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[random.nextInt(62)])
            }
        }
        // All 62 alphabet characters are ASCII, so this gives exactly 32 bytes, which serve both
        // as the MAC key and as the nonce inside the encrypted header.
        val nonceBytes: ByteArray = nonce.toByteArray(StandardCharsets.UTF_8)

        // 2. 时间戳（秒）
        val timestamp = System.currentTimeMillis() / 1000

        // 3. body hash
        val bodyHash = sha256Hex(body ?: "".toByteArray(StandardCharsets.UTF_8))

        // 4. 构造签名原文：time + "\n" + method + "\n" + path + "\n" + query + "\n" + bodyHash
        val signingPlain = buildString {
            // A null path or query is appended as the text null; a null body was already hashed as
            // empty input above.
            append(timestamp.toString()).append("\n")
                .append(method).append("\n")
                .append(path).append("\n")
                .append(query).append("\n")
                .append(bodyHash)
        }

        // 5. header 公共部分
        val fp = "key=${getFingerprint(context, false)}; "
        // The 32 nonce bytes encode to 44 Base64 characters.
        val nonceBase64 = "key=${Base64.encodeToString(nonceBytes, Base64.NO_WRAP)}"
        val timePart = "time=$timestamp"
        val version = "v1"
        val encryptedType = 0 // 固定 0
        // PKCS#1 v1.5 limits this plaintext to the key's modulus length minus 11 bytes; a longer
        // header makes doFinal throw IllegalBlockSizeException.
        val headerPlain = "version=$version; type=$encryptedType; $nonceBase64; $timePart"

        // 6. RSA 加密 header
        val publicKeyBytes =
            Base64.decode(getPubKey(context, false).toByteArray(), Base64.NO_WRAP)
        // The decoded key text must be an X.509 SubjectPublicKeyInfo encoding, or generatePublic
        // throws InvalidKeySpecException.
        val keyFactory = KeyFactory.getInstance("RSA")
        val x509KeySpec = X509EncodedKeySpec(publicKeyBytes)
        val publicKey = keyFactory.generatePublic(x509KeySpec)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val headerEncrypted =
            cipher.doFinal(headerPlain.toByteArray(StandardCharsets.UTF_8))
        val headerBase64 =
            Base64.encodeToString(headerEncrypted, Base64.NO_WRAP)

        // 7. 签名（HmacSHA256，key=nonceBytes）
        val keySpec = SecretKeySpec(nonceBytes, "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(keySpec)
        // The MAC is 32 bytes, or 44 Base64 characters. Because the same nonce is sent inside the
        // encrypted secret, a holder of the matching private key can recompute it.
        val signatureBytes = mac.doFinal(signingPlain.toByteArray(StandardCharsets.UTF_8))
        val signatureBase64 = Base64.encodeToString(signatureBytes, Base64.NO_WRAP)

        // 8. 拼接 header
        val header1 = "$fp" +
                "secret=$headerBase64; " +
                "signature=$signatureBase64"

        return header1
    }

    /**
     * Yields 64 lowercase hex characters, two per digest byte. format treats a negative Byte as
     * unsigned, so -1 gives ff and 10 gives 0a.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun sha256Hex(bs: ByteArray): String {
        val md = MessageDigest.getInstance("SHA-256")
        return buildString {

            md.digest(bs).forEachIndexed { index, byte ->
                if (index > 0) append("")
                append("%02x".format(byte))  // 转换为两位小写十六进制
            }

            append("")

        }.lowercase()

    }

    /**
     * 获取证书指纹
     */
    private external fun getFingerprint(context: Context?, debug: Boolean): String

    /**
     * 获取加密用的公钥
     */
    private external fun getPubKey(context: Context?, debug: Boolean): String

    /**
     * 检查应用签名
     */
    external fun checkSignature(context: Context): Boolean

    /**
     * 获取AES key
     */
    external fun getAesKey(context: Context): String

}

// Stand-in for Firebase Auth (not served): keeps accounts in memory and signs in with a Google ID token or an email and password.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.UUID

class FirebaseAuth private constructor() {
    private class Account(val uid: String, val email: String?, val name: String?, val photo: String?, val password: String?)

    private val accounts = HashMap<String, Account>()

    var currentUser: FirebaseUser? = null
        private set

    /** Signs in the account the Google ID token names (its "sub" claim); the first sign-in creates it. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = complete {
        val claims = runCatching { decodeClaims(credential.idToken.orEmpty()) }.getOrNull()
        val sub = claims?.optString("sub").orEmpty()
        if (sub.isEmpty()) throw FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The Google ID token names no account.")
        accounts.getOrPut("google:$sub") {
            Account(newUid(), claims?.optString("email"), claims?.optString("name"), claims?.optString("picture"), null)
        }
    }

    /** Signs in with an email and password; an unknown email is registered with that password. */
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = complete {
        if (email.isBlank() || password.isEmpty()) throw FirebaseAuthException("ERROR_INVALID_EMAIL", "Email and password are required.")
        val account = accounts.getOrPut("email:${email.trim().lowercase()}") {
            Account(newUid(), email.trim(), email.substringBefore('@'), null, password)
        }
        if (account.password != password) throw FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid.")
        account
    }

    fun signOut() {
        currentUser = null
    }

    private fun complete(signIn: () -> Account): Task<AuthResult> = try {
        val account = synchronized(accounts) { signIn() }
        val user = FirebaseUser(account.uid, account.email, account.name, account.photo)
        currentUser = user
        Tasks.forResult(object : AuthResult { override val user = user })
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    private fun newUid() = UUID.randomUUID().toString().replace("-", "").take(28)

    companion object {
        private val auth by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = auth

        /** Reads the claims of a JWT (its middle part). */
        internal fun decodeClaims(jwt: String): JSONObject =
            JSONObject(String(Base64.decode(jwt.split('.')[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))

        /** An unsigned JWT ("alg": "none") carrying [claims]. */
        internal fun encodeJwt(claims: JSONObject): String {
            val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            val part = { json: String -> Base64.encodeToString(json.toByteArray(), flags) }
            return part("""{"alg":"none","typ":"JWT"}""") + "." + part(claims.toString()) + "."
        }
    }
}

interface AuthResult {
    val user: FirebaseUser?
}

open class AuthCredential internal constructor(val provider: String, internal val idToken: String?)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential("google.com", idToken)
}

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

/** The signed-in account; its ID token is a JWT whose "sub" is the uid and which expires after an hour. */
class FirebaseUser internal constructor(
    val uid: String,
    val email: String?,
    val displayName: String?,
    private val photo: String?,
) {
    val photoUrl: Uri? get() = photo?.takeIf { it.isNotEmpty() }?.let(Uri::parse)

    private var token: GetTokenResult? = null

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val now = System.currentTimeMillis() / 1000
        val cached = token
        if (!forceRefresh && cached != null && cached.expirationTimestamp > now) return Tasks.forResult(cached)
        val claims = JSONObject().put("iss", "firebase-auth-stand-in").put("sub", uid).put("user_id", uid)
            .put("email", email).put("name", displayName).put("picture", photo).put("iat", now).put("exp", now + 3600)
        return Tasks.forResult(GetTokenResult(FirebaseAuth.encodeJwt(claims), now + 3600).also { token = it })
    }
}

class GetTokenResult internal constructor(val token: String?, val expirationTimestamp: Long)

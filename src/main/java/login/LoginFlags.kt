package login

/** Set when one-tap sign-in asked for re-authentication (status 16); sign-in then uses the Google account picker. */
object LoginFlags {
    @Volatile
    var reauthRequired: Boolean = false
}

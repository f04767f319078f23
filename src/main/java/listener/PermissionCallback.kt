package listener

/** Told whether a permission the user was sent to grant is granted now. */
fun interface PermissionCallback {
    fun onResult(result: Boolean)
}

package errors

/** A purchase that could not be verified. */
class PurchaseException(message: String? = null) : Exception(message)

package app.subscription

import app.model.ProductItemEntity

/** Told which plan the user chose to subscribe to. */
fun interface SubscriptionSelectListener {
    fun onSelected(product: ProductItemEntity)
}

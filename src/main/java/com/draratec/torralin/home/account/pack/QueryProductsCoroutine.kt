/*
 * Loads the products with their prices and publishes them to productListData.
 */
package com.draratec.torralin.home.account.pack

/**
 * 查询商品列表，并将结果写入 [PurchaseViewModel.productListData]
 */
suspend fun PurchaseViewModel.queryProductsCoroutine() {
    productListData.value = loadProductsWithPrices()
}

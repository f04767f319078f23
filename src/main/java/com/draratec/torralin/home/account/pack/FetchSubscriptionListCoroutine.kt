package com.draratec.torralin.home.account.pack

import app.model.PackItemEntity
import com.caldazo.base.gson
import com.draratec.torralin.common.network.response.SubscriptionListResponse
import com.google.gson.reflect.TypeToken
import com.draratec.torralin.common.repository.MathOrcRepository

/**
 * 获取订阅列表（挂起）。
 *
 * 流程：
 * 1) 读取 Authorization 头；
 * 2) 调用服务接口并解析 `data`；
 * 3) 返回非空 `SubscriptionListData`。
 *
 * @return 订阅列表数据。
 * @throws IllegalArgumentException `data` 为空。
 */
suspend fun fetchSubscriptionListCoroutine(): SubscriptionListResponse.SubscriptionListData<PackItemEntity> {
    // requireNotNull throws IllegalArgumentException when the response has no data. Exceptions
    // from the api call are not caught here and reach the caller.
    val data = requireNotNull(
        MathOrcRepository.api
            .getSubscriptionList(
                authorization = MathOrcRepository.getAuthorizationHeader(),
                clientType = "android"
            )
            .data
    )
    // The listed products are read as pack items, whose fields (id, name, price, product id)
    // they share.
    return gson.fromJson(gson.toJson(data), PackListType().type)
}

private class PackListType : TypeToken<SubscriptionListResponse.SubscriptionListData<PackItemEntity>>()

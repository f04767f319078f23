/*
 * Gson type token keeping H5Event<HistoryEntity> generics for click and long-press messages.
 */
package com.caldazo.history

import com.google.gson.reflect.TypeToken
import com.caldazo.base.H5Event
import com.caldazo.history.entity.HistoryEntity

class PostMessageHistoryEntityTypeToken : TypeToken<H5Event<HistoryEntity>>()

/*
 * Gson type token keeping the list element type for getSelectItems results.
 */
package com.caldazo.history

import com.google.gson.reflect.TypeToken
import com.caldazo.base.H5Event
import com.caldazo.history.entity.HistoryEntity

class SelectItemsTypeToken : TypeToken<H5Event<List<HistoryEntity>>>()

/*
 * Gson type token keeping H5Event<HistoryCheckChange> generics for type-3 bridge messages.
 */
package com.caldazo.history

import com.google.gson.reflect.TypeToken
import com.caldazo.base.H5Event
import com.caldazo.history.entity.HistoryCheckChange

class PostMessageHistoryCheckChangeTypeToken : TypeToken<H5Event<HistoryCheckChange>>()

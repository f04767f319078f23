/*
 * Gson type token keeping H5Event<HistoryIndex> generics for type-1 load requests.
 */
package com.caldazo.history

import com.google.gson.reflect.TypeToken
import com.caldazo.base.H5Event
import model.HistoryIndex

class PostMessageHistoryIndexTypeToken : TypeToken<H5Event<HistoryIndex>>()

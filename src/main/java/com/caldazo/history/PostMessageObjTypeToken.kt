/*
 * Envelope token; an untyped payload lets every event parse for its type.
 */
package com.caldazo.history

import com.google.gson.reflect.TypeToken
import com.caldazo.base.H5Event

class PostMessageObjTypeToken : TypeToken<H5Event<Any>>()

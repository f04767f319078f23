/*
 * Gson type token carrying the generic type List<DeepGoogleEntity> for parsing JSON arrays.
 */
package com.draratec.torralin.home.ask2

import com.google.gson.reflect.TypeToken
import com.caldazo.learning.entity.DeepGoogleEntity

internal class DeepGoogleEntityListToken : TypeToken<List<DeepGoogleEntity>>()

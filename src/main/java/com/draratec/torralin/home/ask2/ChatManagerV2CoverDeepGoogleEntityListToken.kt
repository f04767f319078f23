/*
 * Subclass preserves the list's element type that erasure otherwise hides from Gson.
 */
package com.draratec.torralin.home.ask2

import com.google.gson.reflect.TypeToken
import com.caldazo.learning.entity.DeepGoogleEntity

class ChatManagerV2CoverDeepGoogleEntityListToken : TypeToken<List<DeepGoogleEntity>>()

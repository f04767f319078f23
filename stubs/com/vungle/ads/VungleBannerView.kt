// Stand-in for Vungle's banner view (not served): an empty view, no ad is loaded into it.
package com.vungle.ads

import android.content.Context
import android.widget.FrameLayout

class VungleBannerView(context: Context) : FrameLayout(context)

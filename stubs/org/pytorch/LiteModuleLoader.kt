// Stand-in for PyTorch Lite's model loader (native engine, can't load on the host): gives the stand-in detector for a model asset that is there.
package org.pytorch

import android.content.res.AssetManager

class LiteModuleLoader {
    companion object {
        @JvmStatic
        fun loadModuleFromAsset(assets: AssetManager, assetName: String): Module {
            assets.list(assetName.substringBeforeLast('/', ""))?.takeIf { assetName.substringAfterLast('/') in it }
                ?: throw IllegalArgumentException("no model asset $assetName")
            return Module()
        }
    }
}

package com.caldazo.base

/**
 * Loads an H5 view's page (its bridge is added first, in beforeLoad). Views whose page takes no
 * parameters are set up through this.
 */
object H5ViewConfigurator {
    @JvmStatic
    fun configure(view: H5View, params: Map<String, Any> = emptyMap()) {
        view.loadWithParams(params)
    }
}

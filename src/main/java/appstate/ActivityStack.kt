package appstate

/** Another name the code uses for AppContextHolder's activity on top (getTopActivity, startActivity). */
typealias ActivityStack = appcontext.AppContextHolder

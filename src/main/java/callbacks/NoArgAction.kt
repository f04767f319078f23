package callbacks

/** A callback that takes nothing and returns nothing (SchoolInputDialog's tap on the school field). */
typealias NoArgAction = () -> Unit

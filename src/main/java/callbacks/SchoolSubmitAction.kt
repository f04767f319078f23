package callbacks

/** SchoolInputDialog's submit: called with the dialog and the school entered (null when none); the caller decides whether to close. */
typealias SchoolSubmitAction = (dialog: Any?, school: Any?) -> Unit

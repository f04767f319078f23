package app.diff

/** An item with a stable id, which ItemDiffCallback compares to tell whether two items are the same. */
interface Identifiable<T> {
    var id: T
}

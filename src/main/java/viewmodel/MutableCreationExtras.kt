/*
 * Copies every entry of the given extras, none by default, into its own map.
 */
package viewmodel

class MutableCreationExtras : CreationExtras {

    constructor(initialExtras: CreationExtras = Empty) : super() {
        map.putAll(initialExtras.map)
    }

}

package kbapi

/** The text store a BaseKmpViewModel writes to (provided through Koin). */
interface KbApi {
    fun save(text: String)
    fun put(text: String?)
    fun clear()
}

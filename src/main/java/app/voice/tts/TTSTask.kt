/*
 * Holds one sentence's synthesis state: audio path, download flags and retry count.
 */
package app.voice.tts

data class TTSTask(
    val sentence: String,
    var isComplete: Boolean,
    val index: Int,
    val path: String,
    var retryCount: Int,
    var isDownloading: Boolean,
    var isError: Boolean
) {
    constructor(sentence: String, index: Int, path: String) : this(sentence, false, index, path, 0, false, false)
}

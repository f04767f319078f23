package enums

/** The audio format a voice reply is asked in, under the name the server takes (as `TTSBody`'s "mp3"). */
enum class AudioFormat(val value: String) {
    MP3("mp3"),
}

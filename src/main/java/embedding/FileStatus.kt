package embedding

/** Where an uploaded file's embedding stands, as getFileStatus reports it in "status". */
enum class FileStatus(val code: Int) {
    EMBEDDING(1), COMPLETE(2), FAILED(3)
}

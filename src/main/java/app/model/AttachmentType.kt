package app.model

/** Kinds of attachment a chat message carries; [value] is the type sent with the attachment. */
enum class AttachmentType(val value: String) {
    OCR("ocr"), IMAGE("image"), IMAGEOCR("imageocr"), QUOTE("quote");

    val code: String get() = value
}

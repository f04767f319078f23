package image

/** A picked picture's size in pixels, kept with the input while it is attached. */
data class ImageMetadata(val width: Int, val height: Int)

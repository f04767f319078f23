package camera

/** The scan view's camera settings: zxing-lite's aspect-ratio config for the screen. */
typealias ScanCameraConfig = com.king.zxing.config.AspectRatioCameraConfig

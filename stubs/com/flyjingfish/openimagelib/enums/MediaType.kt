// Stand-in for OpenImageLib's media type (the library is not served).
package com.flyjingfish.openimagelib.enums

enum class MediaType { IMAGE, VIDEO }

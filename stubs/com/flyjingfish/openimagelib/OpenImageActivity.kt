// Stand-in for OpenImageLib's viewer activity (the library is not served): the activity its style helpers read attributes on.
package com.flyjingfish.openimagelib

import androidx.appcompat.app.AppCompatActivity

open class OpenImageActivity : AppCompatActivity()

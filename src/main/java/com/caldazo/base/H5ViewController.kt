package com.caldazo.base

/** The controller an H5 view is given; the page needs nothing of it yet. */
class H5ViewController

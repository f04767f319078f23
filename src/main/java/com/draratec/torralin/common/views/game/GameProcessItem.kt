package com.draratec.torralin.common.views.game

/** The path view's name for a step of the path. */
typealias GameProcessItem = app.briravio.GameProgressItem

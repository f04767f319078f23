package com.draratec.torralin.common.repository

// Names other parts of the app use for the same repositories.
typealias ApiRepository = QuavaRoRepository
typealias AppRepository = QuavaRoRepository
typealias MathOrcRepository = QuavaRoRepository
typealias ConversationRepository = BookmarkRepository

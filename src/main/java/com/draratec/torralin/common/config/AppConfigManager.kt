package com.draratec.torralin.common.config

/** Another name the code uses for ConfigManager. */
typealias AppConfigManager = ConfigManager

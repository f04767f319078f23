package com.draratec.torralin.common.auth

/** Other names the code uses for the signed-in user (UserManager) and its quota (AuthManager). */
typealias UserSession = UserManager
typealias AccountHolder = UserManager
typealias VipManager = AuthManager

package com.draratec.torralin.home.hub.studygroup.camera

import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog

/** The Super AI offer shown once when the study-group camera's Super AI toggle is first pressed. */
class SuperAiPlatinumDialog : SuperAIReadyDialog()

package com.draratec.torralin.common.auth;

/**
 * Two notifications around a login; neither method receives a result.
 */
public interface LoginCallback {
    void onLoginStarted();
    void onLoginFinished();
}

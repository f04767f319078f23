package com.draratec.torralin.common.auth;

import com.draratec.torralin.common.network.model.UserEntity;

/**
 * Single-method callback for a loaded UserEntity; there is no failure method.
 */
public interface UserInfoCallback {
    void onUserLoaded(UserEntity entity);
}

/*
 * Extends the ask view model with an s_2 holder seeded from RobotManager's current robot.
 */
package com.draratec.torralin.home.bot;

import androidx.lifecycle.s_2;

import com.draratec.torralin.common.network.model.RobotResult;
import com.draratec.torralin.home.ask.AskViewModel;

public final class ChatBotViewModel extends AskViewModel {

    public static final int DEFAULT_TYPE = 0;

    public final s_2<RobotResult> robotResult;

    {
        robotResult = new s_2<RobotResult>(RobotManager.INSTANCE.getCurrentRobot());
    }
}

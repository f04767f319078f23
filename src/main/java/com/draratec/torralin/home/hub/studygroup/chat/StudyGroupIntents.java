/*
 * Reads the JoinStudyGroupResult stored under extra_room_info in an intent, giving null if the
 * intent holds none.
 */
package com.draratec.torralin.home.hub.studygroup.chat;

import android.content.Intent;

import com.draratec.torralin.common.network.model.JoinStudyGroupResult;

public final class StudyGroupIntents {

    public static JoinStudyGroupResult getRoomInfo(Intent intent) {
        return intent.getParcelableExtra("extra_room_info", JoinStudyGroupResult.class);
    }
}

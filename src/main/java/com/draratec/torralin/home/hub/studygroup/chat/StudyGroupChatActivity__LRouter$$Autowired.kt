/*
 * Fills a StudyGroupChatActivity's fields from its navigation extras, one key per field, using
 * DefaultParamParser. A field is set only when the parser returns non-null, so a missing extra
 * leaves that field's current value. A target of any other type is ignored.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import androidx.annotation.Keep
import com.aleyn.router.parser.DefaultParamParser
import com.draratec.torralin.common.network.model.JoinStudyGroupResult

@Keep
public object `StudyGroupChatActivity__LRouter$$Autowired` {
    @JvmStatic
    public fun autowiredInject(target: Any) {
        if (target is StudyGroupChatActivity) {
            val parser = DefaultParamParser
            parser.parseDefault(target, "extra_group_id", String::class.java)?.let { target.groupId = it }
            parser.parseDefault(target, "extra_room_info", JoinStudyGroupResult::class.java)?.let { target.joinResult = it }
            parser.parseDefault(target, "extra_need_create_meeting", Boolean::class.java)?.let { target.hasPendingEntry = it }
            parser.parseDefault(target, "extra_inviter_id", String::class.java)?.let { target.invitedGroupId = it }
            parser.parseDefault(target, "extra_show_create_reward", Boolean::class.java)?.let { target.createGroupOnStart = it }
        }
    }
}

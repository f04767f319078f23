package com.draratec.torralin.home.ask2.history

import android.os.Build

import androidx.compose.runtime.Composable

import agent.AgentInfo

import com.draratec.torralin.common.base.compose.BaseComposeActivity

class AgentHistoryActivity : BaseComposeActivity() {

    @Composable
    override fun RenderContent() {
        AgentHistory(extraData as AgentInfo?, null, null)
    }

    override fun deserialize(s: String?): Any? {
        // The typed getParcelableExtra overload exists only from API 33 (TIRAMISU); older releases
        // need the untyped call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_data", AgentInfo::class.java)
        } else {
            intent.getParcelableExtra<AgentInfo>("extra_data")
        }
    }
}

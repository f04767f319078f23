/*
 * Shows an agent's history screen in Compose, reading the AgentInfo that was passed as a
 * Parcelable under the "extra_data" intent key.
 */
package com.draratec.torralin.home.ask2.history

import android.os.Build

import androidx.compose.runtime.Composable

import agent.AgentInfo

import com.draratec.torralin.common.base.compose.BaseComposeActivity

class AgentHistoryActivity : BaseComposeActivity<AgentInfo>() {

    @Composable
    override fun renderContent() {
        // Passes the agent, or null if none was supplied, to AgentHistory and leaves its other two
        // arguments null.
        AgentHistory(extraData as AgentInfo?, null, null)
    }

    /**
     * Ignores its string argument and reads the Parcelable straight from the intent: API 33 and up
     * use the class-typed getter, and older releases use the untyped one.
     */
    override fun deserialize(s: String?): AgentInfo? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_data", AgentInfo::class.java)
        } else {
            intent.getParcelableExtra<AgentInfo>("extra_data")
        }
    }
}

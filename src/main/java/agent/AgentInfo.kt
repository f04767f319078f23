package agent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An Ask agent as the voice screen receives it: [type] is the agent's id ("answer-ai",
 * "scholarship" or "counselor").
 */
@Parcelize
data class AgentInfo(val type: String = "answer-ai") : Parcelable

package serialization

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The app's Json: unknown keys are skipped, so older and newer payloads both parse. */
val json = Json { ignoreUnknownKeys = true }

/** The "extra_data" a compose screen is started with, read when the screen does not read its own type. */
@Serializable
class ExtraData

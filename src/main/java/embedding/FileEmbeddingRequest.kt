package embedding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Asks the server to embed an uploaded file so questions can be asked about it. */
@Keep
data class FileEmbeddingRequest(
    @SerializedName("fileId")
    val fileId: Long,
)

/*
 * Carries the related-question suggestions for one message, filled by Gson from msgId and
 * relatedQuestions. The private setters mean the values come from deserialization rather than from
 * calls in other code.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Related questions for a message.
 */
class RelatedQuestionsResult  : Serializable {
    /**
     * The message ID.
     */
    @field:SerializedName("msgId")
    var msgId: Long = 0
        private set

    /**
     * The list of related questions.
     */
    @field:SerializedName("relatedQuestions") 
    var relatedQuestions: List<String>? = null
        private set

    /**
     * The list is compared by content, so two results with equal strings in the same order match.
     * A null list equals only another null one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelatedQuestionsResult) return false

        if (other.relatedQuestions != relatedQuestions) return false
        if (other.msgId != msgId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = relatedQuestions?.hashCode() ?: 0
        result = 31 * result + msgId.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("RelatedQuestionsResult(")
        append("relatedQuestions=").append(relatedQuestions)
        append(", msgId=").append(msgId)
        append(')')
    }
}

/*
 * Serializable request body that carries one message id, with equality and hashing based only on
 * that id.
 */
package app.model;



import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RelatedQuestionsBody implements Serializable {
    /**
     * Gson reads and writes this field under the JSON key "msgId".
     */
    @SerializedName("msgId")
    private final long msgId;

    public RelatedQuestionsBody(long msgId) {
        this.msgId = msgId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RelatedQuestionsBody)) return false;
        RelatedQuestionsBody that = (RelatedQuestionsBody) o;
        return msgId == that.msgId;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32; for example msgId 1L << 32 hashes to 1.
        return (int) (msgId ^ (msgId >>> 32));
    }

    @Override
    public String toString() {
        return "RelatedQuestionsBody(msgId=" + msgId + ")";
    }
}

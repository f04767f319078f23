/*
 * Tells DiffUtil that rows with the same question text are one item, and sends changes in the
 * chosen flag as a Bundle payload.
 */
package feedback

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

class QuestionTypeDiffCallback : DiffUtil.ItemCallback<QuestionType>() {
    override fun areItemsTheSame(oldItem: QuestionType, newItem: QuestionType): Boolean {
        return oldItem.question == newItem.question
    }

    override fun areContentsTheSame(oldItem: QuestionType, newItem: QuestionType): Boolean {
        return oldItem.question == newItem.question && oldItem.isChoose == newItem.isChoose
    }

    /**
     * DiffUtil calls this only for the same question with different contents, which here means
     * isChoose changed, so the bundle holds that key.
     */
    override fun getChangePayload(oldItem: QuestionType, newItem: QuestionType): Any? {
        val bundle = Bundle()
        if (oldItem.isChoose != newItem.isChoose) {
            bundle.putBoolean("isChoose", newItem.isChoose)
        }
        return bundle
    }
}

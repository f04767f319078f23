package util

import com.draratec.torralin.home.ask.main.dialog.WrongAnswerView
import feedback.QuestionType

/** Shows [type]'s text on a feedback-type row and keeps the type as the row's choice. */
fun bindQuestionType(view: WrongAnswerView, type: QuestionType) {
    view.questionType = type
    view.text = type.question
}

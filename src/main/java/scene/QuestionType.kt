package scene

/** Kinds of question a flash card set is made for. */
enum class QuestionType { CHOICE, TRUE_FALSE, SHORT_ANSWER }

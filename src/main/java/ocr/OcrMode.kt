package ocr

/**
 * The scene of a question (sent as the chat's x-scene): how it was asked and how the answer is
 * rendered. [value] is the wire name; code/type/modeId are the same name under the callers' other
 * spellings.
 */
enum class OcrMode(val value: String) {
    GENERAL("general"), MATH("math"), MATH2("math2"), MATH3("math3"), MATHSBS("mathsbs"),
    MATH_DEEP_DIVE("math_deep_dive"), GEOMETRY("geometry"), SIMILAR("similar"), SIMILAR2("similar2"),
    ASKSIMILAR("asksimilar"), EXPERT("expert"), ASKEXPERT("askexpert"), TRANSLATE("translate"),
    FLASHCARD("flashcard"), SOCRATIC("socratic"), PDF("pdf"), CHATDOC("chatdoc"), AP("ap"),
    EXERCISE("exercise"), SUBEXERCISE("subexercise"), FCEXERCISE("fcexercise"), CHECK("check"),
    QUOTE("quote"), ERROR("error"), ANALYZEIMAGE("analyzeimage"), EXPLAINIMAGE("explainimage"),
    ASKWRITEESSAY("askwriteessay"), ASKGRAMMARCHECK("askgrammarcheck"),
    SCHOLARSHIP_ADVISOR("scholarship_advisor"), COUNSELOR("counselor");

    val code: String get() = value
    val type: String get() = value
    fun code(): String = value
    fun modeId(): String = value
    fun value(): String = value
}

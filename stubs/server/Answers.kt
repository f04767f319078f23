// Stand-in for the app's backend API server (part): the AI's answers, computed from the question.
package server

/** The stand-in's "AI": answers are computed from the question itself, never picked from a list. */
object Answers {
    const val PREFIX = "Stand-in answer: "

    /** The question reflected after [PREFIX]; an arithmetic expression in it is worked out, e.g. "what is 2+3*4?" gives "2+3*4 = 14". */
    fun answer(question: String): String {
        val expression = Regex("""[-+*/^().\d\s]*\d[-+*/^().\d\s]*""").findAll(question)
            .map { it.value.trim() }.filter { e -> e.any { it in "+-*/^" } && e.any { it.isDigit() } }.maxByOrNull { it.length }
        val worked = expression?.let { e -> runCatching { "$e = ${format(Arithmetic(e).value())}" }.getOrNull() }
        return PREFIX + (worked ?: question.trim())
    }

    /** Whether an uploaded picture has dark marks on it (a figure), which only a vision model reads; text and blank pictures have none. */
    fun hasFigure(bytes: ByteArray): Boolean {
        val image = runCatching { javax.imageio.ImageIO.read(bytes.inputStream()) }.getOrNull() ?: return false
        return (0 until image.width).any { x -> (0 until image.height).any { y -> (image.getRGB(x, y) and 0xFF) < 128 } }
    }

    /** OCR of an uploaded file: its text when it is text, otherwise what the bytes are. */
    fun recognize(bytes: ByteArray?, kind: String = "Image"): String {
        if (bytes == null) return ""
        val text = String(bytes, Charsets.UTF_8)
        return if (text.all { !it.isISOControl() || it.isWhitespace() }) text.trim() else "$kind of ${bytes.size} bytes"
    }

    private fun format(v: Double) = if (v == Math.floor(v) && !v.isInfinite()) v.toLong().toString() else v.toString()

    /** Recursive descent over + - * / ^ and parentheses. */
    private class Arithmetic(text: String) {
        private val s = text.replace(" ", "")
        private var i = 0
        fun value(): Double = sum().also { require(i == s.length) }
        private fun sum(): Double {
            var v = product()
            while (i < s.length && s[i] in "+-") v = if (s[i++] == '+') v + product() else v - product()
            return v
        }
        private fun product(): Double {
            var v = power()
            while (i < s.length && s[i] in "*/") v = if (s[i++] == '*') v * power() else v / power()
            return v
        }
        private fun power(): Double {
            val v = unary()
            return if (i < s.length && s[i] == '^') { i++; Math.pow(v, power()) } else v
        }
        private fun unary(): Double = when {
            s[i] == '-' -> { i++; -unary() }
            s[i] == '(' -> { i++; sum().also { require(s[i++] == ')') } }
            else -> { val start = i; while (i < s.length && (s[i].isDigit() || s[i] == '.')) i++; s.substring(start, i).toDouble() }
        }
    }
}

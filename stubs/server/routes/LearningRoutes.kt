// Stand-in server routes (the app's backend API server, outside): the Learning Hub's AP practice, challenges, flashcards, tutor and games.
package server.routes

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import server.Answers
import server.BackendServer
import server.BusinessError
import server.Call
import server.RouteSet
import server.Store
import server.jsonTree

/** Learning hub: AP practice and challenges, flashcard sets and their exercises, math tutor and games. */
object LearningRoutes : RouteSet {
    private const val API = "/api/v1"
    private val units = listOf(101L to "Unit 1: Sums", 102L to "Unit 2: Products")

    /** Practice question [n] of level [levelId]: an arithmetic question whose options and answer are worked out. */
    fun apQuestion(levelId: Long, n: Int): Map<String, Any> {
        val a = (levelId % 7 + n + 2).toInt()
        val b = (n * 3 + 1)
        val right = if (levelId % 2 == 0L) a * b else a + b
        val options = listOf(right, right + 1, right - 1, right + 10).sorted()
        return mapOf("id" to levelId * 100 + n, "index" to n, "question" to if (levelId % 2 == 0L) "$a * $b" else "$a + $b",
            "options" to options.map { "$it" }, "result" to listOf(options.indexOf(right)),
            "explanation" to Answers.answer(if (levelId % 2 == 0L) "$a*$b" else "$a+$b"))
    }

    private fun correct(id: Long): Int = (apQuestion(id / 100, (id % 100).toInt())["result"] as List<*>)[0] as Int

    private fun levels(user: Store.User, unitId: Long) = (1..3).map { i ->
        val levelId = unitId * 10 + i
        val done = user.apAnswers.count { it.get("levelId").asLong == levelId }
        mapOf("index" to i, "id" to levelId, "questionCount" to 5, "finishCount" to minOf(done, 5), "status" to if (done >= 5) 2 else 1)
    }

    private fun unitList(user: Store.User) = units.map { (id, name) ->
        mapOf("id" to id, "name" to name, "currentLevelId" to id * 10 + 1, "levels" to levels(user, id))
    }

    private fun star(user: Store.User) = mapOf("starCount" to user.stars, "starRefresh" to 0)

    private fun exercise(store: Store, user: Store.User, questions: List<Map<String, Any?>>): Map<String, Any?> {
        val id = store.nextId()
        user.exercises[id] = jsonTree(questions).asJsonArray
        return mapOf("exerciseId" to id, "questions" to questions, "userAnswer" to emptyList<Int>())
    }

    /** An AP challenge under way: its questions' ids in order, what was answered and the chances left. */
    private class Challenge(val questions: MutableList<Long> = mutableListOf(), var answered: Int = 0, var right: Int = 0,
                            var combo: Int = 0, var bestCombo: Int = 0, var chance: Int = 3)
    private val challenges = java.util.concurrent.ConcurrentHashMap<Long, Challenge>()

    /** The tutor of each of a game unit's three stages (0 until the stage is started). */
    private val gameTutors = java.util.concurrent.ConcurrentHashMap<Pair<Long, Long>, LongArray>()
    private fun gameSteps(user: Store.User, unitId: Long) = gameTutors.getOrPut(user.id to unitId) { LongArray(3) }

    private fun cards(set: JsonObject) = set.getAsJsonArray("cards")

    override fun register(server: BackendServer) = with(server) {
        // AP
        get("$API/getLearningHub") { call ->
            mapOf("flashCard" to mapOf("count" to call.user.flashSets.size), "question" to mapOf("count" to call.user.apAnswers.size), "tutorSubjectId" to call.user.gameSubjectId)
        }
        get("$API/getApStatus") { call ->
            // the list's first row is the challenge card, whatever it holds: the challenge comes first
            mapOf("categories" to listOf(mapOf("id" to 0, "name" to "Challenge", "subjects" to emptyList<Any>()), mapOf("id" to 1, "name" to "AP", "subjects" to listOf(
                mapOf("id" to 11, "name" to "AP Arithmetic", "levelCount" to 6, "units" to units.map { it.second },
                    "finish" to call.user.apAnswers.map { it.get("levelId").asLong }.distinct().size)))))
        }
        get("$API/getApUnits") { call -> star(call.user) + mapOf("currentUnitId" to units[0].first, "units" to unitList(call.user)) }
        get("$API/getApStar") { call -> star(call.user) }
        post("$API/getApExercise") { call ->
            val levelId = call.long("levelId")
            if (call.bool("reset")) call.user.apAnswers.removeIf { it.get("levelId").asLong == levelId }
            val done = call.user.apAnswers.count { it.get("levelId").asLong == levelId }
            star(call.user) + mapOf("exerciseId" to levelId, "questions" to (done until 5).map { apQuestion(levelId, it) })
        }
        // The score is the level's own tally (its answers so far); the level is cleared (status 1) once its 5 questions are answered.
        post("$API/ap/submit") { call ->
            val answers = call.json.getAsJsonArray("answer").map { it.asJsonObject }
            val isRight = { a: JsonObject -> a.getAsJsonArray("result")?.firstOrNull()?.asInt == correct(a.get("id").asLong) }
            val right = answers.count(isRight)
            answers.forEach { a -> call.user.apAnswers += JsonObject().apply { add("answer", a); addProperty("levelId", call.long("exerciseId")) } }
            if (right < answers.size) call.user.stars = maxOf(0, call.user.stars - 1)
            call.user.exp += right * 10L
            val level = call.user.apAnswers.filter { it.get("levelId").asLong == call.long("exerciseId") }
            val levelRight = level.count { isRight(it.getAsJsonObject("answer")) }
            star(call.user) + mapOf("levelStatus" to if (level.size >= 5) 1 else 0,
                "score" to mapOf("correct" to levelRight, "total" to level.size, "rewardExp" to levelRight * 10))
        }
        get("$API/getApRank") { call -> rank(store, call.user) }
        get("$API/fetchPage") { call -> rank(store, call.user) + mapOf("endTime" to 0) }
        // a challenge picks from three units (the picker's three columns)
        post("$API/startApChallenge") { call ->
            val id = store.nextId()
            challenges[id] = Challenge()
            star(call.user) + mapOf("challengeId" to id, "chance" to 3, "maxChance" to 3,
                "units" to (units + (103L to "Unit 3: Review")).map { (id, name) -> mapOf("id" to id, "name" to name) })
        }
        post("$API/fetchApChallengeQuestions") { call ->
            val unit = call.long("unitId")
            val challenge = challenges.getOrPut(call.long("challengeId")) { Challenge() }
            val page = (0 until minOf(call.int("limit").coerceAtLeast(1), 25)).map { apQuestion(unit * 10 + 1, challenge.questions.size + it) }
            challenge.questions += page.map { it["id"] as Long }
            mapOf("nextPageId" to 0, "questions" to page)
        }
        // each answer: right adds to the combo, wrong costs a chance; the next question is the one after it, -1 once the chances are gone
        post("$API/submitApChallengeAnswers") { call ->
            val challenge = challenges.getOrPut(call.long("challengeId")) { Challenge() }
            var next = -1L
            call.json.getAsJsonArray("answer").map { it.asJsonObject }.forEach { a ->
                val id = a.get("id").asLong
                if (a.getAsJsonArray("result")?.firstOrNull()?.asInt == correct(id)) {
                    challenge.right++; challenge.combo++; call.user.exp += 5
                } else { challenge.chance--; challenge.combo = 0 }
                challenge.answered++
                next = challenge.questions.getOrNull(challenge.questions.indexOf(id) + 1) ?: -1L
            }
            val record = challenge.combo > challenge.bestCombo
            challenge.bestCombo = maxOf(challenge.bestCombo, challenge.combo)
            if (challenge.chance <= 0 || call.bool("close")) next = -1L
            mapOf("chance" to challenge.chance, "maxChance" to 3, "correctCount" to challenge.right, "finishCount" to challenge.answered,
                "newComboRecord" to record, "status" to if (next == -1L) 2 else 1, "nextId" to next,
                "result" to mapOf("correct" to mapOf("count" to challenge.right, "exp" to challenge.right * 5),
                    "combo" to mapOf("count" to challenge.combo, "exp" to challenge.bestCombo * 2),
                    "roundClear" to mapOf("count" to challenge.answered / 5, "exp" to challenge.answered / 5 * 10)))
        }
        // Challenges
        get("$API/getChallengeFeed") { call -> mapOf("exp" to call.user.exp, "level" to call.user.level, "expToUpgrade" to call.user.level * 100L, "progressList" to dailyChallenges(call.user)) }
        get("$API/getChallengeStatus") { call -> dailyChallenges(call.user) }
        // A finished challenge's 50 XP, claimed once.
        post("$API/collectChallengeExp") { call ->
            val type = call.int("challengeType")
            if (dailyChallenges(call.user).none { it["challengeType"] == type && it["status"] == 0 }) throw BusinessError(400, "Nothing to claim")
            call.user.claimedChallenges += type
            call.user.exp += 50
            mapOf("exp" to 50)
        }
        post("$API/upgradeChallenge") { call ->
            val need = call.user.level * 100L
            if (call.user.exp < need) throw BusinessError(400, "Not enough exp")
            call.user.exp -= need
            call.user.level++
            mapOf("exp" to call.user.exp, "level" to call.user.level, "expOfLevel" to need, "expToUpgrade" to call.user.level * 100L)
        }
        get("$API/getDailyExercise") { call ->
            exercise(store, call.user, (1..3).map { n -> apQuestion(call.user.level * 10L + 1, n) }.map(::asFlashQuestion))
        }
        get("$API/getDailyExerciseCheck") { call -> mapOf("correct" to 0, "total" to 3, "wrongCards" to emptyList<Any>()) }
        // Flashcards
        get("$API/getFlashCardSets") { call -> mapOf("sets" to call.user.flashSets.values.toList()) }
        get("$API/getFlashCardCards") { call ->
            val set = call.user.flashSets[call.qLong("setId")] ?: throw BusinessError(404, "No set")
            mapOf("card" to cards(set), "title" to set.get("title"), "type" to set.get("type"))
        }
        post("$API/chatbot/flashcard") { call ->
            val topic = call.json.getAsJsonArray("messages")?.lastOrNull()?.asJsonObject?.get("content")?.asString.orEmpty()
            val set = JsonObject().apply {
                addProperty("id", store.nextId()); addProperty("title", topic.take(40)); addProperty("type", 0)
                addProperty("createdAt", store.now()); addProperty("updatedAt", store.now())
                add("cards", JsonArray().apply {
                    topic.split(Regex("[.?!\n]+")).map { it.trim() }.filter { it.isNotEmpty() }.forEach { sentence ->
                        add(JsonObject().apply { addProperty("id", store.nextId()); addProperty("term", sentence); addProperty("definition", Answers.answer(sentence)) })
                    }
                })
            }
            call.user.flashSets[set.get("id").asLong] = set
            // The made set: its id (the chat opens the set by it), title and cards.
            mapOf("setId" to set.get("id").asLong, "title" to set.get("title").asString, "content" to set.get("title").asString,
                "card" to cards(set), "type" to 0)
        }
        post("$API/updateFlashCardSet") { call ->
            val id = call.long("id")
            val set = call.user.flashSets.getOrPut(id) { JsonObject().apply { addProperty("id", id); addProperty("createdAt", store.now()); addProperty("type", 1) } }
            call.json.get("title")?.let { set.add("title", it) }
            call.json.get("cards")?.let { set.add("cards", it) }
            set.addProperty("updatedAt", store.now())
            null
        }
        post("$API/deleteFlashCard") { call ->
            val set = call.user.flashSets[call.long("setId")] ?: throw BusinessError(404, "No set")
            cards(set).removeAll { it.asJsonObject.get("id").asLong == call.long("id") }
            null
        }
        post("$API/deleteFlashCardSet") { call -> call.user.flashSets.remove(call.long("id")); null }
        val flashExercise = { call: Call, setId: Long ->
            val set = call.user.flashSets[setId] ?: throw BusinessError(404, "No set")
            val all = cards(set).map { it.asJsonObject.get("definition").asString }
            exercise(store, call.user, cards(set).map { c ->
                val o = c.asJsonObject
                mapOf("question" to o.get("term").asString, "answer" to o.get("definition").asString, "type" to 1,
                    "options" to (all.filter { it != o.get("definition").asString }.take(3) + o.get("definition").asString).sorted())
            })
        }
        get("$API/getFlashCardExercise") { call -> flashExercise(call, call.qLong("id")) }
        post("$API/flashcard/exercise") { call -> flashExercise(call, call.long("setId")) }
        post("$API/chatbot/exercise") { call ->
            val topic = call.json.getAsJsonArray("messages")?.lastOrNull()?.asJsonObject?.get("content")?.asString.orEmpty()
            exercise(store, call.user, listOf(mapOf("question" to topic, "answer" to Answers.answer(topic), "type" to 1,
                "options" to listOf(Answers.answer(topic), topic))))
        }
        post("$API/checkFlashCardExercise") { call ->
            val questions = call.user.exercises[call.long("exerciseId")] ?: throw BusinessError(404, "No exercise")
            val given = call.json.getAsJsonArray("answer").map { it.asInt }
            // The questions answered wrong come back as the cards to learn again (term = question, definition = answer).
            val wrong = questions.withIndex().filter { (i, q) ->
                val o = q.asJsonObject
                o.getAsJsonArray("options")?.map { it.asString }?.getOrNull(given.getOrElse(i) { -1 }) != o.get("answer")?.asString
            }.map { (i, q) -> mapOf("id" to i + 1, "term" to q.asJsonObject.get("question")?.asString, "definition" to q.asJsonObject.get("answer")?.asString) }
            mapOf("correct" to questions.size() - wrong.size, "total" to questions.size(), "wrongCards" to wrong)
        }
        post("$API/checkChallengeFlashCardExercise") { null }
        // Math tutor and games
        post("$API/chatbot/tutor-exercise") { call ->
            val question = call.json.getAsJsonArray("messages")?.lastOrNull()?.asJsonObject?.get("content")?.asString.orEmpty()
            tutor(store, call.user, question)
        }
        post("$API/chatbot/tutor-exercise-options") { call ->
            val tutor = call.user.tutors[call.long("tutorId")] ?: throw BusinessError(404, "No tutor")
            val steps = tutor.getAsJsonArray("steps")
            mapOf("step" to steps.get(call.int("stepIdx").coerceIn(0, steps.size() - 1)))
        }
        // Without an id: the user's newest tutor not yet completed (the next question to work on).
        get("$API/getTutor") { call ->
            val id = call.qLong("id")
            (if (id != 0L) call.user.tutors[id] else call.user.tutors.values.lastOrNull { it.get("status").asInt != 2 })
                ?: throw BusinessError(404, "No tutor")
        }
        // An answer (1-based option, -1 = revealed) to step idx (0-based): kept with the step's earlier ones (a lone 0 is "none
        // yet"); a passed step opens the next one, and the last one passed completes the tutor.
        post("$API/submitMathTutor") { call ->
            val tutor = call.user.tutors[call.long("tutorId")] ?: throw BusinessError(404, "No tutor")
            val idx = call.int("idx")
            val answers = tutor.getAsJsonArray("userAnswers").get(idx).asJsonArray
            if (answers.size() == 1 && answers.get(0).asInt == 0) answers.remove(0)
            answers.add(call.int("userAnswer"))
            val last = tutor.getAsJsonArray("steps").size() - 1
            tutor.addProperty("status", if (call.bool("next") && idx >= last) 2 else 1)
            tutor.addProperty("currentStep", if (call.bool("next") && idx < last) idx + 1 else idx)
            null
        }
        get("$API/getMathTutorHistory") { call ->
            mapOf("historyList" to call.user.tutors.values.map { t ->
                mapOf("question" to t.get("question"), "tutorId" to t.get("tutorId"), "createdAt" to t.get("createdAt"), "updatedAt" to t.get("createdAt"))
            })
        }
        post("$API/getTutorGame") { call ->
            tutor(store, call.user, "${call.long("subjectId")} + ${call.long("unitId")} + ${call.int("stageIdx")}").also {
                gameSteps(call.user, call.long("unitId"))[call.int("stageIdx").coerceIn(0, 2)] = it["tutorId"] as Long
            }
        }
        get("$API/getTutorGameInfo") { call ->
            mapOf("userSubjectId" to call.user.gameSubjectId, "gameSubjectList" to listOf(mapOf("subjectId" to 1, "subjectDesc" to "Arithmetic",
                "currentUnitId" to (call.user.gameUnits[1L] ?: units[0].first),
                "unitList" to units.mapIndexed { i, (id, name) -> mapOf("unitId" to id, "unitDesc" to name, "unitNo" to i + 1,
                    "tutorIdList" to gameSteps(call.user, id).toList(), "currentStageIdx" to 0, "unitStageNum" to 3, "stageAllSteps" to 3, "stageFinishSteps" to 0) })))
        }
        post("$API/saveGameSubject") { call ->
            call.user.gameSubjectId = call.long("subjectId")
            call.json.get("unitId")?.takeIf { !it.isJsonNull }?.let { call.user.gameUnits[call.long("subjectId")] = it.asLong }
            null
        }
    }

    /** The day's challenge (type 1: five AP answers): status -1 under way, 0 finished and its XP unclaimed, 1 claimed. */
    private fun dailyChallenges(user: Store.User) = listOf(mapOf("challengeType" to 1, "finish" to user.apAnswers.size.coerceAtMost(5), "all" to 5,
        "status" to when { 1 in user.claimedChallenges -> 1; user.apAnswers.size >= 5 -> 0; else -> -1 }))

    private fun asFlashQuestion(q: Map<String, Any>) = mapOf("question" to q["question"], "options" to q["options"], "type" to 1,
        "answer" to (q["options"] as List<*>)[((q["result"] as List<*>)[0] as Int)])

    /**
     * A two-step tutor for the question: first what it asks, then its worked answer; each step's `answer` is its right
     * option (1-based), and `userAnswers` holds a list per step (`[0]` until answered).
     */
    private fun tutor(store: Store, user: Store.User, question: String): Map<String, Any> {
        val id = store.nextId()
        val answer = Answers.answer(question)
        val tutor = JsonObject().apply {
            addProperty("tutorId", id); addProperty("question", question); addProperty("status", 0); addProperty("currentStep", 0)
            addProperty("createdAt", store.now()); add("userAnswers", jsonTree(listOf(listOf(0), listOf(0))))
            add("steps", jsonTree(listOf(
                mapOf("idx" to 0, "desc" to "What does the question ask?", "answer" to 1, "options" to listOf(question, "Something else"),
                    "rephrases" to emptyList<String>(), "rephrase" to "Read the question again: $question"),
                mapOf("idx" to 1, "desc" to "Work it out.", "answer" to 1, "options" to listOf(answer, Answers.PREFIX + "?"),
                    "rephrases" to emptyList<String>(), "rephrase" to "Work out $question step by step."))))
        }
        user.tutors[id] = tutor
        return mapOf("tutorId" to id, "question" to question)
    }

    private fun rank(store: Store, me: Store.User): Map<String, Any?> {
        val ranked = store.users.values.sortedByDescending { it.exp }.mapIndexed { i, u ->
            mapOf("userId" to u.id, "nickname" to u.profile.get("nickname")?.takeIf { !it.isJsonNull }?.asString, "ranking" to i + 1, "score" to u.exp)
        }
        return mapOf("topRankings" to ranked.take(10), "userRankings" to ranked, "user" to ranked.firstOrNull { it["userId"] == me.id })
    }
}

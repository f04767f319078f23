/*
 * Wraps the app's Retrofit service in one singleton so callers can make backend calls without
 * building headers or multipart bodies themselves. Most methods follow the same steps: get a
 * bearer header from requireAuthorization, wrap the arguments in a request model, call the
 * matching api method and return the response's data field, sometimes cast to a narrower result
 * type. The upload methods build multipart parts from a file path or content Uri and require a 200
 * or 204 status. When the upload_head remote-config flag is on, they also call api.deleteByUrl on
 * the access url, then log the outcome to analytics. createGroupInviteLink turns a callback-based
 * short-link task into a suspend call.
 */
package com.draratec.torralin.common.repository

import android.graphics.BitmapFactory
import android.net.Uri
import app.torralin.api.GptApiService
import app.torralin.api.RetrofitClient
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.ProgressUriRequestBody
import com.draratec.torralin.common.network.model.ApChallengeQuestionsBody
import com.draratec.torralin.common.network.model.ApChallengeSubmitBody
import com.draratec.torralin.common.network.model.ApExerciseBody
import com.draratec.torralin.common.network.model.ApStartChallengeBody
import com.draratec.torralin.common.network.model.ApSubmitBody
import com.draratec.torralin.common.network.model.ClassifyBody
import com.draratec.torralin.common.network.model.CreateStudyGroupBody
import com.draratec.torralin.common.network.model.DeleteFlashCard
import com.draratec.torralin.common.network.model.Feedback
import com.draratec.torralin.common.network.model.FeedbackListResult
import com.draratec.torralin.common.network.model.FlashCardExercise
import com.draratec.torralin.common.network.model.FlashCardExerciseCheck
import com.draratec.torralin.common.network.model.Gpt3dot5Body
import com.draratec.torralin.common.network.model.InSiteMessageResult
import com.draratec.torralin.common.network.model.JoinStudyGroupBody
import com.draratec.torralin.common.network.model.MathOrcResult
import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.network.model.OcrMathRequest
import com.draratec.torralin.common.network.model.PdfParseResult
import com.draratec.torralin.common.network.model.PromptTimer
import com.draratec.torralin.common.network.model.PromptTimerResult
import com.draratec.torralin.common.network.model.SocraticStepBody
import com.draratec.torralin.common.network.model.SocraticStepResult
import com.draratec.torralin.common.network.model.SpeechResult
import com.draratec.torralin.common.network.model.TutorGameBody
import com.draratec.torralin.common.network.model.UserUpdateRequest
import com.draratec.torralin.common.network.request.ChallengeExpBody
import com.draratec.torralin.common.network.request.SummaryRequest
import com.draratec.torralin.common.network.response.BackToSchoolConfig
import com.draratec.torralin.common.network.response.BaseResponse
import com.draratec.torralin.common.network.response.SubscriptionListResponse
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.main.PdfUploader
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import app.model.RelatedQuestionsBody
import app.model.UploadConfig
import app.model.CreateFlashCardResult
import com.draratec.torralin.common.network.model.ApAnswer
import com.draratec.torralin.common.network.model.ApHeart
import com.draratec.torralin.common.network.model.APStatusResult
import com.draratec.torralin.common.network.model.ApChallengeSubmitResult
import com.draratec.torralin.common.network.model.ApExerciseResult
import com.draratec.torralin.common.network.model.ApSubmitResult
import com.draratec.torralin.common.network.model.ChallengeResult
import com.draratec.torralin.common.network.model.CollectExpResult
import com.draratec.torralin.common.network.model.EventRankResult
import com.draratec.torralin.common.network.model.FirstLoginReward
import com.draratec.torralin.common.network.model.FlashCardExerciseCheckResult
import com.draratec.torralin.common.network.model.FlashCardExerciseResult
import com.draratec.torralin.common.network.model.FlashCardsResult
import com.draratec.torralin.common.network.model.FlashCardSetsResult
import com.draratec.torralin.common.network.model.LevelUpResult
import com.draratec.torralin.common.network.model.MathGameResult
import com.draratec.torralin.common.network.model.MathTutor
import com.draratec.torralin.common.network.model.MathTutorHistoryResult
import com.draratec.torralin.common.network.model.SocraticResult
import com.draratec.torralin.common.network.request.FileStatusResult
import com.draratec.torralin.common.network.model.APUnitsResult
import com.draratec.torralin.common.network.model.ApChallengeQuestionsResult
import com.draratec.torralin.common.network.model.ApRankResult
import com.draratec.torralin.common.network.model.ApStartChallenge
import com.draratec.torralin.common.network.model.ClassifyResult
import com.draratec.torralin.common.network.model.ImAuthResponse
import com.draratec.torralin.common.network.model.InSiteMessage
import com.draratec.torralin.common.network.model.JoinStudyGroupResult
import com.draratec.torralin.common.network.model.MathTutorStep
import com.draratec.torralin.common.network.model.SchoolSuggestResult
import com.draratec.torralin.common.network.model.StudyGroupActive
import com.draratec.torralin.common.network.model.UserExtEntity
import com.draratec.torralin.common.network.request.SummaryResult
import com.draratec.torralin.common.network.response.BackToSchool
import app.model.ProductItemEntity
import app.model.RelatedQuestionsResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import shortlink.buildShortLink
import tasks.ContinuationFailureListener
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import java.io.File
import java.util.UUID
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object QuavaRoRepository {

    @JvmField
    val api: GptApiService =
        RetrofitClient.retrofit.create(GptApiService::class.java)

    /**
     * Returns the object itself, so Java callers can reach the singleton through a getter.
     */
    val instance: QuavaRoRepository get() = this

    /**
     * Builds "Bearer " followed by the stored token. runBlocking lets non-suspending code call it,
     * but the calling thread waits until UserManager.getToken returns on the IO dispatcher. Unlike
     * fetchNewUserReward, it makes no blank check and always returns a header string.
     */
    @JvmStatic
    fun requireAuthorization(): String = runBlocking(Dispatchers.IO) {
        "Bearer ${UserManager.getToken()}"
    }

    /**
     * Alias of requireAuthorization, so both names give the same header string.
     */
    @JvmStatic
    fun getAuthorizationHeader(): String = requireAuthorization()

    /** Where a math tutor answer is submitted (api.submitMathTutor's URL, on the base URL). */
    @JvmStatic
    fun requestUrl(): String = "/api/v1/submitMathTutor"

    @JvmStatic
    suspend fun uploadToS3(
        fileKey: String,
        uploadUrl: String,
        filePath: String,
        accessUrl: String,
        formData: Map<*, *>?
    ): LinkedHashMap<String, String> {
        // Forwards to uploadFile with skipConnectivityCheck false, so the access-url check still
        // depends only on the remote flag.
        return uploadFile(
            fileKey,
            uploadUrl,
            filePath,
            accessUrl,
            formData,
            skipConnectivityCheck = false
        )
    }

    /**
     * Uploads one file as multipart form data and returns a map describing the outcome, the same
     * map that is logged. Failure is reported only by throwing a plain Exception, never through
     * the returned map. That happens when the status is not 200 or 204, or when the follow-up
     * check fails, so callers must catch it.
     */
    suspend fun uploadFile(
        fileKey: String,
        uploadUrl: String,
        filePath: String,
        accessUrl: String,
        formData: Map<*, *>?,
        skipConnectivityCheck: Boolean
    ): LinkedHashMap<String, String> {
        val file = FileUtils.getFileByPath(filePath)
        val requestFile = file.asRequestBody("image/*".toMediaType())
        // fileKey is the form field name. The part's file name is a new random UUID each call, so
        // the local file name is never sent.
        val filePart = MultipartBody.Part.createFormData(
            fileKey,
            UUID.randomUUID().toString(),
            requestFile
        )

        // Each extra form entry becomes its own text part. A null formData sends no extra parts.
        val requestParts = hashMapOf<String, RequestBody>().apply {
            for ((key, value) in formData ?: emptyMap<Any?, Any?>()) {
                // Keys are cast to String and a null key becomes an empty name; a key that is not
                // a String makes the cast throw. Values go through toString, so a null value is
                // sent as the text null.
                put(key as String? ?: "", value.toString().toRequestBody("multipart/form-data".toMediaType()))
            }
        }

        // raw() gives the underlying OkHttp response, so its code, message and headers can be read
        // without parsing a body.
        val response = api.uploadToUrl(
            uploadUrl,
            requestParts,
            filePart,
            "close",
        ).raw()

        // Read once per upload. The flag decides both whether the check runs and the upload_head
        // entry ("1" or "0") in the logged map.
        val enabledUploadHead = FirebaseRemoteConfig.getInstance().getBoolean("upload_head")
        // Insertion-ordered, so entries are logged and returned in the order they are put in.
        val responseInfo = linkedMapOf<String, String>()

        responseInfo["upload_code"] = response.code.toString()
        responseInfo["upload_response_header"] = response.headers.toString()
        responseInfo["access_url"] = accessUrl
        responseInfo["upload_message"] = response.message
        responseInfo["upload_head"] = if (enabledUploadHead) "1" else "0"

        // Only 200 and 204 count as success; a 201 or any other 2xx status still throws. The map
        // filled above is not logged on this path.
        if (response.code != 200 && response.code != 204) {
            throw Exception("upload fail")
        }
        // Confirms the uploaded file is reachable at its access url
        if (enabledUploadHead && !skipConnectivityCheck) {
            // execute() runs this check synchronously on whatever thread the coroutine is using.
            val checkResponse = api.deleteByUrl(accessUrl).execute().raw()
            if (!checkResponse.isSuccessful) {
                // Only a failed check adds the code entry, so the upload_check_error event carries
                // the check's status next to the upload's.
                responseInfo["code"] = checkResponse.code.toString()
                AnalyticsReporter.logEvent("upload_check_error", responseInfo, 4)
                throw Exception("upload fail")
            }
        }
        // Reached only when the upload succeeded and the check either passed or was skipped.
        AnalyticsReporter.logEvent("s3_upload", responseInfo, 4)
        return responseInfo
    }

    /**
     * Every field is optional, and any left out are passed as null into UserUpdateRequest.
     */
    @JvmStatic
    suspend fun updateUserInfo(
        grade: Int? = null,
        age: Int? = null,
        subjects: List<Int>? = null,
        avatar: String? = null,
        nickname: String? = null,
        schoolName: String? = null,
        schoolCity: String? = null,
        schoolState: String? = null,
        fs: List<Int>? = null,
        gpa: Double? = null,
        yearOfGrad: Int? = null,
        gender: Int? = null,
        ethnicity: Int? = null,
        ea: String? = null,
    ): Any? {
        val header = requireAuthorization()

        // Arguments are passed by position, so this order must match UserUpdateRequest's
        // constructor.
        val request = UserUpdateRequest(
            grade,
            age,
            subjects,
            avatar,
            nickname,
            schoolName,
            schoolCity,
            schoolState,
            fs,
            gpa,
            yearOfGrad,
            gender,
            ethnicity,
            ea
        )
        // Returns the whole api result, not its data field as most methods here do.
        return api.updateUser(header, request)
    }

    /**
     * Returns the data of the user-ext call as is, so a null data stays null.
     */
    suspend fun getTutorHistory(): UserExtEntity? = api.getUserExtInfo(requireAuthorization()).data

    suspend fun getInSiteMessages(
        page: Int,
        pageSize: Int
    ): List<InSiteMessage> {
        // Casts data to InSiteMessageResult and returns its messages. A null data makes the cast
        // throw rather than give an empty list.
        return (api.getInSiteMessageHistory(
            requireAuthorization(),
            page,
            pageSize
        ).data as InSiteMessageResult).messages
    }

    suspend fun getMathTutor(
        userId: Long?
    ): MathTutor {
        // takeIf turns a userId of 0 into null, so 0 and null reach the api alike. For example, 5
        // is sent as 5 and 0 is sent as null.
        return api.getTutor(requireAuthorization(),
            userId.takeIf { it != 0L }
        ).data
    }

    suspend fun getUserProfile(): InSiteMessageResult? {
        // Returns null with no network call when nobody is logged in.
        val isLoggedIn = UserManager.isLoggedIn()
        if (isLoggedIn.not()) return null
        val header = requireAuthorization()
        // Passes 0L as the second argument to the unread-messages call.
        return api.getUnreadInSiteMessages(header, 0L).data
    }

    suspend fun getSocraticStep(
        code: Int,
        role: Long
    ): MathTutorStep {
        val header = requireAuthorization()
        val request = SocraticStepBody(code, role)
        // Casts data to SocraticStepResult and returns only its mathTutorStep.
        return (api.getTutorExerciseOptions(header, request).data as SocraticStepResult).mathTutorStep
    }

    suspend fun getSocraticStepRequest(
        userId: Long
    ): RelatedQuestionsResult {
        val header = requireAuthorization()

        val request = RelatedQuestionsBody(userId)
        return api.getRelatedQuestions(header, request).data
    }

    suspend fun getSubscriptionOrder(
        page: Int,
        pageSize: Int
    ): MathTutorHistoryResult {
        return api.getMathTutorHistory(
            requireAuthorization(),
            page,
            pageSize
        ).data
    }

    suspend fun getLearningHub(): Any? {
        val header = requireAuthorization()
        return api.getLearningHub(header).data
    }

    suspend fun getSubscriptionFeature(
        id: Long
    ): APUnitsResult {
        return api.getApUnits(requireAuthorization(), id).data
    }

    suspend fun getFeedbackListPage(
        startKey: Int,
        size: Int
    ): List<Feedback> {
        // A null feedbackList becomes an empty list, but a null data still fails at the cast.
        return (api.getFeedbackList(requireAuthorization(), startKey, size).data as FeedbackListResult)
            .feedbackList ?: emptyList()
    }

    suspend fun uploadSpeechAudio(
        fileParName: String,
        filePath: String
    ): String? {
        val file = FileUtils.getFileByPath(filePath)
        // Unlike uploadFile, this goes through the authorized api.uploadSpeech and labels the file
        // audio/mpeg.
        val requestFile = file.asRequestBody("audio/mpeg".toMediaType())
        // The part's file name is the text after the last path separator, or empty when filePath
        // is empty. For example, /a/b/rec.mp3 gives rec.mp3.
        val filePart = MultipartBody.Part.createFormData(
            fileParName, if (StringUtils.isEmpty(filePath)) "" else filePath.substringAfterLast(File.separator),
            requestFile
        )

        // No extra form fields are sent; the map stays empty.
        val requestParts = hashMapOf<String, RequestBody>()
        val response = api.uploadSpeech(
            requireAuthorization(),
            requestParts,
            filePart
        ).data
        // Casts data to SpeechResult and returns only the recognized text.
        return (response as SpeechResult).text
    }

    suspend fun getDeleteFlashCard(
        key: String
    ): ApRankResult {
        return api.getApRank(requireAuthorization(), key).data
    }

    suspend fun getEventRankResult(
        week: String?,
        rankType: Int
    ): EventRankResult {
        // A null week is sent as an empty string.
        return api.fetchPage(requireAuthorization(), week.orEmpty(), rankType).data
    }

    suspend fun collectExp(exp: Int): CollectExpResult {
        // The exp amount is wrapped in ChallengeExpBody and sent with the bearer header.
        return api.collectChallengeExp(requireAuthorization(), ChallengeExpBody(exp)).data
    }

    suspend fun levelUp(): LevelUpResult {
        val header = requireAuthorization()
        return api.upgradeChallenge(header).data
    }

    suspend fun startChallenge(
        id: Long
    ): ApStartChallenge {
        val header = requireAuthorization()
        // The id is wrapped in ApStartChallengeBody.
        val request = ApStartChallengeBody(id)
        return api.startApChallenge(header, request).data
    }

    suspend fun getChallengeQuestions(
        page: Int,
        startId: Long,
        attemptId: Long
    ): ApChallengeQuestionsResult {
        val header = requireAuthorization()
        // The constructor takes startId, page, a fixed 0 and attemptId, an order that differs from
        // this method's parameters.
        val request = ApChallengeQuestionsBody(startId, page, 0, attemptId)
        return api.fetchApChallengeQuestions(header, request).data
    }

    suspend fun submitApChallenge(
        id: Long,
        submissionParts: List<ApAnswer>
    ): ApSubmitResult {
        val header = requireAuthorization()
        val request = ApSubmitBody(id, submissionParts)
        return api.submitAp(header, request).data
    }

    suspend fun submitChallengeAnswers(
        challengeId: Long,
        answers: List<ApAnswer>,
        surrender: Boolean
    ): ApChallengeSubmitResult {
        val header = requireAuthorization()
        // surrender travels in the same body as the answers, so one call covers both finishing and
        // giving up.
        val request = ApChallengeSubmitBody(challengeId, answers, surrender)
        return api.submitApChallengeAnswers(header, request).data
    }

    suspend fun getSummary(
        chatId: String,
        msgId: String,
        role: String
    ): SummaryResult {
        val header = requireAuthorization()
        // SummaryRequest takes chatId, msgId and role in that order.
        val request = SummaryRequest(chatId, msgId, role)
        return api.summarizeChat(header, request).data
    }

    /** Vision (picture) answers come with a plan: fails for a user without one. */
    suspend fun checkVisionAccess() {
        // check throws IllegalStateException with the message above, so callers see an exception
        // rather than a false result.
        check(UserInfoUtils.isCurrentUserVip()) { "vision answers need a plan" }
    }

    suspend fun ocrMath(
        src: String,
        fileUrl: String,
        isGpt4: Boolean
    ): MathOrcResult {
        val header = requireAuthorization()
        // OcrMathRequest takes the model flag first, then src; fileUrl is passed to the api call
        // separately.
        val request = OcrMathRequest(isGpt4, src)
        return api.recognizeMathOcr(header, fileUrl, request).data
    }

    suspend fun getMathQuizExercise(): FlashCardExerciseResult? {
        return api.getDailyExercise(requireAuthorization()).data
    }

    suspend fun getStudyLog(): FlashCardExerciseCheckResult? {
        return api.getDailyExerciseCheck(requireAuthorization()).data
    }

    suspend fun fetchNewUserReward(): BaseResponse<FirstLoginReward> {
        val token = UserManager.getToken()
        // Works without login: a blank token gives a null header instead of "Bearer " with nothing
        // after it. The whole response is returned so callers can read its code as well as its
        // data.
        val header = token.takeIf { token.isNotBlank() }?.let { "Bearer $it" }
        return api.getFirstLoginReward(header)
    }

    suspend fun getChallengeStatus(): Any? {
        return api.getChallengeStatus(requireAuthorization()).data
    }

    suspend fun getHomeFeed(): ChallengeResult? {
        return api.getChallengeFeed(requireAuthorization()).data
    }

    suspend fun joinGroupByCode(
        inviteCode: String
    ): StudyGroupActive? {
        val header = requireAuthorization()
        // inviteCode fills the first JoinStudyGroupBody slot, the one joinStudyGroup fills with
        // chatId. The second slot is null and the third is an empty string.
        return api.activeStudyGroup(
            header,
            JoinStudyGroupBody(inviteCode, null, "")
        ).data
    }

    suspend fun getBackToSchoolConfig(): BackToSchool? {
        // Casts data to BackToSchoolConfig and returns its backToSchool field, which may be null.
        return (api.getBackToSchoolConfig(requireAuthorization()).data as BackToSchoolConfig).backToSchool
    }

    suspend fun getStudyGroups(): ApHeart {
        return api.getApStar(requireAuthorization()).data
    }

    suspend fun getApStatus(): APStatusResult {
        return api.getApStatus(requireAuthorization()).data
    }

    suspend fun getFileStatus(
        courseID: Long
    ): FileStatusResult {
        return api.getFileStatus(requireAuthorization(), courseID).data
    }

    suspend fun classifyText(
        content: String,
        noImg: Boolean
    ): ClassifyResult {
        // ClassifyBody takes the content and the noImg flag in that order.
        return api.classifyChatbot(requireAuthorization(), ClassifyBody(content, noImg)).data
    }

    suspend fun getPromptTimer(
        promptId: String
    ): Long {
        val header = requireAuthorization()
        val request = PromptTimer(promptId)
        // Casts data to PromptTimerResult and returns its promoLeftTime as a Long.
        return (api.reportPromptTimer(header, request).data as PromptTimerResult).promoLeftTime
    }

    suspend fun getFlashCardExercise(
        code: Int
    ): FlashCardExerciseResult {
        return api.submitFlashCardExercise(requireAuthorization(), FlashCardExercise(code)).data
    }

    suspend fun getSubscriptionPlans(): SubscriptionListResponse<ProductItemEntity> {
        val header = requireAuthorization()
        // "android" is passed to the subscription list call so the server can pick the plans for
        // this platform's store.
        val response = api.getSubscriptionList(header, "android")

        // Copies the list-level hideOriginalPrice, promoEnable and promoType onto each item, so an
        // item can be shown on its own. Items are changed in place and the same response is
        // returned. A null data or null list skips the copy.
        response.data?.let { responseData ->
            responseData.list?.forEach { item ->
                item.hideOriginalPrice = responseData.hideOriginalPrice
                item.promoEnable = responseData.promoEnable
                item.promoType = responseData.promoType
            }
        }
        return response
    }

    suspend fun getPromoStatus(
        groupId: Long
    ): FlashCardExerciseResult {
        val header = requireAuthorization()
        return api.getFlashCardExercise(header, groupId).data
    }

    suspend fun classifyContent(
        content: String,
        codeMode: Boolean
    ): ClassifyResult {
        // Same body as classifyText, with codeMode in the second slot, sent to classifyChatV2
        // instead.
        return api.classifyChatV2(requireAuthorization(), ClassifyBody(content, codeMode)).data
    }

    suspend fun sendMessageWithHistory(
        prompt: String,
        chatId: String,
        messageId: Long,
        role: String
    ): CreateFlashCardResult {
        val header = requireAuthorization()
        // Only the prompt is sent, as the single message. chatId, messageId and role travel as
        // separate api arguments.
        val request = Gpt3dot5Body(
            messages = listOf(Message(content = prompt))
        )
        return api.getChatbotFlashCard(header, chatId, messageId, role, request).data
    }

    suspend fun apExercise(
        levelId: Long,
        reset: Boolean
    ): ApExerciseResult {
        return api.getApExercise(
            requireAuthorization(),
            ApExerciseBody(levelId, reset)
        ).data
    }

    suspend fun getMathProblem(
        setId: Int,
        page: Int,
        pageSize: Int
    ): FlashCardsResult {
        // setId, page and pageSize are passed through in the same order to getFlashCardCards.
        return api.getFlashCardCards(
            requireAuthorization(),
            setId,
            page,
            pageSize
        ).data
    }

    suspend fun getUserSettings(): MathGameResult {
        return api.getTutorGameInfo(requireAuthorization()).data
    }

    suspend fun getExerciseStatus(
        subject: Int,
        page: Int
    ): FlashCardSetsResult {
        return api.getFlashCardSets(requireAuthorization(), subject, page).data
    }

    suspend fun suggestSchools(
        msgId: String
    ): SchoolSuggestResult {
        return api.getSchoolRecommendation(requireAuthorization(), msgId).data
    }

    suspend fun checkFlashCardExercise(
        id: Long,
        submissionParts: MutableList<Int>
    ): FlashCardExerciseCheckResult {
        return api.checkFlashCardExercise(
            requireAuthorization(),
            FlashCardExerciseCheck(id, submissionParts)
        ).data
    }

    suspend fun getFeedbackList2(): ImAuthResponse {
        val header = requireAuthorization()
        return api.getImAuth(header).data
    }

    suspend fun uploadImage(filePath: String, size: Long, isOriginal: Boolean): BaseResponse<UploadConfig> {
        // Takes the text after the last dot, but only when that dot comes after the last
        // separator, so a dot in a folder name is ignored. For example, /a/b/photo.jpg gives jpg,
        // /a/b.c/photo gives empty, and an empty path gives empty.
        val extension = if (!StringUtils.isEmpty(filePath)) {
            val dotIndex = filePath.lastIndexOf('.')
            val separatorIndex = filePath.lastIndexOf(File.separator)
            if (dotIndex != -1 && separatorIndex < dotIndex) filePath.substring(dotIndex + 1) else ""
        } else {
            ""
        }
        // The extension is always sent with a leading dot, for example jpg becomes .jpg.
        val keyExtension = ".$extension"

        val header = requireAuthorization()
        val requestBody = hashMapOf<String, Any>(
            "ext" to keyExtension,
            "isOriginal" to isOriginal,
            "size" to size
        )
        // Asks the server for upload details before any bytes are sent. For a file that is not an
        // image, that result is returned untouched.
        val resultData = api.preUploadFile(header, requestBody)
        if (!ImageUtils.isImage(filePath)) {
            return resultData
        }
        val accessUrl = resultData.data.accessUrl ?: ""
        // Appends the image dimensions to the access url
        val options = BitmapFactory.Options()
        // inJustDecodeBounds makes decodeFile read only the image size into outWidth and outHeight
        // without allocating a bitmap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        val uploadData = resultData.data
        val newUrl = accessUrl.toHttpUrl().newBuilder()
        // For example, a 1080 by 720 image adds width=1080 and height=720 to the access url's
        // query.
        newUrl.addQueryParameter("width", options.outWidth.toString())
        newUrl.addQueryParameter("height", options.outHeight.toString())
        // The new url is written back into the same data object, so the returned response carries
        // it.
        uploadData.accessUrl = newUrl.build().toString()
        return resultData
    }

    suspend fun sendGpt3dot5Message(
        chatId: String,
        chatMessage: Message,
        messageStream: Boolean,
        conversationId: Long?,
        senderId: String
    ): FlashCardExerciseResult {
        val header = requireAuthorization()
        // messageStream fills the body's isAiTutor field, and chatMessage is sent as the only
        // message.
        val requestBody = Gpt3dot5Body(
            messages = listOf(chatMessage),
            isAiTutor = messageStream
        )
        return api.getChatbotExercise(header, chatId, conversationId, senderId, requestBody).data
    }

    suspend fun sendOcrResult(
        group: MathOrcResult
    ): SocraticResult {
        val header = requireAuthorization()
        // A missing id becomes 0 and missing content becomes an empty message. The api call gets
        // null for the chat id, then the id and the fixed source "ocr".
        val id = group.id ?: 0L
        val finalAnswerId = group.content ?: ""
        val messages = listOf(Message(content = finalAnswerId))
        val requestBody = Gpt3dot5Body(
            messages = messages,
            isAiTutor = true
        )
        return api.getTutorExercise(header, null, id, "ocr", requestBody).data
    }

    suspend fun getTutorGame(
        time: Int,
        groupId: Long,
        questId: Long
    ): SocraticResult {
        val header = requireAuthorization()
        // TutorGameBody takes groupId, questId, then time, an order that differs from this
        // method's parameters.
        val request = TutorGameBody(groupId, questId, time)
        return api.getTutorGame(header, request).data
    }

    /**
     * Same flow as uploadFile, but the file comes from a content Uri through
     * ProgressUriRequestBody, which is given progressListener, and the caller supplies the part's
     * name. Here the access-url check runs whenever upload_head is on; there is no parameter to
     * skip it.
     */
    suspend fun uploadFileWithProgress(
        fileParName: String,
        fileName: String,
        uploadUrl: String,
        fileUri: Uri,
        accessUrl: String,
        formData: Map<*, *>?,
        progressListener: (Float) -> Unit
    ): LinkedHashMap<String, String> {
        // Used for the text form parts; the file part's type comes from ProgressUriRequestBody.
        val mediaType = "multipart/form-data".toMediaType()
        val requestFile = ProgressUriRequestBody(
            fileUri,
            progressListener
        )
        val bodyPart = MultipartBody.Part.createFormData(fileParName, fileName, requestFile)
        val requestFormData = hashMapOf<String, RequestBody>().apply {
            for ((key, value) in formData ?: emptyMap<Any?, Any?>()) {
                put(key as String? ?: "", value.toString().toRequestBody(mediaType))
            }
        }

        val response = api.uploadToUrl(
            uploadUrl,
            requestFormData,
            bodyPart,
            "close",
        ).raw()

        val enabledUploadHead = FirebaseRemoteConfig.getInstance().getBoolean("upload_head")
        val responseInfo = LinkedHashMap<String, String>()

        responseInfo["upload_code"] = response.code.toString()
        responseInfo["upload_response_header"] = response.headers.toString()
        responseInfo["access_url"] = accessUrl
        responseInfo["upload_message"] = response.message
        responseInfo["upload_head"] = if (enabledUploadHead) "1" else "0"

        if (response.code != 200 && response.code != 204) {
            throw Exception("upload fail")
        }
        if (enabledUploadHead) {
            val checkResponse = api.deleteByUrl(accessUrl).execute().raw()
            if (!checkResponse.isSuccessful) {
                responseInfo["code"] = checkResponse.code.toString()
                AnalyticsReporter.logEvent("upload_check_error", responseInfo, 4)
                throw Exception("upload fail")
            }
        }
        AnalyticsReporter.logEvent("s3_upload", responseInfo, 4)
        return responseInfo
    }

    suspend fun uploadPdf(
        fileParName: String,
        fileName: String,
        fileUri: Uri,
        formData: Map<*, *>?,
        progressListener: PdfUploader.UploadProgressListener
    ): String? {
        val requestFile = ProgressUriRequestBody(fileUri, progressListener)
        // fileName and fileParName come from the caller, unlike uploadFile's random name.
        val bodyPart = MultipartBody.Part.createFormData(fileParName, fileName, requestFile)
        val requestFormData = hashMapOf<String, RequestBody>().apply {
            for ((key, value) in formData ?: emptyMap<Any?, Any?>()) {
                put(key as String? ?: "", value.toString().toRequestBody("multipart/form-data".toMediaType()))
            }
        }

        // Sends the PDF and form fields in one authorized call and returns only the parse id. The
        // cast is to a nullable type, so a null data gives null instead of throwing.
        return (api.parsePdfFile(requireAuthorization(), requestFormData, bodyPart).data as PdfParseResult?)?.id
    }

    suspend fun createStudyGroup(
        chatId: String,
        imId: String
    ): JoinStudyGroupResult {
        val header = requireAuthorization()
        // CreateStudyGroupBody takes chatId, then imId.
        return api.createStudyGroup(header, CreateStudyGroupBody(chatId, imId)).data
    }

    suspend fun joinStudyGroup(
        chatId: String,
        imId: String,
        groupId: String
    ): JoinStudyGroupResult {
        val header = requireAuthorization()
        // chatId, imId and groupId go into JoinStudyGroupBody in that order.
        val request = JoinStudyGroupBody(chatId, imId, groupId)
        return api.joinStudyGroup(header, request).data
    }

    /**
     * Builds an invite url and turns it into a short link through Firebase Dynamic Links,
     * suspending until the task reports back. groupId is always included. roomId comes first when
     * chatId is not empty, and inviter is appended when containsVerificationCode is set. For
     * example, chatId r1, groupId g1 and the flag on give ?roomId=r1&groupId=g1&inviter= followed
     * by the current user id.
     */
    @JvmStatic
    suspend fun createGroupInviteLink(
        groupId: String,
        chatId: String,
        service: String,
        containsVerificationCode: Boolean
    ): String? = suspendCancellableCoroutine { emitter ->
        val baseLink = "https://invite.example"
        val queryUrl = buildString {
            append(baseLink)
            if (chatId.isEmpty()) {
                append("?groupId=")
                append(groupId)
            } else {
                append("?roomId=")
                append(chatId)
                append("&groupId=")
                append(groupId)
            }
        }
        // The inviter is appended with &, which relies on queryUrl already having a ? part, and it
        // always does.
        val builder2 = if (containsVerificationCode) {
            val inviter = UserInfoUtils.getUserId()
            "$queryUrl&inviter=$inviter"
        } else queryUrl

        val link = Uri.parse(builder2)
        // Both listeners are given the continuation, so the call returns only after the short-link
        // task reports success or failure to one of them.
        buildShortLink(FirebaseDynamicLinks.getInstance(), ShortLinkBuilder(link, service))
            .addOnSuccessListener(ShortLinkSuccessListener(emitter)::invoke)
            .addOnFailureListener(ContinuationFailureListener(emitter))
    }

    suspend fun deleteFlashCard(
        id: Int,
        submissionParts: Int
    ): Int {
        val header = requireAuthorization()
        val request = DeleteFlashCard(id, submissionParts)
        // Returns the response's code, not its data, so callers judge success by that number.
        return api.deleteFlashCard(header, request).code
    }
}

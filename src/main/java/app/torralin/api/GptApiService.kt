/*
 * Declares the backend's endpoints for Retrofit. Each method becomes one HTTP request built from
 * its path, its query parameters, the Authorization header the caller passes, and a body
 * serialized by the configured converter. Paths that start with "/" resolve from the root of the
 * base URL's host, while @Url methods take a full address from the caller. Suspend methods
 * returning BaseResponse or SubscriptionListResponse throw on non-2xx statuses and on conversion
 * errors. Methods returning Response hand back any status for the caller to check. Methods
 * returning Call do nothing until the caller executes or enqueues them.
 */
package app.torralin.api

import app.model.RelatedQuestionsBody
import app.model.RelatedQuestionsResult
import app.model.ProductItemEntity
import app.model.UploadConfig
import app.model.CreateFlashCardResult
import embedding.FileEmbeddingRequest
import com.caldazo.learning.entity.DeepGoogleData
import com.draratec.torralin.common.network.model.*
import com.draratec.torralin.common.network.request.ChallengeExpBody
import com.draratec.torralin.common.network.request.CheckOrderParam
import com.draratec.torralin.common.network.request.CreateOrderParam
import com.draratec.torralin.common.network.request.DailySignParam
import com.draratec.torralin.common.network.request.FileStatusResult
import com.draratec.torralin.common.network.request.NewsletterRequest
import com.draratec.torralin.common.network.request.SummaryRequest
import com.draratec.torralin.common.network.request.SummaryResult
import com.draratec.torralin.common.network.request.UserReportParam
import com.draratec.torralin.common.network.response.BackToSchoolConfig
import com.draratec.torralin.common.network.response.BaseResponse
import com.draratec.torralin.common.network.response.FirebaseTokenResponse
import com.draratec.torralin.common.network.response.MessageHintResponse
import com.draratec.torralin.common.network.response.SubscriptionListResponse
import ad.config.model.ConfigResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The backend's main API; every call carries the "Bearer ..." Authorization header it is given. */
interface GptApiService {

    // Chat bot
    @POST("/api/v1/chatbot/exercise")
    suspend fun getChatbotExercise(@Header("Authorization") authorization: String, @Query("chatId") chatId: String, @Query("conversationId") conversationId: Long?, @Query("senderId") senderId: String, @Body body: Gpt3dot5Body): BaseResponse<FlashCardExerciseResult>

    /**
     * Asks the chat bot for flashcards from one message; messageId and role go as query
     * parameters, the conversation content goes in the body.
     */
    @POST("/api/v1/chatbot/flashcard")
    suspend fun getChatbotFlashCard(@Header("Authorization") authorization: String, @Query("chatId") chatId: String, @Query("messageId") messageId: Long, @Query("role") role: String, @Body body: Gpt3dot5Body): BaseResponse<CreateFlashCardResult>

    /**
     * chatId is nullable: Retrofit leaves a null query value out of the URL, so the request then
     * carries only id and src.
     */
    @POST("/api/v1/chatbot/tutor-exercise")
    suspend fun getTutorExercise(@Header("Authorization") authorization: String, @Query("chatId") chatId: String?, @Query("id") id: Long, @Query("src") src: String, @Body body: Gpt3dot5Body): BaseResponse<SocraticResult>

    /**
     * Takes no query parameters; the step to get options for is carried entirely in the
     * SocraticStepBody.
     */
    @POST("/api/v1/chatbot/tutor-exercise-options")
    suspend fun getTutorExerciseOptions(@Header("Authorization") authorization: String, @Body body: SocraticStepBody): BaseResponse<SocraticStepResult>

    /**
     * The data is typed nullable, so a successful reply with no hint is a normal result the caller
     * must handle.
     */
    @GET("/api/v1/getSocraticStepRequest")
    suspend fun getSocraticStepRequest(@Header("Authorization") authorization: String): BaseResponse<MessageHintResponse?>

    /**
     * Returns the summary wrapped in BaseResponse; a non-2xx status throws rather than returning.
     */
    @POST("/api/v1/chatbot/summary")
    suspend fun summarizeChat(@Header("Authorization") authorization: String, @Body body: SummaryRequest): BaseResponse<SummaryResult>

    /**
     * Same body and result types as classifyChatV2; the two differ only in path, so the caller
     * picks the server version by the method it calls.
     */
    @POST("/api/v1/chatbot/classify")
    suspend fun classifyChatbot(@Header("Authorization") authorization: String, @Body body: ClassifyBody): BaseResponse<ClassifyResult>

    /**
     * Second classification path, sharing ClassifyBody and ClassifyResult with classifyChatbot.
     */
    @POST("/api/v1/classifyChatV2")
    suspend fun classifyChatV2(@Header("Authorization") authorization: String, @Body body: ClassifyBody): BaseResponse<ClassifyResult>

    /**
     * The result type comes from the app's own model package, not the common network model.
     */
    @POST("/api/v1/getRelatedQuestions")
    suspend fun getRelatedQuestions(@Header("Authorization") authorization: String, @Body body: RelatedQuestionsBody): BaseResponse<RelatedQuestionsResult>

    /**
     * postConversationMessage, sendConversation and updateUserInfo all POST a
     * ConversationMessageBody to this same path, and none types the reply data (Any?).
     */
    @POST("/api/v1/postConversationMessage")
    suspend fun postConversationMessage(@Header("Authorization") authorization: String, @Body body: ConversationMessageBody): BaseResponse<Any?>

    /**
     * Same request as postConversationMessage; only the method name differs.
     */
    @POST("/api/v1/postConversationMessage")
    suspend fun sendConversation(@Header("Authorization") authorization: String, @Body body: ConversationMessageBody): BaseResponse<Any?>

    /**
     * Same path and body type as postConversationMessage, so what the server does depends only on
     * the body's content.
     */
    @POST("/api/v1/postConversationMessage")
    suspend fun updateUserInfo(@Header("Authorization") authorization: String, @Body body: ConversationMessageBody): BaseResponse<Any?>

    /**
     * The message id goes in the msgId query; null data is a possible successful reply.
     */
    @GET("/api/v1/getDeepLearningData")
    suspend fun getDeepLearningData(@Header("Authorization") authorization: String, @Query("msgId") msgId: String): BaseResponse<DeepGoogleData?>

    @Multipart
    @POST("/api/v1/uploadSearchHtml")
    suspend fun uploadSearchHtml(@Header("Authorization") authorization: String, @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part): BaseResponse<DeepGoogleData>

    /**
     * Same multipart shape as uploadSearchHtml: text fields from partMap plus one file part.
     */
    @Multipart
    @POST("/api/v1/chatbot/speech")
    suspend fun uploadSpeech(@Header("Authorization") authorization: String, @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part): BaseResponse<SpeechResult>

    /**
     * Not suspend: the caller must execute or enqueue the Call and close the returned ResponseBody
     * stream.
     */
    @POST("/api/v1/textToSpeech")
    fun textToSpeech(@Header("Authorization") authorization: String, @Body body: TTSBody): Call<ResponseBody>

    // Files and uploads
    @POST("/api/v1/preUploadFile")
    suspend fun preUploadFile(@Header("Authorization") authorization: String, @Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<UploadConfig>

    /**
     * The absolute url replaces the base URL and no Authorization header is sent. Every status
     * comes back in Response without throwing, so the caller must check isSuccessful. The
     * Connection header is sent with whatever value the caller gives.
     */
    @Multipart
    @POST
    suspend fun uploadToUrl(@Url url: String, @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part, @Header("Connection") connection: String): Response<ResponseBody>

    /**
     * Like uploadToUrl but without the Connection header; the status again comes back in Response
     * without throwing.
     */
    @Multipart
    @POST
    suspend fun uploadFile(@Url url: String, @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part): Response<ResponseBody>

    /**
     * Sends a HEAD request to the given address. Retrofit requires a HEAD method to declare Void,
     * so only the status and headers come back, and the caller runs the Call itself.
     */
    @HEAD
    fun deleteByUrl(@Url url: String): Call<Void>

    /**
     * Multipart upload of one file plus text fields; the reply data is typed nullable.
     */
    @Multipart
    @POST("/api/v1/file/parse")
    suspend fun parsePdfFile(@Header("Authorization") authorization: String, @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part): BaseResponse<PdfParseResult?>

    /**
     * Asks for the status of one file by its numeric id.
     */
    @GET("/api/v1/getFileStatus")
    suspend fun getFileStatus(@Header("Authorization") authorization: String, @Query("id") id: Long): BaseResponse<FileStatusResult>

    /**
     * The request details travel in FileEmbeddingRequest; the reply data is untyped.
     */
    @POST("/api/v1/embedFile")
    suspend fun embedFile(@Header("Authorization") authorization: String, @Body body: FileEmbeddingRequest): BaseResponse<Any?>

    /**
     * The image address goes as the url query parameter, while the OcrMathRequest options go in
     * the body.
     */
    @POST("/api/v1/recognizeMathOcr")
    suspend fun recognizeMathOcr(@Header("Authorization") authorization: String, @Query("url") fileUrl: String, @Body body: OcrMathRequest): BaseResponse<MathOrcResult>

    /**
     * Sends a QrCodeAuth body; the reply data is untyped.
     */
    @POST("/api/v1/sendOcrResult")
    suspend fun sendOcrResult(@Header("Authorization") authorization: String, @Body body: QrCodeAuth): BaseResponse<Any?>

    // User
    @GET("/api/v1/getUserInfo")
    suspend fun getUserInfo(@Header("Authorization") authorization: String): BaseResponse<UserEntity>

    /**
     * Nullable data, so a success without extended info is a normal result.
     */
    @GET("/api/v1/getUserExtInfo")
    suspend fun getUserExtInfo(@Header("Authorization") authorization: String): BaseResponse<UserExtEntity?>

    /**
     * Returns the updated UserEntity, which may be null.
     */
    @POST("/api/v1/updateUser")
    suspend fun updateUser(@Header("Authorization") authorization: String, @Body body: UserUpdateRequest): BaseResponse<UserEntity?>

    /**
     * Sends only the current Authorization header and gets a FirebaseTokenResponse back.
     */
    @POST("/api/v1/refreshToken")
    suspend fun refreshToken(@Header("Authorization") authorization: String): BaseResponse<FirebaseTokenResponse>

    /**
     * Unlike most calls here, sends no Authorization header; everything the server gets is in
     * UserReportParam.
     */
    @POST("/api/v1/reportUser")
    suspend fun reportUser(@Body body: UserReportParam): BaseResponse<Any?>

    /**
     * Header-only POST with no body or query parameters.
     */
    @POST("/api/v1/deleteAccount")
    suspend fun deleteAccount(@Header("Authorization") authorization: String): BaseResponse<Any?>

    /**
     * Header-only POST with no body or query parameters.
     */
    @POST("/api/v1/unregisterEmail")
    suspend fun unregisterEmail(@Header("Authorization") authorization: String): BaseResponse<Any?>

    /**
     * The response type comes from the ad config package.
     */
    @GET("/api/v1/getAbConfig")
    suspend fun getAbConfig(@Header("Authorization") authorization: String): BaseResponse<ConfigResponse>

    @GET("/api/v1/getBackToSchoolConfig")
    suspend fun getBackToSchoolConfig(@Header("Authorization") authorization: String): BaseResponse<BackToSchoolConfig>

    /**
     * Paged by page number: page and pageSize go as query parameters.
     */
    @GET("/api/v1/getInSiteMessageHistory")
    suspend fun getInSiteMessageHistory(@Header("Authorization") authorization: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int): BaseResponse<InSiteMessageResult>

    /**
     * since goes as a Long query parameter; the data may be null.
     */
    @GET("/api/v1/getUnreadInSiteMessages")
    suspend fun getUnreadInSiteMessages(@Header("Authorization") authorization: String, @Query("since") since: Long): BaseResponse<InSiteMessageResult?>

    /**
     * Paged by startKey and size rather than by page number.
     */
    @GET("/api/v1/getFeedbackList")
    suspend fun getFeedbackList(@Header("Authorization") authorization: String, @Query("startKey") startKey: Int, @Query("size") size: Int): BaseResponse<FeedbackListResult>

    /**
     * The full URL comes from the caller and no Authorization header is added, unlike
     * getDeleteFlashCard, which uses the fixed submitFeedback path.
     */
    @POST
    suspend fun submitFeedback(@Url url: String, @Body body: FeedbackBody): BaseResponse<Any?>

    /**
     * Posts a FeedbackBody with the Authorization header to the fixed submitFeedback path.
     */
    @POST("/api/v1/submitFeedback")
    suspend fun getDeleteFlashCard(@Header("Authorization") authorization: String, @Body body: FeedbackBody): BaseResponse<Any?>

    /**
     * The argument named msgId is sent as the keyword query parameter.
     */
    @GET("/api/v1/getSchoolRecommendation")
    suspend fun getSchoolRecommendation(@Header("Authorization") authorization: String, @Query("keyword") msgId: String): BaseResponse<SchoolSuggestResult>

    // Learning hub and AP
    @GET("/api/v1/getLearningHub")
    suspend fun getLearningHub(@Header("Authorization") authorization: String): BaseResponse<LearnHubResult>

    /**
     * The subject whose units are wanted is chosen by the id query parameter.
     */
    @GET("/api/v1/getApUnits")
    suspend fun getApUnits(@Header("Authorization") authorization: String, @Query("id") id: Long): BaseResponse<APUnitsResult>

    @GET("/api/v1/getApStatus")
    suspend fun getApStatus(@Header("Authorization") authorization: String): BaseResponse<APStatusResult>

    @GET("/api/v1/getApStar")
    suspend fun getApStar(@Header("Authorization") authorization: String): BaseResponse<ApHeart>

    /**
     * The ranking is chosen by key; fetchPage takes the same key plus a page index.
     */
    @GET("/api/v1/getApRank")
    suspend fun getApRank(@Header("Authorization") authorization: String, @Query("key") key: String): BaseResponse<ApRankResult>

    /**
     * index selects one page within the ranking named by key.
     */
    @GET("/api/v1/fetchPage")
    suspend fun fetchPage(@Header("Authorization") authorization: String, @Query("key") key: String, @Query("index") index: Int): BaseResponse<EventRankResult>

    @POST("/api/v1/getApExercise")
    suspend fun getApExercise(@Header("Authorization") authorization: String, @Body body: ApExerciseBody): BaseResponse<ApExerciseResult>

    /**
     * Answers are submitted under the /api/v1/ap/ path prefix.
     */
    @POST("/api/v1/ap/submit")
    suspend fun submitAp(@Header("Authorization") authorization: String, @Body body: ApSubmitBody): BaseResponse<ApSubmitResult>

    /**
     * Returns ApStartChallenge; the challenge's questions come from the separate
     * fetchApChallengeQuestions call.
     */
    @POST("/api/v1/startApChallenge")
    suspend fun startApChallenge(@Header("Authorization") authorization: String, @Body body: ApStartChallengeBody): BaseResponse<ApStartChallenge>

    @POST("/api/v1/fetchApChallengeQuestions")
    suspend fun fetchApChallengeQuestions(@Header("Authorization") authorization: String, @Body body: ApChallengeQuestionsBody): BaseResponse<ApChallengeQuestionsResult>

    /**
     * Answers travel in ApChallengeSubmitBody; the graded result comes back as
     * ApChallengeSubmitResult.
     */
    @POST("/api/v1/submitApChallengeAnswers")
    suspend fun submitApChallengeAnswers(@Header("Authorization") authorization: String, @Body body: ApChallengeSubmitBody): BaseResponse<ApChallengeSubmitResult>

    // Challenges
    @GET("/api/v1/getDailyExercise")
    suspend fun getDailyExercise(@Header("Authorization") authorization: String): BaseResponse<FlashCardExerciseResult?>

    /**
     * The check result may be null on success.
     */
    @GET("/api/v1/getDailyExerciseCheck")
    suspend fun getDailyExerciseCheck(@Header("Authorization") authorization: String): BaseResponse<FlashCardExerciseCheckResult?>

    /**
     * The list may be null as well as empty, so a caller checks both.
     */
    @GET("/api/v1/getChallengeStatus")
    suspend fun getChallengeStatus(@Header("Authorization") authorization: String): BaseResponse<List<DailyChallenge>?>

    /**
     * The feed may be null on success.
     */
    @GET("/api/v1/getChallengeFeed")
    suspend fun getChallengeFeed(@Header("Authorization") authorization: String): BaseResponse<ChallengeResult?>

    /**
     * The challenge whose experience is collected is named in ChallengeExpBody.
     */
    @POST("/api/v1/collectChallengeExp")
    suspend fun collectChallengeExp(@Header("Authorization") authorization: String, @Body body: ChallengeExpBody): BaseResponse<CollectExpResult>

    /**
     * Header-only POST; the result is a LevelUpResult.
     */
    @POST("/api/v1/upgradeChallenge")
    suspend fun upgradeChallenge(@Header("Authorization") authorization: String): BaseResponse<LevelUpResult>

    // Flashcards
    @GET("/api/v1/getFlashCardSets")
    suspend fun getFlashCardSets(@Header("Authorization") authorization: String, @Query("subject") subject: Int, @Query("page") page: Int): BaseResponse<FlashCardSetsResult>

    /**
     * setId is an Int here, while getFlashCardExercise takes a Long id.
     */
    @GET("/api/v1/getFlashCardCards")
    suspend fun getFlashCardCards(@Header("Authorization") authorization: String, @Query("setId") setId: Int, @Query("page") page: Int, @Query("pageSize") pageSize: Int): BaseResponse<FlashCardsResult>

    /**
     * The exercise is chosen by the id query parameter.
     */
    @GET("/api/v1/getFlashCardExercise")
    suspend fun getFlashCardExercise(@Header("Authorization") authorization: String, @Query("id") id: Long): BaseResponse<FlashCardExerciseResult>

    /**
     * Submits an exercise and gets a FlashCardExerciseResult back.
     */
    @POST("/api/v1/flashcard/exercise")
    suspend fun submitFlashCardExercise(@Header("Authorization") authorization: String, @Body body: FlashCardExercise): BaseResponse<FlashCardExerciseResult>

    /**
     * The graded outcome comes back as FlashCardExerciseCheckResult.
     */
    @POST("/api/v1/checkFlashCardExercise")
    suspend fun checkFlashCardExercise(@Header("Authorization") authorization: String, @Body body: FlashCardExerciseCheck): BaseResponse<FlashCardExerciseCheckResult>

    /**
     * Challenge variant of checkFlashCardExercise; the reply data is untyped.
     */
    @POST("/api/v1/checkChallengeFlashCardExercise")
    suspend fun checkChallengeFlashCardExercise(@Header("Authorization") token: String, @Body answer: ChallengeFlashCardExerciseCheck): BaseResponse<Any?>

    /**
     * The new set details go in UpdateFlashCardSet; the reply data is untyped.
     */
    @POST("/api/v1/updateFlashCardSet")
    suspend fun updateFlashCardSet(@Header("Authorization") accessToken: String, @Body info: UpdateFlashCardSet): BaseResponse<Any?>

    /**
     * Cards to delete are named in the DeleteFlashCard body.
     */
    @POST("/api/v1/deleteFlashCard")
    suspend fun deleteFlashCard(@Header("Authorization") authorization: String, @Body body: DeleteFlashCard): BaseResponse<Any?>

    /**
     * The set to delete is named in the DeleteFlashCardSet body.
     */
    @POST("/api/v1/deleteFlashCardSet")
    suspend fun deleteFlashCardSet(@Header("Authorization") authorization: String, @Body body: DeleteFlashCardSet): BaseResponse<Any?>

    // Math tutor and games
    @GET("/api/v1/getMathTutorHistory")
    suspend fun getMathTutorHistory(@Header("Authorization") authorization: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int): BaseResponse<MathTutorHistoryResult>

    /** [url] is QuavaRoRepository.requestUrl(); the signed-in user's header goes with it. */
    @POST
    suspend fun submitMathTutor(@Url url: String, @Body body: MathTutorSubmitBody,
        @Header("Authorization") authorization: String = com.draratec.torralin.common.repository.QuavaRoRepository.requireAuthorization()): BaseResponse<Any?>

    /**
     * A null id is left out of the query string altogether.
     */
    @GET("/api/v1/getTutor")
    suspend fun getTutor(@Header("Authorization") authorization: String, @Query("id") id: Long?): BaseResponse<MathTutor>

    /**
     * Returns the same SocraticResult type as getTutorExercise.
     */
    @POST("/api/v1/getTutorGame")
    suspend fun getTutorGame(@Header("Authorization") authorization: String, @Body body: TutorGameBody): BaseResponse<SocraticResult>

    /**
     * Header-only GET returning MathGameResult.
     */
    @GET("/api/v1/getTutorGameInfo")
    suspend fun getTutorGameInfo(@Header("Authorization") authorization: String): BaseResponse<MathGameResult>

    /**
     * The chosen subject travels in UpdateGameSubjectBody.
     */
    @POST("/api/v1/saveGameSubject")
    suspend fun saveGameSubject(@Header("Authorization") authorization: String, @Body body: UpdateGameSubjectBody): BaseResponse<Any?>

    // Study groups
    @POST("/api/v1/createStudyGroup")
    suspend fun createStudyGroup(@Header("Authorization") authorization: String, @Body body: CreateStudyGroupBody): BaseResponse<JoinStudyGroupResult>

    /**
     * Joining returns the same JoinStudyGroupResult that createStudyGroup does.
     */
    @POST("/api/v1/joinStudyGroup")
    suspend fun joinStudyGroup(@Header("Authorization") authorization: String, @Body body: JoinStudyGroupBody): BaseResponse<JoinStudyGroupResult>

    /**
     * Takes the same JoinStudyGroupBody as joinStudyGroup but returns StudyGroupActive.
     */
    @POST("/api/v1/activeStudyGroup")
    suspend fun activeStudyGroup(@Header("Authorization") authorization: String, @Body body: JoinStudyGroupBody): BaseResponse<StudyGroupActive>

    /**
     * The member to remove is named in KickStudyGroupBody.
     */
    @POST("/api/v1/kickStudyGroup")
    suspend fun kickStudyGroup(@Header("Authorization") authorization: String, @Body body: KickStudyGroupBody): BaseResponse<Any?>

    /**
     * The group to delete is named in DeleteStudyGroupBody.
     */
    @POST("/api/v1/deleteStudyGroup")
    suspend fun deleteStudyGroup(@Header("Authorization") authorization: String, @Body body: DeleteStudyGroupBody): BaseResponse<Any?>

    /**
     * Header-only GET returning an ImAuthResponse.
     */
    @GET("/api/v1/getImAuth")
    suspend fun getImAuth(@Header("Authorization") authorization: String): BaseResponse<ImAuthResponse>

    // Tasks and rewards
    @GET("/api/v1/getUserTasks")
    suspend fun getUserTasks(@Header("Authorization") authorization: String, @Query("tzOffset") timezoneOffset: Long): BaseResponse<UserTaskResult>

    /**
     * POST with no body: taskId and tzOffset travel only in the query string.
     */
    @POST("/api/v1/getTaskReward")
    suspend fun getTaskReward(@Header("Authorization") authorization: String, @Query("taskId") taskId: Int, @Query("tzOffset") timeZone: Long): BaseResponse<TaskReward>

    /**
     * Same query-only shape as getTaskReward, with untyped reply data.
     */
    @POST("/api/v1/completeTask")
    suspend fun completeTask(@Header("Authorization") authorization: String, @Query("taskId") taskId: Int, @Query("tzOffset") timeZone: Long): BaseResponse<Any?>

    /**
     * Sign-in details travel in DailySignParam; the reward comes back typed.
     */
    @POST("/api/v1/dailySign")
    suspend fun dailySign(@Header("Authorization") authorization: String, @Body param: DailySignParam): BaseResponse<DailySignReward>

    /**
     * The subscription details go in NewsletterRequest.
     */
    @POST("/api/v1/subscribeNewsletter")
    suspend fun subscribeNewsletter(@Header("Authorization") authorization: String, @Body body: NewsletterRequest): BaseResponse<Any?>

    /**
     * The header is nullable: Retrofit omits a header whose value is null, so the call can be made
     * without one.
     */
    @GET("/api/v1/getFirstLoginReward")
    suspend fun getFirstLoginReward(@Header("Authorization") authorization: String?): BaseResponse<FirstLoginReward>

    /**
     * The timer data goes in PromptTimer, and the result comes back as PromptTimerResult.
     */
    @POST("/api/v1/reportPromptTimer")
    suspend fun reportPromptTimer(@Header("Authorization") authorization: String, @Body body: PromptTimer): BaseResponse<PromptTimerResult>

    // Subscription and orders
    @GET("/api/v1/getSubscriptionList")
    suspend fun getSubscriptionList(@Header("Authorization") authorization: String, @Query("clientType") clientType: String): SubscriptionListResponse<ProductItemEntity>

    /**
     * Returns SubscriptionListResponse directly rather than BaseResponse, as getSubscriptionList
     * does.
     */
    @GET("/api/v1/getSubscriptionPlans")
    suspend fun getSubscriptionPlans(@Header("Authorization") authorization: String): SubscriptionListResponse<ProductItemEntity>

    /**
     * Creates an order from CreateOrderParam; the created order comes back as CreateOrderEntity.
     */
    @POST("/api/v1/createOrder")
    suspend fun createOrder(@Header("Authorization") authorization: String, @Body body: CreateOrderParam): BaseResponse<CreateOrderEntity>

    /**
     * checkOrder and checkInAppOrder take the same CheckOrderParam and return the same
     * CheckOrderEntity; only the path differs.
     */
    @POST("/api/v1/checkOrder")
    suspend fun checkOrder(@Header("Authorization") token: String, @Body request: CheckOrderParam): BaseResponse<CheckOrderEntity>

    @POST("/api/v1/checkInAppOrder")
    suspend fun checkInAppOrder(@Header("Authorization") token: String, @Body request: CheckOrderParam): BaseResponse<CheckOrderEntity>

    /**
     * Header-only GET returning UnSubCheckResponse.
     */
    @GET("/api/v1/checkUnSub")
    suspend fun checkUnSub(@Header("Authorization") authorization: String): BaseResponse<UnSubCheckResponse>
}

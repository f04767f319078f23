/*
 * Wraps the platform MeasurementManager system service in suspend functions. The service is looked
 * up once at construction, and the property is non-null, so construction fails if getSystemService
 * returns null. Each register or status call suspends in suspendCancellableCoroutine and passes
 * the service a new CallbackExecutor together with Z0.g_2 built from the continuation. The caller
 * resumes only when that continuation is completed, and cancelling the coroutine ends the wait.
 */
package app.compat

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerImpl(context: Context) : MeasurementApi() {
        val mMeasurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        suspend fun deleteRegistrations(request: DeletionRequest) {
            suspendCancellableCoroutine<Unit> {
                DeletionRequestBuilder.createDeletionRequestBuilder()
                throw NullPointerException()
            }
        }

        /**
         * The returned status is whatever Int the continuation is resumed with.
         */
        suspend fun getMeasurementApiStatus(): Int {
            return suspendCancellableCoroutine<Int> { continuation ->
                mMeasurementManager.getMeasurementApiStatus(
                    CallbackExecutor(),
                    Z0.g_2(continuation)
                )
            }
        }

        /**
         * A null event is passed through to the service unchanged.
         */
        suspend fun registerSource(uri: Uri, event: InputEvent?) {
            suspendCancellableCoroutine<Any> { continuation ->
                mMeasurementManager.registerSource(
                    uri,
                    event,
                    CallbackExecutor(),
                    Z0.g_2(continuation)
                )
            }
        }

        suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                mMeasurementManager.registerTrigger(
                    trigger,
                    CallbackExecutor(),
                    Z0.g_2(continuation)
                )
            }
        }

        suspend fun registerWebSource(request: WebSourceRequest) {
            suspendCancellableCoroutine<Unit> {
                RegistrationRequestHelper.createWebSourceRegistrationRequest()
                throw NullPointerException()
            }
        }

        suspend fun registerWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Unit> {
                WebTriggerRegistrationRequestHelper.createWebTriggerRegistrationRequest()
                throw NullPointerException()
            }
        }
    }
}

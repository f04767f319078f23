/*
 * Authenticates the audio processors in these options that support it, passing the server URL and
 * token to each one.
 */
package io.livekit.android.audio

fun AudioProcessorOptions.authenticateProcessors(url: String, token: String) {
    // Each processor is checked separately, so one, both or neither may be authenticated.
    if (capturePostProcessor is AuthedAudioProcessorInterface) {
        (capturePostProcessor as AuthedAudioProcessorInterface).authenticate(url, token)
    }
    if (renderPreProcessor is AuthedAudioProcessorInterface) {
        (renderPreProcessor as AuthedAudioProcessorInterface).authenticate(url, token)
    }
}

/*
 * Uploads an image file in two steps and returns the resulting key as a token.
 */
package com.draratec.torralin.common.stat

import com.blankj.utilcode.util.FileUtils
import com.draratec.torralin.common.repository.QuavaRoRepository

object OcrImageUploader {

    suspend fun fetchImageToken(path: String): String {
        // The file's length in bytes is passed as the id for the upload request.
        val id = FileUtils.getLength(path)
        val response = QuavaRoRepository.uploadImage(path, id, true)
        val responseData = response

        val uploadConfig = responseData.data
        val formData = uploadConfig.formData ?: emptyMap()
        val url = uploadConfig.uploadUrl ?: ""
        val keyField = uploadConfig.fileField ?: ""
        // The key is taken from the form field "key" first, then from accessUrl, and is otherwise
        // empty. That same key is sent with the file and returned to the caller.
        val key = formData["key"] ?: uploadConfig.accessUrl ?: ""

        QuavaRoRepository.uploadFile(
            keyField,
            url,
            path,
            key.toString(),
            formData,
            true
        )
        return key.toString()
    }
}

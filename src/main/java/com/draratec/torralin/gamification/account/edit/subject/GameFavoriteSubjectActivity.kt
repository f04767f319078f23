/*
 * Shows the favorite-subject screen, taking subject ids and a level from the activity's extra
 * data, which deserialize builds from a JSON string as SubjectData.
 */
package com.draratec.torralin.gamification.account.edit.subject

import androidx.compose.runtime.Composable
import com.draratec.torralin.common.base.compose.BaseComposeActivity
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import model.SubjectData
import serialization.json

class GameFavoriteSubjectActivity : BaseComposeActivity<Any>() {

    @Composable
    override fun renderContent() {
        // When extraData is null or its subjectIds is null, an empty persistent list is passed
        // instead.
        val data = (extraData as SubjectData?)
            ?.subjectIds
            ?.toImmutableList()
            ?: persistentListOf()
        val level = (extraData as SubjectData?)
            ?.level
            ?: ""
        FavoriteSubjectContent(data, level, null, null)
    }

    override fun deserialize(raw: String?): SubjectData? {
        // Null or empty input and any decoding exception all return null, so renderContent falls
        // back to an empty list and level.
        if (raw.isNullOrEmpty()) return null
        return try {
            json.decodeFromString(SubjectData.serializer(), raw)
        } catch (e: Exception) {
            null
        }
    }
}

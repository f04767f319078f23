/*
 * Collection list view model whose state starts as CollectionListState(0) and which logs a debug
 * line when created.
 */
package com.draratec.torralin.collection.list

import com.draratec.torralin.common.base.BaseKmpViewModel
import logging.AppLogger as Logger
import logging.Severity

class CollectionListViewModel() :
    BaseKmpViewModel<CollectionListState, Any>(CollectionListState(0)) {
    init {
        val logger = Logger.withTag(tag)
        val logTag = logger.tag
        val severity = Severity.Debug
        // The message is only logged when the configured minimum severity admits Debug.
        if (logger.config.minSeverity <= severity) {
            logger.log(logTag, "CollectionListViewModel init", null, severity)
        }
        launch { }
        launch { }
    }
}

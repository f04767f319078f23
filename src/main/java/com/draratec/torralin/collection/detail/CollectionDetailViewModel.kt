/*
 * Holds collection detail screen state, plus a nullable collectionDetail field that starts unset.
 */
package com.draratec.torralin.collection.detail

import com.draratec.torralin.common.base.BaseKmpViewModel
import model.CollectionDetail

class CollectionDetailViewModel(initialState: CollectionDetailState) :
    BaseKmpViewModel<CollectionDetailState, Any>(initialState) {
    var collectionDetail: CollectionDetail? = null
}

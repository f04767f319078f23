package model

import data.CollectionDetailData

/** A bookmarked conversation as its detail shows it: the question and answer texts, in order. */
data class CollectionDetail(val data: CollectionDetailData, val texts: List<String>)

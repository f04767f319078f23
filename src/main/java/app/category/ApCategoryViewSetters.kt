package app.category

import com.draratec.torralin.common.network.model.ApSubject
import com.draratec.torralin.home.hub.ap.list.view.category.ApCategoryView

/** What a tap on a category's expand arrow is handed: the category's id. */
typealias ExpandClickHandler = (Long) -> Unit

// The adapter sets the card's properties in their setter form.
fun ApCategoryView.setCategoryId(id: Long) { categoryId = id }
fun ApCategoryView.setCategoryName(name: String) { categoryName = name }
fun ApCategoryView.setSubjects(list: List<ApSubject>) { subjects = list }
fun ApCategoryView.setExpandClick(click: ExpandClickHandler?) { expandClick = click }

package navigation

/** One tab of the home screen: its pager [position], its stage [id] (4097 Scan ... 4101 Account) and its [name]. */
data class TabItem(val position: Int, val id: Long, val name: String) {
    val stageId: Long get() = id
}

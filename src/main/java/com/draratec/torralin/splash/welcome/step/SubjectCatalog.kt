/*
 * Holds the welcome steps' subject and grade tables and three mutable slots for the user's picks.
 * The two subject lists and allSubjectsItem are built when the object initializes, and the grade
 * list is built only on first use. subjectName and gradeLabel turn ids and grade numbers into
 * localized text through the context from AppContextHolder, and they return an empty string for
 * values they don't know. Because this is a singleton, every caller shares the picks for the life
 * of the process.
 */
package com.draratec.torralin.splash.welcome.step

import appcontext.AppContextHolder
import com.draratec.torralin.home.R
import com.draratec.torralin.strings.R as StringsR

/**
 * Static subject tables for the welcome steps, plus the choices made there. Ids in
 * subjectsWithIds and subjectName agree; getSubjects() lists the grades. orderedSubjects numbers entries by
 * position instead, so its ids must not be looked up in the others.
 */
internal object SubjectCatalog {
    /**
     * Fourteen entries, one for each id from 2 to 15, not in numeric order; id 1 is kept for
     * allSubjectsItem. Every entry here and in the list below passes false as its last argument.
     */
    val subjectsWithIds =
        listOf(
            Subject(
                StringsR.string.install_mathematics,
                R.drawable.ic_tu_mathematics,
                2,
                false
            ),
            Subject(
                StringsR.string.install_biology,
                R.drawable.ic_tu_biology,
                5,
                false
            ),
            Subject(
                StringsR.string.install_history,
                R.drawable.ic_tu_history,
                3,
                false
            ),
            Subject(
                StringsR.string.install_physics,
                R.drawable.ic_tu_physics,
                7,
                false
            ),
            Subject(
                StringsR.string.install_chemistry,
                R.drawable.ic_tu_chemistry,
                6,
                false
            ),
            Subject(
                StringsR.string.install_geography,
                R.drawable.ic_tu_geography,
                10,
                false
            ),
            Subject(
                StringsR.string.install_computers,
                R.drawable.ic_tu_ct,
                13,
                false
            ),
            Subject(
                StringsR.string.install_sat,
                R.drawable.ic_tu_sat,
                9,
                false
            ),
            Subject(
                StringsR.string.install_business,
                R.drawable.ic_tu_business,
                12,
                false
            ),
            Subject(
                StringsR.string.install_english,
                R.drawable.ic_tu_english,
                4,
                false
            ),
            Subject(
                StringsR.string.install_arts,
                R.drawable.ic_tu_arts,
                11,
                false
            ),
            Subject(
                StringsR.string.install_social_studies,
                R.drawable.ic_tu_social_study,
                8,
                false
            ),
            Subject(
                StringsR.string.subjects_physical_education,
                R.drawable.ic_tu_physical_education,
                14,
                false
            ),
            Subject(
                StringsR.string.subjects_foreign_languages,
                R.drawable.ic_tu_foreign_languages,
                15,
                false
            )
        )
    /**
     * Thirteen entries, numbered 1 to 13 in list order, with no SAT entry. Because of this, a
     * number here can name a different subject elsewhere: biology is 2 here, but subjectName(2)
     * gives mathematics. Mathematics is 1 here, but 1 is allSubjectsItem's id.
     */
    val orderedSubjects =
        listOf(
            Subject(
                StringsR.string.install_mathematics,
                R.drawable.ic_tu_mathematics,
                1,
                false
            ),
            Subject(
                StringsR.string.install_biology,
                R.drawable.ic_tu_biology,
                2,
                false
            ),
            Subject(
                StringsR.string.install_history,
                R.drawable.ic_tu_history,
                3,
                false
            ),
            Subject(
                StringsR.string.install_physics,
                R.drawable.ic_tu_physics,
                4,
                false
            ),
            Subject(
                StringsR.string.install_chemistry,
                R.drawable.ic_tu_chemistry,
                5,
                false
            ),
            Subject(
                StringsR.string.install_geography,
                R.drawable.ic_tu_geography,
                6,
                false
            ),
            Subject(
                StringsR.string.install_computers,
                R.drawable.ic_tu_ct,
                7,
                false
            ),
            Subject(
                StringsR.string.install_business,
                R.drawable.ic_tu_business,
                8,
                false
            ),
            Subject(
                StringsR.string.install_english,
                R.drawable.ic_tu_english,
                9,
                false
            ),
            Subject(
                StringsR.string.install_arts,
                R.drawable.ic_tu_arts,
                10,
                false
            ),
            Subject(
                StringsR.string.install_social_studies,
                R.drawable.ic_tu_social_study,
                11,
                false
            ),
            Subject(
                StringsR.string.subjects_physical_education,
                R.drawable.ic_tu_physical_education,
                12,
                false
            ),
            Subject(
                StringsR.string.subjects_foreign_languages,
                R.drawable.ic_tu_foreign_languages,
                13,
                false
            )
        )
    /**
     * Uses id 1, the value that subjectName maps to the all-subjects text; it appears in neither
     * list above.
     */
    val allSubjectsItem =
        Subject(
            StringsR.string.install_all_subjects,
            R.drawable.ic_tu_subjects,
            1,
            false
        )

    /**
     * Process-wide picks that stay null until some caller assigns them. Nothing in this object
     * writes them, so they keep their values until reassigned or until the process ends.
     */
    var userSubjects: UserSubjects? = null
    /**
     * Starts null, so readers must handle a grade that hasn't been chosen.
     */
    var selectedGrade: SelectionItem? = null
    /**
     * Holds any Int or null; nothing here checks it against the ids of subjectsWithIds.
     */
    var selectedSubjectId: Int? = null


    /**
     * Every call returns the same List instance, which the first call builds.
     */
    fun getSubjects() = lazySubjects.value

    /**
     * The grades 1 to 14 (12 school grades, college, university), none selected, allocated only on
     * first use. lazy's default mode is synchronized, so concurrent first calls still build it once.
     */
    private val lazySubjects =
        lazy {
            // it runs from 0 to 13, so the grades are numbered 1 to 14, the same range gradeLabel
            // names; every item gets 0 as its first argument.
            List(14) { SelectionItem(0, it + 1, false) }
        }

    /**
     * Maps an id from subjectsWithIds, or 1 for all subjects, to its text in the current locale.
     * Ids with no branch, such as 0, give an empty string rather than throwing.
     */
    fun subjectName(index: Int): String {
        // Fetched on every call, even when the id ends in the empty-string branch.
        val context = AppContextHolder.getContext()
        return when (index) {
            // 2 means mathematics only in the subjectsWithIds numbering, not in orderedSubjects.
            2 -> context.getString(StringsR.string.install_mathematics)
            5 -> context.getString(StringsR.string.install_biology)
            3 -> context.getString(StringsR.string.install_history)
            7 -> context.getString(StringsR.string.install_physics)
            6 -> context.getString(StringsR.string.install_chemistry)
            10 -> context.getString(StringsR.string.install_geography)
            13 -> context.getString(StringsR.string.install_computers)
            // Id 9 has an entry in subjectsWithIds but none in orderedSubjects.
            9 -> context.getString(StringsR.string.install_sat)
            12 -> context.getString(StringsR.string.install_business)
            4 -> context.getString(StringsR.string.install_english)
            11 -> context.getString(StringsR.string.install_arts)
            8 -> context.getString(StringsR.string.install_social_studies)
            14 -> context.getString(StringsR.string.subjects_physical_education)
            15 -> context.getString(StringsR.string.subjects_foreign_languages)
            // Matches allSubjectsItem, which uses the same string resource.
            1 -> context.getString(StringsR.string.install_all_subjects)
            else -> ""
        }
    }

    // Grades 1-12 come back as the bare number when isRaw is set; 13 and 14 are college and university.
    fun gradeLabel(index: Int, isRaw: Boolean): String =
        when (index) {
            // Grade 3, for example, returns "3" when isRaw is true, and otherwise install_grade
            // formatted with "3" as its argument. The context is fetched only on the non-raw path.
            1 -> if (isRaw) "1" else AppContextHolder.getContext().getString(StringsR.string.install_grade, "1")
            2 -> if (isRaw) "2" else AppContextHolder.getContext().getString(StringsR.string.install_grade, "2")
            3 -> if (isRaw) "3" else AppContextHolder.getContext().getString(StringsR.string.install_grade, "3")
            4 -> if (isRaw) "4" else AppContextHolder.getContext().getString(StringsR.string.install_grade, "4")
            5 -> if (isRaw) "5" else AppContextHolder.getContext().getString(StringsR.string.install_grade, "5")
            6 -> if (isRaw) "6" else AppContextHolder.getContext().getString(StringsR.string.install_grade, "6")
            7 -> if (isRaw) "7" else AppContextHolder.getContext().getString(StringsR.string.install_grade, "7")
            8 -> if (isRaw) "8" else AppContextHolder.getContext().getString(StringsR.string.install_grade, "8")
            9 -> if (isRaw) "9" else AppContextHolder.getContext().getString(StringsR.string.install_grade, "9")
            10 -> if (isRaw) "10" else AppContextHolder.getContext().getString(StringsR.string.install_grade, "10")
            11 -> if (isRaw) "11" else AppContextHolder.getContext().getString(StringsR.string.install_grade, "11")
            12 -> if (isRaw) "12" else AppContextHolder.getContext().getString(StringsR.string.install_grade, "12")
            // 13 and 14 ignore isRaw, so they return localized text even to raw callers. Values
            // outside 1 to 14, such as 0 or 15, fall through to the empty string.
            13 ->
                AppContextHolder.getContext().getString(StringsR.string.install_college)

            14 ->
                AppContextHolder.getContext().getString(StringsR.string.install_university)

            else -> ""
        }
}

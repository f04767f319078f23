/*
 * Shared lists of bracketed markers: stepTags holds the opening and closing marker for each of
 * four sections, and summaryTags holds only the four opening ones.
 */
package com.draratec.torralin.home.ask.advancelearning;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class AdvanceLearningTags {

    /**
     * Both lists are static and mutable, so a change made through either one is seen by every
     * user.
     */
    public static final ArrayList<String> stepTags = CollectionsKt.arrayListOf("[@step@]", "[@/step@]", "[@answer@]", "[@/answer@]", "[@concept@]", "[@/concept@]", "[@similar_questions@]", "[@/similar_questions@]");

    public static final ArrayList<String> summaryTags = CollectionsKt.arrayListOf("[@step@]", "[@answer@]", "[@concept@]", "[@similar_questions@]");
}

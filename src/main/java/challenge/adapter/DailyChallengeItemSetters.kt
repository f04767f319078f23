/*
 * Adds one setX function for each DailyChallengeItem property. Each one only assigns its value,
 * with no check or other effect, for callers that use function form instead of property
 * assignment.
 */
package challenge.adapter

import com.draratec.torralin.home.challenge.view.daily.DailyChallengeItem

// The daily challenge rows set their item's properties in their setter form.
fun DailyChallengeItem.setProgress(value: Pair<Int, Int>) { progress = value }
fun DailyChallengeItem.setStatus(value: Int) { status = value }
fun DailyChallengeItem.setName(value: String) { name = value }
fun DailyChallengeItem.setIcon(value: Int) { icon = value }
fun DailyChallengeItem.setProgressDrawable(value: Int) { progressDrawable = value }
fun DailyChallengeItem.setChallengeId(value: Int) { challengeId = value }
fun DailyChallengeItem.setClick(value: (Int, Int) -> Unit) { click = value }

/*
 * Builds the explanation screen in code from the APEntity in the intent: a heading, the question
 * text and one line per option, all inside a ScrollView. startH5Activity starts it with the entity
 * as its only extra.
 */
package com.draratec.torralin.home.hub.ap.question

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.IntentCompat
import com.caldazo.ap.entity.APEntity
import com.draratec.torralin.strings.R

/** The explanation of an answered AP question: the question, then each option with the right one marked. */
class ApExplainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entity = IntentCompat.getParcelableExtra(intent, EXTRA_ENTITY, APEntity::class.java)
        // 16 dp in pixels, e.g. 32 px at density 2.0.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        column.addView(TextView(this).apply { text = getString(R.string.ap_explain); textSize = 20f })
        // A missing entity or question leaves this line empty rather than failing.
        column.addView(TextView(this).apply { text = entity?.question.orEmpty(); textSize = 16f })
        entity?.options.orEmpty().forEach { option ->
            val mark = if (option.index == entity?.answer) "\u2713 " else "  "
            column.addView(TextView(this).apply { text = mark + option.content.orEmpty(); textSize = 16f })
        }
        setContentView(ScrollView(this).apply {
            // The column spans the width and wraps its height, so the ScrollView can scroll it
            // when the options run long.
            addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
    }

    companion object {
        const val EXTRA_ENTITY = "extra_ap_entity"

        fun startH5Activity(context: Context, entity: APEntity?) {
            context.startActivity(Intent(context, ApExplainActivity::class.java).putExtra(EXTRA_ENTITY, entity))
        }
    }
}

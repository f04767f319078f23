/*
 * Developer screen that lists every GrowthBook feature with its evaluated value and lets the user
 * filter the list by name. On first composition a one-shot effect reads the feature keys from the
 * SDK, evaluates each through featureClient, and turns the results into text with
 * formatFeatureValue, which walks arrays and JSON objects recursively. The pairs go into a
 * snapshot state list, so adding them recomposes the screen. The search field's text filters that
 * list case-insensitively on each recomposition, and submitting a search collapses the bar. The
 * back icon finishes the activity.
 */
package com.draratec.torralin.home.account.developer

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopSearchBar
import androidx.compose.material3.rememberSearchBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.draratec.torralin.common.R
import com.draratec.torralin.common.base.compose.BaseComposeActivity
import featureflag.featureClient
import com.sdk.growthbook.model.GBArray
import com.sdk.growthbook.model.GBBoolean
import com.sdk.growthbook.model.GBFeatureResult
import com.sdk.growthbook.model.GBValue
import com.sdk.growthbook.model.GBNull
import com.sdk.growthbook.model.GBNumber
import com.sdk.growthbook.model.GBJson
import com.sdk.growthbook.model.GBString
import kotlinx.coroutines.launch

class GrowthBookDebugActivity : BaseComposeActivity<Any>() {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun renderContent() {
        // Holds key and formatted-value pairs. The effect below fills it once and nothing clears
        // it, while remember keeps it across recompositions.
        val featureList = remember { mutableStateListOf<Pair<String, String>>() }
        val searchBarState = rememberSearchBarState()
        val textFieldState = rememberTextFieldState()
        val scope = rememberCoroutineScope()
        // 获取 GrowthBook 数据并显示
        LaunchedEffect(Unit) {
            // LinkedHashMap keeps the order in which getFeatures yields the keys, so the list
            // shows features in that same order.
            val results = LinkedHashMap<String, GBFeatureResult>()
            for (entry in featureClient().sdk.getFeatures().entries) {
                // Each key is evaluated rather than read from its raw definition, so the value
                // shown is what this client's evaluation returns.
                results[entry.key] = featureClient().evaluate(entry.key)
            }
            // The Unit key runs this only on first composition, so later flag changes are not
            // reflected until the screen is reopened. Because strings lose their quotes in
            // formatFeatureValue, a GBString "true" and a GBBoolean true both appear as "key :
            // true".
            featureList.addAll(results.map { (key, result) -> Pair(key, formatFeatureValue(result.gbValue ?: GBNull)) })
        }
        // Filtering runs inside the content lambda. Typing re-reads textFieldState and recomputes
        // filtered without changing featureList.
        Scaffold(
            topBar = {
                TopSearchBar(
                    state = searchBarState,
                    inputField = {
                        SearchBarDefaults.InputField(
                            textFieldState = textFieldState,
                            searchBarState = searchBarState,
                            onSearch = { scope.launch { resetSearchBarOffset(searchBarState) } },
                            placeholder = { Text("GrowthBook Debug") },
                            leadingIcon = {
                                IconButton(onClick = { finish() }) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_icon_back),
                                        contentDescription = "Back",
                                    )
                                }
                            }
                        )
                    }
                )
            },
            content = { padding ->
                // 特性列表
                val filtered = featureList.filter { it.first.contains(textFieldState.text, ignoreCase = true) }
                LazyColumn(modifier = Modifier.padding(padding)) {
                    // Feature keys serve as the item keys. They come from a map, so they are
                    // unique, which LazyColumn requires.
                    items(filtered, key = { it.first }) { (label, content) ->
                        Text(
                            text = "$label : $content",
                            modifier = Modifier.padding(16.dp)
                        )
                    }
                }
            }
        )
    }

    // 递归解析 GBValue 类型
    fun formatFeatureValue(p: GBValue): String {
        // Strings are not quoted: an GBJson mapping a to GBString "x" renders as "{a: x}",
        // and a string "null" looks like GBNull.
        return when (p) {
            is GBNull -> "null"
            is GBBoolean -> p.value.toString()
            is GBString -> p.value
            is GBNumber -> p.value.toString()
            is GBArray -> p.joinToString(prefix = "[", postfix = "]") { formatFeatureValue(it) }
            is GBJson -> p.entries.joinToString(prefix = "{", postfix = "}") { (key, value) ->
                "$key: ${formatFeatureValue(value)}"
            }
            else -> "Unknown"
        }
    }
}

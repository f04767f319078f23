/*
 * Sets a SearchBar's handwriting bounds offsets, with f as left, f2 as right, and zero top and
 * bottom.
 */
package app.compat;

import com.google.android.material.search.SearchBar;

public final class SearchBarHandwritingUtils {
    public static void applyHandwritingOffsets(SearchBar searchBar, float f, float f2) {
        searchBar.setHandwritingBoundsOffsets(f, 0.0f, f2, 0.0f);
    }
}

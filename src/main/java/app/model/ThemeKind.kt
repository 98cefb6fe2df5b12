package app.model

import app.theme.init.InstantSearchEntity

/**
 * A row of the instant-search engine list (FindMoreDialog); HOME, INSTANT and JOB are the engines
 * seeded when the list first opens.
 */
data class ThemeKind(val name: String, val title: String, val url: String, val enabled: Boolean) {
    companion object {
        @JvmField
        val HOME = ThemeKind("Web", "Search the web", "https://duckduckgo.com/?q=\$s", true)

        @JvmField
        val INSTANT = ThemeKind("Wikipedia", "Search Wikipedia", "https://en.wikipedia.org/w/index.php?search=\$s", true)

        @JvmField
        val JOB = ThemeKind("Maps", "Search a place", "https://www.openstreetmap.org/search?query=\$s", true)

        @JvmStatic
        fun of(entity: InstantSearchEntity) = ThemeKind(entity.name, entity.description, entity.url, entity.selected)
    }
}

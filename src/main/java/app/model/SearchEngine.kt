package app.model

import app.theme.init.InstantSearchEntity

/**
 * A row of the instant-search engine list (FindMoreDialog); WEB, WIKIPEDIA and MAPS are the engines
 * seeded when the list first opens.
 */
data class SearchEngine(val name: String, val title: String, val url: String, val enabled: Boolean) {
    companion object {
        @JvmField
        val WEB = SearchEngine("Web", "Search the web", "https://duckduckgo.com/?q=\$s", true)

        @JvmField
        val WIKIPEDIA = SearchEngine("Wikipedia", "Search Wikipedia", "https://en.wikipedia.org/w/index.php?search=\$s", true)

        @JvmField
        val MAPS = SearchEngine("Maps", "Search a place", "https://www.openstreetmap.org/search?query=\$s", true)

        @JvmStatic
        fun of(entity: InstantSearchEntity) = SearchEngine(entity.name, entity.description, entity.url, entity.selected)
    }
}

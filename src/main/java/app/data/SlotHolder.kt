package app.data

/**
 * One holder whose five slots mean different things per kind; kind 4 is the home console panel's
 * binding (container, icon, recycler view, title, divider). The library kinds stay out of the
 * build (SlotHolderLibraryKinds.kt).
 */
class SlotHolder(
    var first: Any?,
    var second: Any?,
    var third: Any?,
    var fourth: Any?,
    var fifth: Any?,
    val kind: Int
)

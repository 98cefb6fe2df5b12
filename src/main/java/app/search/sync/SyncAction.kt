package app.search.sync

/** The instant-search editor's mode (its "state" argument). */
enum class SyncAction { CREATE, UPDATE }

package app.memory

/** Hands one memory sample to the presenter's listener on the main thread. */
class UsageReportRunnable(
    private val presenter: ChartPresenter,
    private val total: Long,
    private val available: Long,
    private val usage: Float
) : Runnable {
    override fun run() {
        // The listener is read when this runs, so nothing happens once destroy has cleared it.
        presenter.listener?.onUsage(total, available, usage)
    }
}

package callbacks;

import app.memory.ChartPresenter;
import app.widget2.MemoryChartCard;
import aris.hacker.launcher.view.progress.LineProgressView;

/** Shows each memory sample on the memory chart card: used of total MB, the usage line and its bar. */
public final class ChartListenerImpl implements ChartPresenter.UsageListener {
    public final MemoryChartCard card;

    public ChartListenerImpl(MemoryChartCard card) {
        this.card = card;
    }

    @Override
    public void onUsage(long total, long available, float usage) {
        // Shifting right by 20 turns bytes into whole MB, truncated. For example, a total of
        // 8589934592 with 3221225472 available shows "5120 / 8192 MB".
        card.memoryTv.setText(((total - available) >> 20) + " / " + (total >> 20) + " MB");
        card.infoTv.setText("MEMORY USAGE " + usage + "%");
        // The usage is truncated for the line, so 62.7 animates to 62.
        LineProgressView.animateTo(card.progressView, (int) usage);
    }
}

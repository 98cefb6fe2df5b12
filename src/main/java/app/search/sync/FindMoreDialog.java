package app.search.sync;

import androidx.fragment.app.DialogFragment;

/** "Search all": the list of every instant-search engine. */
public final class FindMoreDialog extends DialogFragment {
}

package app.search.sync;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.Bb;

import app.data.Website;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/** Interim: the shortcut form. Owner: db (instant search). */
public class WebsiteEditFragment extends Fragment implements CoroutineScope {
    public Bb binding;
    public Website editingWebsite;

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain();
    }
}

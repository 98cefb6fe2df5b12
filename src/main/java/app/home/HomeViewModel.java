/*
 * ViewModel holding the home screen's instant search entries and console state. It builds two
 * LiveData lists from the instant_search table, one for selected rows and one for unselected rows.
 * Room's invalidation tracker re-runs each query whenever the table changes, and the rows are then
 * mapped through InstantSearchItemMapper. It also seeds the console text size from preferences and
 * keeps an in-memory list of console lines and a search cache keyed by string.
 */
package app.home;

import aris.hacker.launcher.R;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.App;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.item.ListItem;
import app.prefs.Prefs;
import app.theme.init.InstantSearchDao;
import app.theme.init.InstantSearchQueryTask;
import aris.hacker.launcher.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class HomeViewModel extends ViewModel {
    /**
     * ConcurrentHashMap allows reads and writes from several threads at once.
     */
    public ConcurrentHashMap<String, List<ListItem>> searchCache = new ConcurrentHashMap<>();
    public final LiveData selectedItems;
    public final LiveData unselectedItems;
    public final MutableLiveData textSize;
    public final ArrayList consoleLines;

    public HomeViewModel() {
        InstantSearchDao selectedDao = AppDatabase.getInstance().getInstantSearchDao();
        RoomSQLiteQuery selectedQuery = RoomSQLiteQuery.acquire("SELECT * FROM instant_search WHERE selected = 1", 0);
        // createLiveData watches instant_search and re-runs the query on every change; false runs
        // the query outside a transaction. The mapper then turns each new row list into converted
        // items.
        selectedItems = Transformations.map(((RoomDatabase) selectedDao.database).getInvalidationTracker().createLiveData(new String[]{"instant_search"}, false, new InstantSearchQueryTask(selectedDao, selectedQuery, 1)), InstantSearchItemMapper.selectedMapper::invoke);

        InstantSearchDao unselectedDao = AppDatabase.getInstance().getInstantSearchDao();
        RoomSQLiteQuery unselectedQuery = RoomSQLiteQuery.acquire("SELECT * FROM instant_search WHERE selected = 0", 0);
        unselectedItems = Transformations.map(((RoomDatabase) unselectedDao.database).getInvalidationTracker().createLiveData(new String[]{"instant_search"}, false, new InstantSearchQueryTask(unselectedDao, unselectedQuery, 2)), InstantSearchItemMapper.unselectedMapper::invoke);

        SharedPreferences preferences = Prefs.get();
        Context context = App.instance;
        // The saved size is used when present; otherwise the default comes from the integer
        // resource. DialogClickListener writes the same key.
        Integer textSize = preferences.getInt("console_text_size", context.getResources().getInteger(R.integer.default_console_text_size));
        this.textSize = new MutableLiveData(textSize);
        this.consoleLines = new ArrayList<>();
    }
}

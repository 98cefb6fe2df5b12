package app.feed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the remote theme collection, which cannot be reached here. It serves the theme
 * documents of a local file (a JSON array of documents, or one document) or of every *.json file in
 * a folder, a page of PAGE_SIZE documents at a time, in the file order. It reads on a worker thread
 * and answers on the main thread; a missing path or an unreadable file is a failure.
 */
public final class ThemeFeed {
    private ThemeFeed() {
    }

    public static final int PAGE_SIZE = 12;

    /** Serves page (from 0) of the documents; past the last one the page is empty. */
    public static void get(String path, int page, Function1<List<JSONObject>, ?> onSuccess, Function1<Exception, ?> onFailure) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                List<JSONObject> all = read(path);
                List<JSONObject> documents = new ArrayList<>(all.subList(Math.min(page * PAGE_SIZE, all.size()),
                        Math.min((page + 1) * PAGE_SIZE, all.size())));
                main.post(() -> onSuccess.invoke(documents));
            } catch (Exception e) {
                main.post(() -> onFailure.invoke(e));
            }
        }).start();
    }

    static List<JSONObject> read(String path) throws Exception {
        if (path == null || path.isEmpty()) {
            throw new IllegalStateException("no theme feed set");
        }
        File source = new File(path);
        List<JSONObject> documents = new ArrayList<>();
        if (source.isDirectory()) {
            File[] files = source.listFiles((dir, name) -> name.endsWith(".json"));
            Arrays.sort(files);
            for (File file : files) {
                addDocuments(file, documents);
            }
        } else {
            addDocuments(source, documents);
        }
        return documents;
    }

    private static void addDocuments(File file, List<JSONObject> documents) throws Exception {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        if (text.startsWith("[")) {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                documents.add(array.getJSONObject(i));
            }
        } else {
            documents.add(new JSONObject(text));
        }
    }
}

/*
 * Keeps recent search keywords as one newline-joined string; getHistory splits it into a fresh
 * list, and add rewrites it with the keyword in front, its earlier copy dropped and the list cut
 * to MAX.
 */
package history;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The web searches made, newest first, without repeats, up to ten.
 */
public class SearchHistoryStore {
    private static final int MAX = 10;
    private static final String KEY = "history";
    private static SearchHistoryStore instance;
    private final SharedPreferences prefs;

    private SearchHistoryStore(Context context) {
        // The application context is kept so the singleton does not hold the activity that first
        // asked for it.
        prefs = context.getApplicationContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static synchronized SearchHistoryStore getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryStore(context);
        }
        return instance;
    }

    public List<String> getHistory() {
        String saved = prefs.getString(KEY, "");
        return TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    public void add(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Newline is the separator in the stored string, so one inside a keyword would split it
        // into two entries.
        String clean = keyword.replace('\n', ' ');
        List<String> history = getHistory();
        // Removing the earlier copy first keeps entries unique: with [a, b, c], adding b gives [b,
        // a, c].
        history.remove(clean);
        history.add(0, clean);
        while (history.size() > MAX) {
            history.remove(history.size() - 1);
        }
        prefs.edit().putString(KEY, TextUtils.join("\n", history)).apply();
    }
}

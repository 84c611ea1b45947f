/*
 * Implements Preferences on Android SharedPreferences. Writes go through one editor and end with
 * apply, and values are dispatched by their runtime type in writeValue. Reads map a ValueType to
 * the matching typed getter with fixed defaults in getValue. getDefault and getNamed share one
 * static instance, created lazily under LOCK and the class monitor.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SharedPreferencesStore implements Preferences {
    public static final String PREFS_NAME = "shared_preferences";//设置默认值文件名
    public static final Object LOCK = new Object();//单例锁，保证线程安全
    public static Preferences instance;//SharedPreferencesStore 的实例

    public SharedPreferences preferences;

    /**
     * Opens the file named by PREFS_NAME.
     */
    public SharedPreferencesStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferencesStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Preferences getDefault(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                initInstance(context, PREFS_NAME);
            }
        }
        return instance;
    }

    /**
     * The name is used only if no shared instance exists yet; after that the existing instance is
     * returned.
     */
    public static Preferences getNamed(Context context, String name) {
        synchronized (LOCK) {
            if (instance == null) {
                initInstance(context, name);
            }
        }
        return instance;
    }

    /**
     * Checks again under the class monitor, so only the first caller creates the instance.
     */
    public synchronized static void initInstance(Context context, String name) {
        if (instance == null) {
            instance = new SharedPreferencesStore(context, name);
        }
    }

    /**
     * Values of types that writeValue does not handle are silently skipped, though apply still
     * runs.
     */
    @Override
    public <T> void put(String key, T value) {
        SharedPreferences.Editor editor = preferences.edit();
        writeValue(editor, key, value);
        editor.apply();
    }

    @Override
    public long getLong(String key) {
        // A missing key yields -1, and a key that holds another type makes SharedPreferences throw
        // ClassCastException.
        return get(key, ValueType.LONG);
    }

    @Override
    public <T> T get(String key, ValueType type) {
        return (T) getValue(key, type);
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public void putStringListSorted(String key, List<String> value, Comparator<String> comparator) {
        // The TreeSet drops entries that the comparator finds equal, so ["b", "a", "b"] is stored
        // as {a, b}.
        TreeSet<String> set = new TreeSet<>(comparator);
        for (String val : value) {
            set.add(val);
        }
        preferences.edit().putStringSet(key, set).apply();
    }

    @Override
    public void putStringList(String key, List<String> value) {
        putStringListSorted(key, value, new StringComparator());
    }


    @Override
    public List<String> getStringList(String key) {
        final List<String> list = new ArrayList<>();

        // The key must hold a string set: for a missing key, get returns null and this loop throws
        // NullPointerException.
        Set<String> set = get(key, ValueType.STRING_SET);
        for (String val : set) {
            list.add(val);
        }
        return list;
    }

    @Override
    public void removeKeys(List<String> keys) {
        // All keys are removed in one editor and one apply.
        SharedPreferences.Editor editor = preferences.edit();

        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    @Override
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    @Override
    public boolean getBoolean(String key) {
        // A missing key yields false here, null for getString and -1 for getInt.
        return get(key, ValueType.BOOLEAN);
    }

    @Override
    public String getString(String key) {
        return get(key, ValueType.STRING);
    }

    @Override
    public int getInt(String key) {
        return get(key, ValueType.INTEGER);
    }

    @Override
    public void removeKeys(String[] keys) {
        removeKeys(Arrays.asList(keys));
    }

    @Override
    public Set<String> getStringSet(String key) {
        return get(key, ValueType.STRING_SET);
    }

    @Override
    public float getFloat(String key) {
        return get(key, ValueType.FLOAT);
    }


    /**
     * Defaults are -1 for numbers, false for booleans and null otherwise, so a stored -1 cannot be
     * told from a missing key without contains.
     */
    public final Object getValue(String key, ValueType type) {
        switch (type) {
            case INTEGER:
                return preferences.getInt(key, -1);
            case FLOAT:
                return preferences.getFloat(key, -1);
            case BOOLEAN:
                return preferences.getBoolean(key, false);
            case LONG:
                return preferences.getLong(key, -1);
            case STRING:
                return preferences.getString(key, null);
            case STRING_SET:
                return preferences.getStringSet(key, null);
            default:
                return null;
        }
    }

    //将数据存入文件
    public final void writeValue(SharedPreferences.Editor editor, String key, Object value) {
        // A null key is skipped without any error.
        if (key == null)
            return;
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set<?>) {
            // The cast is unchecked, so a set with elements that are not Strings is stored as
            // given.
            editor.putStringSet(key, (Set<String>) value);
        } else if (value instanceof String) {
            editor.putString(key, String.valueOf(value));
        }
    }

    /**
     * Uses String natural order by UTF-16 code units, so "B" sorts before "a".
     */
    public class StringComparator implements Comparator<String> {

        @Override
        public int compare(String left, String right) {
            return left.compareTo(right);
        }
    }

    //将数据存入文件
    @Override
    public <T> void putAll(Map<String, T> data) {
        // All entries share one editor and are applied together at the end.
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, T> entry : data.entrySet()) {
            writeValue(editor, entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }


}

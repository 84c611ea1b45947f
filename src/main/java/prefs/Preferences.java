/*
 * Defines the contract for a typed key-value store, and FACTORY hands out SharedPreferencesStore
 * implementations of it. Typed reads go through get with a ValueType that picks which stored type
 * to read.
 */
package prefs;

import android.content.Context;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Preferences {
    public static final PreferencesFactory FACTORY = new PreferencesFactory();

    public <T> void put(String key, T value);

    public long getLong(String key);

    /**
     * The caller's T must match the type that type selects, or the cast fails where the value is
     * used.
     */
    public <T> T get(String key, ValueType type);

    public void clear();

    boolean contains(String key);

    void putStringListSorted(String key, List<String> value, Comparator<String> comparator);

    void putStringList(String key, List<String> value);

    List<String> getStringList(String key);

    void removeKeys(List<String> keys);

    Map<String, ?> getAll();

    boolean getBoolean(String key);

    String getString(String key);

    int getInt(String key);

    void removeKeys(String[] keys);

    Set<String> getStringSet(String key);

    float getFloat(String key);

    <T> void putAll(Map<String, T> data);

    void remove(String key);


    /**
     * getDefault and getNamed both return the single shared store, which is built with whichever
     * name is passed first; create always builds a new, unshared store for the given name.
     */
    static class PreferencesFactory {
        public Preferences getDefault(Context context) {
            return SharedPreferencesStore.getDefault(context);
        }

        public Preferences getNamed(Context context, String name) {
            return SharedPreferencesStore.getNamed(context, name);
        }

        public Preferences create(Context context, String name) {
            return new SharedPreferencesStore(context, name);
        }

    }

    public static enum ValueType {
        INTEGER, LONG, BOOLEAN, FLOAT, STRING, STRING_SET;
        /**
         * Returns a new array on each call, in declaration order.
         */
        public static ValueType[] all() {
            return new ValueType[]{
                    INTEGER, LONG, BOOLEAN, FLOAT, STRING, STRING_SET
            };
        }
    }
}

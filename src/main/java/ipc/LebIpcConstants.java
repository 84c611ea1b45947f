/*
 * Holds the intent action and the extra keys for these IPC messages; any code that builds or reads
 * such intents must use these same strings.
 */
package ipc;

public class LebIpcConstants {
    public static final String ACTION_IPC = "intent.action.ACTION_LEB_IPC";
    public static final String KEY = "leb_ipc_key";
    public static final String VALUE = "leb_ipc_value";
    public static final String PROCESSOR_NAME = "leb_ipc_processor_name";
    public static final String BUNDLE = "leb_ipc_bundle";
    public static final String CLASS_NAME = "leb_ipc_class_name";
}

package listener;

/** Answer of a delete confirmation; cancelling does nothing unless overridden. */
public interface DeleteListener {
    void onConfirm();

    default void onCancel() {
    }
}

package listener;

/**
 * An outside rule that can refuse every ad load and show.
 */
public interface AdPolicy {
    boolean shouldBlock();
}

/*
 * Lists the four outcomes an Evaluator can return; ordinals follow this declaration order.
 */
package app.annotations.checks;

public enum Verdict {
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER;
}

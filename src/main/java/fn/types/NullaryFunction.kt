/*
 * Function type that takes no arguments; its invoke operator allows plain call syntax.
 */
package fn.types

interface NullaryFunction<out R> : Function<R> {
    public operator fun invoke(): R
}

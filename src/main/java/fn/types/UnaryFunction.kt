/*
 * One-argument function type with a contravariant input and a covariant result.
 */
package fn.types

interface UnaryFunction<in P1, out R> : Function<R> {
    operator fun invoke(arg1: P1): R
}

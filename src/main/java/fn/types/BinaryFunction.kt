/*
 * Two-argument function type with contravariant parameters and a covariant result, callable
 * through its invoke operator.
 */
package fn.types

interface BinaryFunction<in P1, in P2, out R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}

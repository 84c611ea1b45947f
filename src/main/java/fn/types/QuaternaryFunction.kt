/*
 * Four-argument function type with contravariant inputs and a covariant result.
 */
package fn.types

interface QuaternaryFunction<in P1, in P2, in P3, in P4, out R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}

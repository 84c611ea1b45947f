/*
 * Function type that reports its arity and takes its arguments as a vararg array.
 */
package fn.types

import kotlin.jvm.internal.FunctionBase

@SinceKotlin("1.3")
interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    override val arity: Int

    fun invokeWithArgs(vararg args: Any?): R
}

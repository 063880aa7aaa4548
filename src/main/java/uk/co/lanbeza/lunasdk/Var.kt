/*
 * Represents an async result as a value, an awaiting flag or an exception; companion factories
 * build each single state.
 */
package uk.co.lanbeza.lunasdk

data class Var<out T>(
    val value: T? = null,
    val isAwaiting: Boolean = false,
    val exception: Throwable? = null
) {
    val isNone: Boolean
        get() = value == null && !isAwaiting && exception == null

    /**
     * A null value skips the mapper and stays null, while the awaiting flag and exception carry
     * over unchanged.
     */
    fun <R> mapValue(mapper: (T) -> R) =
        Var(value?.let(mapper), isAwaiting, exception)


    companion object {
        fun <T> awaiting() = Var<T>(isAwaiting = true)
        fun <T> exception(exception: Throwable) = Var<T>(exception = exception)
        fun <T> value(value: T) = Var(value = value)
    }
}

package state

/** Result of a UI load: data, nothing, a server error code or a failure. */
sealed class UiState<out T>

class Success<T>(val data: T) : UiState<T>()

object Empty : UiState<Nothing>()

class ErrorCode(private val code: Int, private val message: String) : UiState<Nothing>() {
    fun code() = code
    fun message() = message
}

class Failure(val error: Throwable) : UiState<Nothing>()

interface StateListener<T> {
    fun onSuccess(data: T)
    fun onEmpty()
    fun onErrorCode(code: Int, msg: String)
    fun onError(e: Throwable)
    fun onComplete()
}

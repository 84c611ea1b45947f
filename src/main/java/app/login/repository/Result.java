/*
 * Models an operation outcome as either Success carrying data or Error carrying an exception.
 * Callers tell them apart with instanceof and cast, as toString does.
 */
package app.login.repository;

public class Result <T> {
    public Result() {
    }

    @Override
    public String toString() {
        // A plain Result that is neither subclass prints as an empty string.
        if (this instanceof Result.Success) {
            Result.Success<T> success = (Result.Success<T>) this;
            return "Success[data=" + success.getData().toString() + "]";
        } else if (this instanceof Result.Error) {
            Result.Error error = (Result.Error) this;
            return "Error[exception=" + error.getException().toString() + "]";
        }
        return "";
    }

    // Success sub-class
    public final static class Success <T> extends Result{
        public T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return this.data;
        }
    }

    public final static class Error extends Result {
        public Exception exception;

        public Error(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return this.exception;
        }
    }
}

/*
 * Replacement of the maker's base library, which is not served anywhere: only the members that
 * the app calls.
 */
package antara.systemhaus.com.base.request.retrofit;

/**
 * The server's answer, JSON {"result": ...}.
 */
public class RequestResult<T> {

    private T result;

    public T getResult() {
        return result;
    }
}

/*
 * Replacement of the maker's base library, which is not served anywhere: only the members that
 * the app calls.
 */
package antara.systemhaus.com.base.request;

import antara.systemhaus.com.base.request.retrofit.LazyCall;

import retrofit2.Call;

/**
 * Wraps Retrofit calls so that a screen sets what happens with their answer before they run.
 */
public class RequestManager {

    public <T> LazyCall<T> lazyCall(Call<T> call) {
        return new LazyCall<>(call);
    }
}

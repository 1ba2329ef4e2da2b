/*
 * Replacement of the maker's base library, which is not served anywhere: only the members that
 * the app calls.
 */
package antara.systemhaus.com.base.request.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit call that runs on execute(); its body, or an error message, is handed on on the main
 * thread.
 */
public class LazyCall<T> {

    public interface Consumer<T> {
        void accept(T t);
    }

    private final Call<T> call;
    private Consumer<T> onResponse;
    private Consumer<String> onError;

    public LazyCall(Call<T> call) {
        this.call = call;
    }

    public LazyCall<T> onResponse(Consumer<T> onResponse) {
        this.onResponse = onResponse;
        return this;
    }

    public LazyCall<T> onError(Consumer<String> onError) {
        this.onError = onError;
        return this;
    }

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, final Response<T> response) {
                if (response.isSuccessful()) {
                    main.post(() -> onResponse.accept(response.body()));
                } else {
                    fail("HTTP " + response.code() + ": " + errorBody(response));
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                fail(t.getMessage() != null ? t.getMessage() : t.toString());
            }

            private void fail(final String message) {
                main.post(() -> onError.accept(message));
            }
        });
    }

    private static String errorBody(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return response.message();
        }
    }
}

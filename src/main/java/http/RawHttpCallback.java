/*
 * Retrofit callback for raw replies: onSuccess gets the body text of an HTTP 2xx reply, onFailure
 * the reason for anything else.
 */
package http;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RawHttpCallback implements Callback<ResponseBody> {

    public abstract void onSuccess(String body);

    public abstract void onFailure(String error);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(response.code() + " " + response.message());
            return;
        }
        String text;
        try {
            text = response.body().string();
        } catch (IOException e) {
            onFailure(e.getMessage());
            return;
        }
        onSuccess(text);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        onFailure(t.getMessage());
    }
}

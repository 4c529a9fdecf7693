/*
 * Retrofit callback that sorts a reply into three outcomes. Success: HTTP 2xx with a body, and when
 * the body is a BaseResponseObj its code or its status is 1 (screens test either flag). onFail: 2xx
 * with a body that is not a success (default: toast the body's message if any). onError: HTTP error,
 * empty body or transport failure (default: log).
 */
package http;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.melnelio.ikiss.MyApplication;
import com.melnelio.ikiss.bean.base.BaseResponseObj;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HttpCallback<T> implements Callback<T> {

    public abstract void onSuccess(Response<T> response);

    public void onFail(Response<T> response) {
        Object body = response.body();
        String msg = body instanceof BaseResponseObj ? ((BaseResponseObj) body).getMessage() : null;
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onError(int code, String msg) {
        Log.e("HttpCallback", code + " " + msg);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onError(response.code(), response.message());
        } else if (body instanceof BaseResponseObj
                && ((BaseResponseObj) body).getCode() != 1 && ((BaseResponseObj) body).getStatus() != 1) {
            onFail(response);
        } else {
            onSuccess(response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(-1, t.getMessage());
    }
}

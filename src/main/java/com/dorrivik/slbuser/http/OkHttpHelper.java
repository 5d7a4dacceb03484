/*
 * Keeps one lazily created instance holding a single OkHttpClient, Gson and main-looper Handler.
 * post_json builds the request and calls onBeforeRequest on the caller's thread before enqueueing
 * it. Both network outcomes are posted back through the handler. On an answer, deliver parses the
 * body into the callback's type argument and chooses onSuccess or onError.
 */
package com.dorrivik.slbuser.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.slbuser.bean.BaseBean;
import com.dorrivik.slbuser.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts parameters as a JSON body and hands the parsed answer to a BaseCallback on the main thread.
 * onSuccess runs when the envelope's result is "1"; otherwise the server's message is toasted and
 * onError runs. A network failure is toasted before onFailure runs. Nothing is handed to a screen
 * whose activity is destroyed: its views are unbound by then.
 */
public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpHelper instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    public void post_json(Context context, String url, Map<String, Object> params, final BaseCallback callback) {
        final Request request = new Request.Builder().url(Url.base() + url)
                .post(RequestBody.create(JSON, gson.toJson(params))).build();
        // Runs synchronously, before the call is enqueued.
        callback.onBeforeRequest(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    if (alive(context)) {
                        ToastUtil.show("网络连接失败");
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on OkHttp's worker thread, because string() blocks and
                // the body can be consumed only once.
                String body = response.body().string();
                handler.post(() -> {
                    if (alive(context)) {
                        deliver(response, body, callback);
                    }
                });
            }
        });
    }

    private static boolean alive(Context context) {
        // Only an Activity context is checked. Any other context, including null, never fails the
        // instanceof test, so its callbacks are always delivered.
        return !(context instanceof Activity && ((Activity) context).isDestroyed());
    }

    @SuppressWarnings("unchecked")
    private void deliver(Response response, String body, BaseCallback callback) {
        callback.onResponse(response);
        Object bean;
        try {
            // A body that is not valid JSON for the type goes to onError with the exception and no
            // toast.
            bean = gson.fromJson(body, callback.mType);
        } catch (RuntimeException e) {
            callback.onError(response, response.code(), e);
            return;
        }
        // Success needs all three: an HTTP 2xx code, a BaseBean, and result "1". An empty body
        // parses to null and ends in onError without a toast.
        if (response.isSuccessful() && bean instanceof BaseBean && "1".equals(((BaseBean) bean).result)) {
            callback.onSuccess(response, bean);
        } else {
            if (bean instanceof BaseBean) {
                ToastUtil.show(((BaseBean) bean).resultNote);
            }
            callback.onError(response, response.code(), null);
        }
    }
}

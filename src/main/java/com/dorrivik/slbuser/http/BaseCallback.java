package com.dorrivik.slbuser.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callbacks of one request, all on the main thread. The answer is parsed into T, the type argument
 * of the anonymous subclass.
 */
public abstract class BaseCallback<T> {

    final Type mType;

    public BaseCallback() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onBeforeRequest(Request request);

    public abstract void onFailure(Request request, Exception e);

    /**
     * Called before onSuccess or onError, once an answer has arrived.
     */
    public abstract void onResponse(Response response);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);
}

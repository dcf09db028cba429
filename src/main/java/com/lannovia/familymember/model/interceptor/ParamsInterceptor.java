/*
 * Adds a fixed set of key/value parameters to each outgoing OkHttp request. The parameters are
 * collected once through Builder. For a POST whose body is absent, form-encoded or empty, they
 * become form fields; any other request gets them in the URL query.
 */
package com.lannovia.familymember.model.interceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds common parameters to every request: into the form body of a form-encoded (or empty) POST,
 * into the query of any other request.
 */
public class ParamsInterceptor implements Interceptor {
    /**
     * A LinkedHashMap keeps the parameters in the order they were added. Adding the same key again
     * replaces its value and keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * The constructor is private, so an instance can only be made through Builder.
     */
    private ParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // With no parameters, the request passes through untouched.
        if (params.isEmpty()) {
            return chain.proceed(request);
        }
        // Only these POST bodies are rebuilt as forms. A POST with JSON or multipart content, or
        // any non-POST, falls through to the query branch.
        if ("POST".equals(request.method()) && (body == null || body instanceof FormBody || body.contentLength() == 0)) {
            FormBody.Builder form = new FormBody.Builder();
            // Existing fields are copied with their already-encoded names and values, so they are
            // not encoded twice. They come first and the common parameters follow.
            if (body instanceof FormBody) {
                FormBody old = (FormBody) body;
                for (int i = 0; i < old.size(); i++) {
                    form.addEncoded(old.encodedName(i), old.encodedValue(i));
                }
            }
            for (Map.Entry<String, String> e : params.entrySet()) {
                // add encodes key and value. For example, "a b" is sent form-encoded.
                form.add(e.getKey(), e.getValue());
            }
            // The new form replaces the old body, and an empty non-form body becomes a form body.
            return chain.proceed(request.newBuilder().post(form.build()).build());
        }
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // addQueryParameter appends, so a parameter already in the URL with the same name is
            // kept and the name then appears twice.
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }

    public static class Builder {
        /**
         * Each Builder wraps one instance, and build returns that same instance. Calling addParam
         * after build still changes the interceptor that was handed out.
         */
        private final ParamsInterceptor interceptor = new ParamsInterceptor();

        public Builder addParam(String key, String value) {
            interceptor.params.put(key, value);
            return this;
        }

        public ParamsInterceptor build() {
            return interceptor;
        }
    }
}

/*
 * Runs requests through the app's common-params interceptor inside a throwaway OkHttpClient. A
 * second interceptor captures the rewritten request and answers it with an empty JSON body instead
 * of using the network. The one test covers a form POST, an empty POST and a GET query.
 */
package com.lannovia.familymember.model.interceptor;

import com.lannovia.familymember.AppTestBase;
import com.lannovia.familymember.model.service.ServiceFactory;

import org.junit.Test;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ParamsInterceptorTest extends AppTestBase {
    /**
     * Holds the request seen by the capturing interceptor; each send overwrites it and returns it.
     */
    private Request seen;

    /** Sends the request through the app's common-params interceptor and keeps what would go out. */
    private Request send(Request request) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(ServiceFactory.getBaseParamsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) {
                        // Interceptors run in the order they were added, so this one sees the
                        // request after the params interceptor has changed it.
                        seen = chain.request();
                        return new Response.Builder().request(seen).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                                .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                    }
                }).build();
        // execute runs the chain synchronously; close releases the response body.
        client.newCall(request).execute().close();
        return seen;
    }

    private static String body(Request r) throws IOException {
        Buffer b = new Buffer();
        // writeTo serializes the body as it would go on the wire, so form values appear
        // percent-encoded.
        r.body().writeTo(b);
        return b.readUtf8();
    }

    @Test
    public void addsCommonParamsToFormPostEmptyPostAndQuery() throws Exception {
        Request form = send(new Request.Builder().url("http://127.0.0.1/api/x")
                .post(new FormBody.Builder().add("token", "t k").add("id", "5").build()).build());
        // The existing fields keep their order, a space becomes %20, and phone_system and version
        // are appended; no query string is added to the POST.
        assertEquals("token=t%20k&id=5&phone_system=2&version=1.0", body(form));
        assertNull(form.url().query());

        Request empty = send(new Request.Builder().url("http://127.0.0.1/api/y")
                .post(okhttp3.RequestBody.create(null, new byte[0])).build());
        // An empty body is replaced by a form that holds only the two common fields.
        assertEquals("phone_system=2&version=1.0", body(empty));

        Request get = send(new Request.Builder().url("http://127.0.0.1/img/a?w=1").build());
        // For a GET the fields are appended to the query after the existing w=1.
        assertEquals("w=1&phone_system=2&version=1.0", get.url().query());
    }
}

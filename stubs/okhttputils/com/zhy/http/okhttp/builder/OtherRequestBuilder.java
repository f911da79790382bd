// Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this project's
// callers, with only the members they call: a request of another method (PUT) with a given body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {

    private final String method;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall() {
            @Override
            protected okhttp3.Request createRequest() {
                RequestBody body = requestBody == null ? RequestBody.create(null, new byte[0]) : requestBody;
                return newRequest(parseUrl()).method(method, body).build();
            }
        };
    }
}

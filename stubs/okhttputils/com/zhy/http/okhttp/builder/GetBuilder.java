// Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this project's
// callers, with only the members they call: a GET whose params go to the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall() {
            @Override
            protected okhttp3.Request createRequest() {
                HttpUrl.Builder urlBuilder = parseUrl().newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (param.getKey() != null && param.getValue() != null) {
                        urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                    }
                }
                return newRequest(urlBuilder.build()).get().build();
            }
        };
    }
}

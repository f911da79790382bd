// Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this project's
// callers, with only the members they call: a POST of one string with a media type.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall() {
            @Override
            protected okhttp3.Request createRequest() {
                MediaType type = mediaType == null ? MediaType.parse("text/plain; charset=utf-8") : mediaType;
                RequestBody body = RequestBody.create(type, content == null ? "" : content);
                return newRequest(parseUrl()).post(body).build();
            }
        };
    }
}

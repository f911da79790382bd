// Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this project's
// callers, with only the members they call: the response body as a string.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}

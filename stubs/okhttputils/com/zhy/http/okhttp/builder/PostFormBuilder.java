// Stand-in for the okhttputils library (com.zhy.http.okhttp), written from this project's
// callers, with only the members they call: a POST of params as a form body, or as a multipart
// body once files are added (each file a part named by files' key, filename = its map key).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String[]> fileParts = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public PostFormBuilder files(String key, Map<String, File> files) {
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                fileParts.add(new String[]{key, file.getKey()});
                this.files.add(file.getValue());
            }
        }
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall() {
            @Override
            protected okhttp3.Request createRequest() {
                return newRequest(parseUrl()).post(body()).build();
            }
        };
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Entries with a null key or value are dropped here. The library hands them
                // straight to okhttp3, which throws on null.
                if (param.getKey() != null && param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            return form.build();
        }
        // Nothing here reports upload progress. The library wraps this body so that inProgress is
        // called as the files are sent.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        for (int i = 0; i < files.size(); i++) {
            String fileName = fileParts.get(i)[1];
            String type = URLConnection.guessContentTypeFromName(fileName);
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(fileParts.get(i)[0], fileName, RequestBody.create(mediaType, files.get(i)));
        }
        return multipart.build();
    }
}

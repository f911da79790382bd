/*
 * Streams files from a group of Observables into a sortable nine-photo layout, adding each file's
 * path on the main thread as it arrives.
 */
package com.valbelor.cloud.model.file.mgr;

import android.content.Context;
import android.util.Log;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class RxLoadGlidePic {
    private Context context;

    ExecutorService es= Executors.newFixedThreadPool(1);

    public RxLoadGlidePic(Context context) {
        this.context = context;
    }
    /**
     * observable is expected to emit Observables of File; mergeDelayError flattens them in arrival
     * order and holds back any error until every inner source has finished, so files from sources
     * that succeed are still added.
     */
    public void execute(Class clazz, io.reactivex.rxjava3.core.Observable observable, BGASortableNinePhotoLayout mPhotoLayout){
        //合并请求，每个文件依次在主线程加入九宫格
        Observable.mergeDelayError(observable)
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<File, Observable<File>>() {
                    @Override
                    public Observable<File> apply(File file) throws Throwable {
                        // concatMap handles one file at a time, so this 1 ms delay spaces the
                        // files out while keeping their merged order.
                        return Observable.just(file).delay(1, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(File file) {
                        // Each call appends a one-element list, so the layout grows by one item
                        // per file.
                        mPhotoLayout.addMoreData(new ArrayList<String>(Collections.singleton(file.getAbsolutePath())));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error arrives only after all other sources are done and is only
                        // logged; files already added stay in the layout.
                        Log.e("RxLoadGlidePic", "loading files failed", e);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

}

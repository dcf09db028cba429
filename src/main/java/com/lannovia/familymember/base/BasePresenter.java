/*
 * Runs network requests for a presenter subclass and ties them to the attached view.
 * addApiSubscribe and addApiSubscribeForJson both subscribe on the io scheduler, deliver on the
 * Android main thread, and put the returned Disposable into one lazily created
 * CompositeDisposable. The JSON variant first turns the ResponseBody into its full text and closes
 * the body whether or not reading succeeds. attachedView is null before attachView and again after
 * detachView.
 */
package com.lannovia.familymember.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Holds the view and the pending requests. Requests run on the io pool and answer on the main
 * thread; detachView disposes those still pending, so no callback reaches a gone view.
 */
public class BasePresenter<V> {
    protected V attachedView;
    private CompositeDisposable compositeDisposable;

    public void attachView(V view) {
        attachedView = view;
    }

    public void detachView(V view) {
        if (compositeDisposable != null) {
            // Setting the field to null after dispose lets addDisposable build a fresh composite
            // if the presenter is used again; a disposed CompositeDisposable would dispose
            // anything added to it at once.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        attachedView = null;
    }

    protected <T> void addApiSubscribe(Observable<BaseEntity<T>> observable, BaseObserver<T> observer) {
        addDisposable(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    protected void addApiSubscribeForJson(Observable<ResponseBody> observable, BaseObserverForJson observer) {
        addDisposable(observable.map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody body) throws Exception {
                try {
                    return body.string();
                } finally {
                    body.close();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    private void addDisposable(io.reactivex.disposables.Disposable d) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }
}

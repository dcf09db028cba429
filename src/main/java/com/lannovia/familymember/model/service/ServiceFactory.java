/*
 * Builds and holds the one Retrofit instance that turns the service interfaces into callable
 * proxies, and supplies the RxJava transformer that callers compose onto their Observables. The
 * shared instance is created lazily on the first getter call, using double-checked locking.
 * updataDefaultRetrofit can replace it later. Each getter creates a fresh proxy from whichever
 * instance is current. The base URL comes from the system property familymember.baseUrl if it is
 * set, and otherwise from BASE_URL_RELEASE.
 */
package com.lannovia.familymember.model.service;

import com.lannovia.familymember.model.interceptor.ParamsInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {
    /**
     * Fallback base URL. It must end in "/", or Retrofit rejects it, and the relative service
     * paths such as "api/pay/get-params" are appended to it.
     */
    public static final String BASE_URL_RELEASE = "https://backend.example/";

    /**
     * Connect timeout, in seconds.
     */
    private static final int DEFAULT_TIMEOUT = 30;
    /**
     * Read timeout, in seconds. No write timeout is set, so OkHttp's default applies to writes.
     */
    private static final int DEFAULT_READ_TIMEOUT = 30;

    /**
     * The field is volatile so that the double-checked locking in getDefaultRetrofit never lets
     * another thread see a half-built instance.
     */
    private static volatile Retrofit requestRetrofit;

    /**
     * Declared with raw types, so compose() accepts it for any element type, at the cost of an
     * unchecked warning.
     */
    public static ObservableTransformer schedulersTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable observable) {
            // The network call and its disposal run on the io scheduler. Because observeOn comes
            // last, results and errors arrive on the Android main thread.
            return observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    /**
     * The private constructor blocks instantiation, so everything is used through the static
     * members.
     */
    private ServiceFactory() {
    }

    /**
     * 设置公共参数
     */
    public static ParamsInterceptor getBaseParamsInterceptor() {
        // A new interceptor is built on each call, configured with phone_system and version.
        return new ParamsInterceptor.Builder()
                .addParam("phone_system", "2")
                .addParam("version", "1.0")
                .build();
    }

    /**
     * 设置日志拦截器
     */
    public static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // Level NONE logs nothing, so this interceptor is installed but produces no output.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return logInterceptor;
    }

    public static OkHttpClient getDefaultClient() {
        // The params interceptor is added as an application interceptor, so it runs once per call
        // before the network layer. The logging interceptor is a network interceptor, so it would
        // see each request as actually sent.
        return new OkHttpClient.Builder()
                .addInterceptor(getBaseParamsInterceptor())
                .addNetworkInterceptor(getLoggingInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Replaces the cached instance without locking. Proxies created earlier stay bound to the old
     * instance, so only later getter calls pick up a new base URL.
     */
    public static void updataDefaultRetrofit() {
        requestRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("familymember.baseUrl", BASE_URL_RELEASE))
                .client(getDefaultClient())
                .build();
    }

    private static Retrofit getDefaultRetrofit() {
        // The first unsynchronized check lets later calls skip the lock once the instance exists.
        if (requestRetrofit == null) {
            synchronized (ServiceFactory.class) {
                // The second check, made inside the lock, stops two threads that both passed the
                // first check from building two instances.
                if (requestRetrofit == null) {
                    requestRetrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .baseUrl(System.getProperty("familymember.baseUrl", BASE_URL_RELEASE))
                            .client(getDefaultClient())
                            .build();
                }
            }
        }
        return requestRetrofit;
    }

    /**
     * Every getter follows this pattern: create() returns a new proxy over the shared instance,
     * and that proxy builds one request per method call.
     */
    public static HomeService getHomeService() {
        return getDefaultRetrofit().create(HomeService.class);
    }

    public static ActivityService getActivityService() {
        return getDefaultRetrofit().create(ActivityService.class);
    }

    public static OrderService getOrderService() {
        return getDefaultRetrofit().create(OrderService.class);
    }

    public static MineService getMineService() {
        return getDefaultRetrofit().create(MineService.class);
    }

    public static OtherService getOtherService() {
        return getDefaultRetrofit().create(OtherService.class);
    }

    public static FindService getFindService() {
        return getDefaultRetrofit().create(FindService.class);
    }

    public static NewsService getNewsService() {
        return getDefaultRetrofit().create(NewsService.class);
    }

    public static LoginService getLoginService() {
        return getDefaultRetrofit().create(LoginService.class);
    }

}

/*
 * Each instance keeps one NetProvider and a cache of Retrofit objects by base URL, each with its
 * own OkHttpClient built from the provider when it is created. A call passes the sign interceptor,
 * then the provider's RequestHandler, its interceptors and logging, then the network; replies come
 * back as Gson models in RxJava 2 Flowables, which callers compose with getApiTransformer and
 * getScheduler before subscribing an ApiSubscriber.
 */
package cn.droidlover.xdroidmvp.net;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for one NetProvider, one per root URL. Every request is signed: its query
 * parameters are sorted, a timestamp added, and the sign that EncryptUtil makes appended.
 */
public class XApi {

    /**
     * The key that salts every request's sign.
     */
    public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    private NetProvider provider;
    private final Map<String, Retrofit> retrofitMap = new HashMap<>();

    public void setProvider(NetProvider provider) {
        this.provider = provider;
        // Cached clients are dropped so the next getRetrofit builds with the new settings;
        // Retrofit objects already handed out keep the old ones.
        retrofitMap.clear();
    }

    public NetProvider getProvider() {
        return provider;
    }

    /**
     * Synchronized so two threads asking for the same new base URL do not build two clients.
     */
    public synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added first, so the handler and the provider's interceptors see the signed request.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws java.io.IOException {
                return chain.proceed(sign(chain.request()));
            }
        });
        if (provider != null) {
            builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
            builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
            // When limitRequest is true, OkHttp does not silently retry after a connection
            // failure.
            builder.retryOnConnectionFailure(!provider.limitRequest());
            if (provider.configCookie() != null) {
                builder.cookieJar(provider.configCookie());
            }
            provider.configHttps(builder);
            final RequestHandler handler = provider.configHandler();
            if (handler != null) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws java.io.IOException {
                        // onBeforeRequest may replace the request, and onAfterRequest the response
                        // before Retrofit parses it.
                        return handler.onAfterRequest(chain.proceed(handler.onBeforeRequest(chain.request())));
                    }
                });
            }
            // configInterceptors must not return null, since the loop iterates over it directly.
            for (Interceptor interceptor : provider.configInterceptors()) {
                builder.addInterceptor(interceptor);
            }
            if (provider.configLogEnable()) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // BASIC logs the request line and the response status, size and time, without
                // headers or bodies.
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
                builder.addInterceptor(logging);
            }
        }
        return builder.build();
    }

    /**
     * The request with its query rebuilt by EncryptUtil: empty parameters dropped, the rest
     * sorted, plus timestamp and sign.
     */
    static Request sign(Request request) {
        HttpUrl url = request.url();
        // base is the URL without its query, e.g. /list?b=2&a=1 becomes /list; EncryptUtil gets
        // the request to rebuild the query from.
        String base = url.newBuilder().query(null).build().toString();
        return request.newBuilder().url(EncryptUtil.convertParamMap(request, base, SIGN_KEY)).build();
    }

    /**
     * A reply that did not come is an error of type NoDataError.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                // A Flowable that completes without a reply fails instead with a NoDataError whose
                // message is empty, and ApiSubscriber.onError passes that error on unchanged.
                return upstream.switchIfEmpty(Flowable.<T>error(new NetError("", NetError.NoDataError)));
            }
        };
    }

    /**
     * Requests run on the IO threads and their replies arrive on the main thread.
     */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                // The request runs on an IO thread and the subscriber's callbacks on the main
                // thread, so an ApiSubscriber may touch views.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

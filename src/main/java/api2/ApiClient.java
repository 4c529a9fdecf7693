/*
 * Builds one Retrofit proxy for ApiService per process and hands it out through
 * getInstance().getApiService(). The proxy sits on an OkHttp client with an on-disk response cache
 * and two interceptors. The cache interceptor sets caching headers according to whether the device
 * is online, checked when the request is sent and again when the response arrives. The header
 * interceptor stamps fixed client headers on every request. Both creating the client and every
 * intercepted call depend on MyApplication.getContext() returning a context.
 */
package api2;

import com.melnelio.ikiss.MyApplication;

import util.DeviceUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Both values are in milliseconds, since the builder receives them with TimeUnit.MILLISECONDS.
     */
    public static final int connectTimeout = 8000, readTimeout = 8000;

    /**
     * Created lazily by getInstance; nothing here resets it.
     */
    private static volatile ApiClient instance;
    private ApiService apiService;

    private ApiClient() {
    }

    /**
     * Runs after the field initializers, so cacheInterceptor and headerPutterInterceptor are
     * already set even though they are declared further down.
     */
    private ApiClient(String baseUrl) {
        File httpCacheDirectory = new File(MyApplication.getContext().getCacheDir(), "cache");
        // Responses are kept in a "cache" folder under the app's cache directory, up to 100 * 1024
        // * 1024 = 104857600 bytes.
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);
        // 定制OKHttp
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(headerPutterInterceptor)
                .cache(cache);
        //Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();

        // Retrofit turns the annotated interface into a proxy whose calls use the client,
        // converter and base URL configured above.
        apiService = retrofit.create(ApiService.class);

    }

    /**
     * The outer check skips locking once the client exists. The inner check stops a thread that
     * waited on the lock from building a second client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(System.getProperty("api.base.url", "https://www.app.example/"));
                }
            }

        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * 设置缓存有效期为两天
     */
    private static final long maxCacheAge = 60 * 60 * 24 * 2;
    /** 查询网络的Cache-Control设置，不使用缓存（头部Cache-Control设为max-age=0时则不会使用缓存而请求服务器） */
    private static final String noCacheControl = "max-age=0";
    /** 查询缓存的Cache-Control设置，为only-if-cached */
    private static final String offlineCacheControl = "only-if-cached, max-stale=" + maxCacheAge;

    /**
     * When offline, the request is rebuilt with CacheControl.FORCE_CACHE before it proceeds. The response's
     * Cache-Control is then chosen by the connection state at response time.
     */
    private final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request request = chain.request();
            if (!DeviceUtil.isNetworkConnected(MyApplication.getContext())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            // Connectivity is tested again here, so a connection lost or regained during the call
            // changes which branch runs.
            if (DeviceUtil.isNetworkConnected(MyApplication.getContext())) {
                String cacheControl = request.cacheControl().toString();
                response = response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // This value works out to "public, only-if-cached, max-stale=172800", since
                // 60*60*24*2 = 172800 seconds.
                response = response.newBuilder()
                        .header("Cache-Control", "public, " + offlineCacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        }
    };

    /**
     * Rebuilds every request with fixed Content-Type, os and appbuild header pairs before passing
     * it on; the values never change between calls.
     */
    private final Interceptor headerPutterInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("os", "Android")
                    .addHeader("appbuild", "35")
                    .build();
            return chain.proceed(request);
        }
    };
}

/*
 * Builds one OkHttp client and one Retrofit instance when the class is first used, and keeps both
 * in a RetrofitHolder. The constructor sets timeouts of 15 s to connect and 30 s to read and
 * write, and adds a HeaderInterceptor. It then stores the client and a Retrofit using Gson
 * conversion and RxJava2 call adapters in the holder, and registers that holder as
 * RetrofitHolder's instance. create() delegates to the holder to build service interfaces.
 */
package httpclient;

import app.network2.HeaderInterceptor;
import app.retrofit.RetrofitHolder;
import com.facebook.internal.B_2;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class HttpClientHolder {
    /**
     * Eager instance, so the first reference to this class sets up networking.
     */
    public static final HttpClientHolder instance = new HttpClientHolder();
    public final OkHttpClient client;
    public final RetrofitHolder holder = new RetrofitHolder();

    private HttpClientHolder() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(B_2.m, B_2.o))
                .build();
        holder.setOkHttpClient(client);
        // Retrofit rejects a base URL whose path does not end in a slash, which is why "/" is
        // appended.
        holder.setRetrofit(new Retrofit.Builder()
                .baseUrl(B_2.p + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build());
        RetrofitHolder.Companion.setInstance(holder);
    }

    public static HttpClientHolder getInstance() {
        return instance;
    }

    public <T> T create(Class<T> service) {
        return holder.createService(service);
    }
}

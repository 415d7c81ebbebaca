package com.tj.tjbase.net;

import android.content.Context;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The Retrofit client of the base module. It talks to the host held by TJBase (the configured
 * server address). Raw String bodies go through the scalars converter, typed envelopes through
 * Gson, and calls come back as RxJava 2 Observables.
 */
public class RetrofitManager {

    private static volatile RetrofitManager mInstance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            // The member's access token (stored at login) rides along as a bearer header, so calls
            // without parameters (accountCancel) still say who asks.
            .addInterceptor(chain -> {
                Context ctx = TJBase.getInstance().getContext();
                String token = ctx == null ? "" : SPUtils.getString(ctx, User.KEY_ACCESS_TOKEN, "");
                if (token == null || token.isEmpty() || chain.request().header("Authorization") != null) {
                    return chain.proceed(chain.request());
                }
                return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
            })
            .build();
    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();
    private Retrofit retrofit;
    private String baseUrl;

    private RetrofitManager() {
    }

    /** The Retrofit for the current host; rebuilt (services dropped) when the host changed. */
    private synchronized Retrofit retrofit() {
        String host = TJBase.getInstance().getHost();
        if (retrofit == null || !host.equals(baseUrl)) {
            baseUrl = host;
            services.clear();
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    // Scalars first, so Observable<String> receives the body unparsed.
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static RetrofitManager getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitManager.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitManager();
                }
            }
        }
        return mInstance;
    }

    /** Returns the (cached) implementation of a Retrofit service interface. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getNetReq(Class<T> service) {
        Retrofit current = retrofit();
        Object impl = services.get(service);
        if (impl == null) {
            impl = current.create(service);
            services.put(service, impl);
        }
        return (T) impl;
    }
}

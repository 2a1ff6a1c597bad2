package app.network.api;

import android.content.Context;

import app.network.AuthInterceptor;
import f.e.c.j_2;

import j.b0;
import j.f_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import l.d0;

public class MainApiClient
{
    public static d0 retrofit = null;

    /**
     * Builds the instance once and caches it in retrofit. Only the first caller's context reaches
     * AuthInterceptor; later calls return the cached instance and ignore their argument.
     */
    public static d0 getRetrofit(Context context) {
        if (retrofit == null) {
            j.r0.a logging = new j.r0.a();
            logging.c(j.r0.a.a_2.NONE);
            b0.a httpClient = new b0.a();
            httpClient.d(120L, TimeUnit.SECONDS);
            httpClient.b(120L, TimeUnit.SECONDS);
            httpClient.a(logging);
            httpClient.a(new AuthInterceptor(context));
            httpClient.c(120L, TimeUnit.SECONDS);

            b0 okHttpClient = new b0(httpClient);
            d0.b builder = new d0.b();
            builder.a("https://api.example/api/v2/android/restapi/");
            j_2 gson = new j_2();
            l.i0.a.a converterFactory = new l.i0.a.a(gson);
            // Converter factory and call factory are set directly on the builder's fields
            builder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
            // Both null checks wrap objects created just above, so they never throw here.
            builder.b = Objects.requireNonNull((f_2.a) Objects.requireNonNull(okHttpClient, "client == null"), "factory == null");
            retrofit = builder.b();
        }
        return retrofit;
    }
}

/*
 * Lazily builds one Retrofit instance for the main REST API and caches it in a public static
 * field, so every caller after the first gets the same OkHttpClient, 120 second timeouts,
 * interceptors and Gson converter.
 */
package app.network.api;

import android.content.Context;

import app.network.AuthInterceptor;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class MainApiClient
{
    public static Retrofit retrofit = null;

    /**
     * The Context is only used on the first call, when it is handed to AuthInterceptor; later
     * calls return the cached instance and ignore their argument.
     */
    public static Retrofit getRetrofit(Context context) {
        if (retrofit == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.writeTimeout(120L, TimeUnit.SECONDS);
            httpClient.connectTimeout(120L, TimeUnit.SECONDS);
            httpClient.addInterceptor(logging);
            httpClient.addInterceptor(new AuthInterceptor(context));
            httpClient.readTimeout(120L, TimeUnit.SECONDS);

            OkHttpClient okHttpClient = httpClient.build();
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit rejects a base URL that does not end in a slash, so an api.main.url
            // override must keep the trailing slash for relative paths such as get_profile to
            // resolve beneath it.
            builder.baseUrl(System.getProperty("api.main.url", "https://api.example/api/v2/android/restapi/"));
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            builder.client(okHttpClient);
            retrofit = builder.build();
        }
        return retrofit;
    }
}

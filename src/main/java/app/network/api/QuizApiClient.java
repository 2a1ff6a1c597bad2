/*
 * Lazily builds and caches a second Retrofit instance for the quiz API, configured like
 * MainApiClient but held in its own static field, so the two clients keep separate OkHttpClient
 * instances and base URLs.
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

public class QuizApiClient
{
    public static Retrofit retrofit = null;

    /**
     * Only the first call's Context reaches AuthInterceptor; the api.quiz.url property may replace
     * the default base URL and, as Retrofit requires, must end in a slash.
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
            builder.baseUrl(System.getProperty("api.quiz.url", "https://api.example/api/v1/android/restapi_quiz/"));
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            builder.client(okHttpClient);
            retrofit = builder.build();
        }
        return retrofit;
    }
}

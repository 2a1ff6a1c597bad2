/*
 * OkHttp interceptor that checks connectivity before each request and turns server failures into
 * exceptions. With no active connected network it throws NetworkException without sending
 * anything; otherwise it adds JSON content-type and API-key headers, proceeds and checks the
 * status. NetworkException extends IOException, so both cases reach Retrofit callbacks through
 * onFailure.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.HttpURLConnection;

public class AuthInterceptor implements Interceptor {

    public Context context;
    public AuthInterceptor(Context context){
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null check treats
        // that as offline.
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if(!connected){
            throw new NetworkException(context,false);
        }else {
            // rebuild the request with the extra headers
            Request newRequest = chain.request().newBuilder().addHeader("Content-Type","application/json").addHeader("Api-Key","YOUR_API_KEY").build();
            Response response = chain.proceed(newRequest);
            // A response.code() of 500 is thrown as NetworkException(context, true), so callbacks show
            // the server-error text instead of getting the response.
            if (response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                // The response is closed before throwing so its body is released.
                response.close();
                throw new NetworkException(context,true);
            }
            return response;
        }
    }
}

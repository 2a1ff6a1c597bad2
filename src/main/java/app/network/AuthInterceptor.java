package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import j.e0;
import j.i0;
import j.j0;
import j.w;
import j.x;
import j.y;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fails early with NetworkException(context, false) when offline, and sends every request rebuilt
 * with extra headers.
 */
public class AuthInterceptor implements y {

    public Context context;
    public AuthInterceptor(Context context){
        this.context = context;
    }

    @Override
    public j0 a(y.a chain) throws IOException {
        final ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Requires a fully connected network; a connecting one is rejected.
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if(!connected){
            throw new NetworkException(context,false);
        }else {
            e0 originalRequest = chain.f();
            new LinkedHashMap<>();
            // rebuild the request with the extra headers
            x url = originalRequest.b;
            String method = originalRequest.c;
            i0 body = originalRequest.e;
            LinkedHashMap tags;
            // The rebuilt request gets its own copy of originalRequest.f, which is passed through
            // j.q0.a.H before use.
            if (originalRequest.f.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(originalRequest.f);
            }
            w.a headers = originalRequest.d.d();
            headers.a("Content-Type","application/json");
            headers.a("Api-Key","YOUR_API_KEY");
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            w builtHeaders = headers.c();
            Map immutableTags = j.q0.a.H(tags);
            j0 response = chain.e(new e0(url, method, builtHeaders, body, immutableTags));
            // A response.j of 500 is thrown as NetworkException(context, true), so callbacks show
            // the server-error text instead of getting the response.
            if (response.j == 500)
                throw new NetworkException(context,true);
            return response;
        }
    }
}

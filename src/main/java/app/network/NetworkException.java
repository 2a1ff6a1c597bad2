/*
 * IOException that records whether a failure came from the server or from missing connectivity,
 * and picks the user-facing message from that flag.
 */
package app.network;

import android.content.Context;

import java.io.IOException;

public class NetworkException extends IOException {
    public boolean serverError;

    public NetworkException(Context context,boolean serverError){
        this.serverError = serverError;

    }

    @Override
    public String getMessage() {
        if(serverError){
            return "Some Error Occurred Please Try Again";
        }else {
            return "No Internet Connection";
        }

    }
}

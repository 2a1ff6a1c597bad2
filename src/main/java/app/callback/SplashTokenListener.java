package app.callback;

import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import app.api.request.LoginRequest;

public class SplashTokenListener implements f.e.a.c.l.c_2<f.e.b.q.o> {
    public final SplashScreenActivity activity;

    public SplashTokenListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f.e.a.c.l.h_2<f.e.b.q.o> task) {
        if (task.j()) {
            task.j();
            if (task.h() != null) {
                final String token = task.h().a();
                FirebaseMessaging.getInstance().f_4.k(new f.e.b.u.j_2("global"));
                activity.preferenceHelper.saveFirebaseToken(token);

                try {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PreferenceManager.getDefaultSharedPreferences(activity.preferenceHelper.context).getBoolean("IsLogin", false)) {
                                LoginRequest request = new LoginRequest(
                                        PreferenceManager.getDefaultSharedPreferences(activity.preferenceHelper.context).getString("user_email", ""),
                                        PreferenceManager.getDefaultSharedPreferences(activity.preferenceHelper.context).getString("Password", ""),
                                        PreferenceManager.getDefaultSharedPreferences(activity.preferenceHelper.context).getString("IpAddress", ""),
                                        activity.preferenceHelper.getDeviceId(),
                                        PreferenceManager.getDefaultSharedPreferences(activity.preferenceHelper.context).getString("FirebaseToken", "0"),
                                        activity.preferenceHelper.getDeviceName()
                                );

                                activity.apiService.login(request).R(new SplashLoginCallback(activity));
                            } else {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                    }, 1000);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}

package com.dorrivik.slbuser;

import android.app.Application;

/**
 * The application object. ToastUtil shows its toasts through this context.
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }
}

/*
 * Keeps the running Application in a static field and installs a crash handler at startup.
 * Subclasses then receive every uncaught exception through their onCrash implementation.
 */
package app;

import android.app.Application;

/**
 * <p/>
 * 应用控制器基类：
 * 控制Crash:捕获Crash
 */
public abstract class BaseApplication extends Application {


    private static BaseApplication instance;


    /**
     * Throws NullPointerException if called before onCreate has stored the instance.
     */
    public static BaseApplication getInstance()

    {

        if (instance == null)

            throw new NullPointerException("sBaseApp not create or be terminated!");

        return instance;

    }
    @Override

    public void onCreate() {

        super.onCreate();
        instance = this;

        // The handler is installed after the instance is set, so a crash raised from here on can
        // reach onCrash.
        CrashHandler.install(this);



    }


    /**
     * 捕获程序Crash
     *
     * @param ex
     */

    public abstract void onCrash(Throwable ex);

}

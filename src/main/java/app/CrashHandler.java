/*
 * Default uncaught-exception handler for all threads that forwards each uncaught throwable to the
 * application's onCrash; install replaces whatever default handler was set before.
 */
package app;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private BaseApplication application;



    public CrashHandler(BaseApplication application) {

        this.application = application;

    }



    /**

     * 初始化CrashHandler

     *

     * @param application

     */

    public static void install(BaseApplication application) {

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(application));

    }



    /**

     * 捕获Crash之后回调，通知BaseApplication

     *

     * @param t

     * @param ex

     */

    @Override

    public void uncaughtException(Thread t, Throwable ex) {

        // The thread argument is not used, and no earlier default handler is called, so onCrash
        // alone decides what follows a crash.
        application.onCrash(ex);

    }



}

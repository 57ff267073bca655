/*
 * Gives the graph platform service managers, each looked up on the Context qualified by
 * ForApplication rather than on an activity's context.
 */
package com.stripe.core.dagger.modules

import android.app.Application
import android.app.NotificationManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.inputmethod.InputMethodManager
import com.stripe.core.dagger.ForApplication
import dagger.Module
import dagger.Provides

/**
 * The platform's system services, taken from the application context.
 */
@Module
object SystemServiceModule {
    /**
     * getSystemService returns a plain Object. The non-null cast throws if the service is missing
     * or of another type, so the graph never gets a null manager.
     */
    @Provides
    fun provideConnectivityManager(@ForApplication context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Provides
    fun provideDevicePolicyManager(@ForApplication context: Context): DevicePolicyManager =
        context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

    @Provides
    fun provideInputMethodManager(@ForApplication context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @Provides
    fun provideNotificationManager(@ForApplication context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Takes the Application that ApplicationModule provides instead of the qualified Context. Both
     * resolve to the same app object there.
     */
    @Provides
    fun providePackageManager(app: Application): PackageManager = app.packageManager
}

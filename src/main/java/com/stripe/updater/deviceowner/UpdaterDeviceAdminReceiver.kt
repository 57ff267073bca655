package com.stripe.updater.deviceowner

import android.app.admin.DeviceAdminReceiver

/**
 * The app's device admin; DeviceOwnerService makes it the device owner.
 */
class UpdaterDeviceAdminReceiver : DeviceAdminReceiver()

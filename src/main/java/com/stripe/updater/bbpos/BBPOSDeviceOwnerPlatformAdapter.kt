/*
 * Implements the device-owner platform calls through CustServiceManager. Device-owner assignment
 * is passed straight through. Locking or unlocking the system UI pairs the status and navigation
 * bar visibility call with setting the status-bar-disable property to "true" or "false".
 */
package com.stripe.updater.bbpos

import android.bbpos.CustServiceManager
import android.content.ComponentName

import com.stripe.updater.deviceowner.DeviceOwnerService

class BBPOSDeviceOwnerPlatformAdapter(private val custServiceManager: CustServiceManager) :
    DeviceOwnerService.PlatformAdapter {

    override fun setDeviceOwner(deviceAdminReceiver: ComponentName) {
        custServiceManager.setDeviceOwner(deviceAdminReceiver)
    }
    override fun lockSystemUi() {
        custServiceManager.hideStatusBarAndNavBar()
        custServiceManager.setProperty(BBPOS_PROPERTY_STATUS_BAR_DISABLE, "true")
    }
    override fun unlockSystemUi() {
        custServiceManager.showStatusBarAndNavBar()
        custServiceManager.setProperty(BBPOS_PROPERTY_STATUS_BAR_DISABLE, "false")
    }
}

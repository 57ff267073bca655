/*
 * Maps the BBPOS implementations to the core device-info, reader and EMV kernel interfaces, and
 * builds the vendor device, OTA and customer-service objects from the application context. The OTA
 * controller takes the device controller as a parameter, so that controller must be created first.
 * Both vendor controllers are given the same listener type.
 */
package com.stripe.core.bbpos.dagger

import android.annotation.SuppressLint
import android.bbpos.CustServiceManager
import android.content.Context
import com.bbpos.bbdevice.BBDeviceController
import com.bbpos.bbdevice.ota.BBDeviceOTAController
import com.stripe.core.bbpos.BBPOSControllerListener
import com.stripe.core.bbpos.BBPOSPlatformDeviceInfo
import com.stripe.core.bbpos.BBPOSReaderController
import com.stripe.core.bbpos.EmvKernelController
import com.stripe.core.dagger.ForApplication
import com.stripe.core.device.PlatformDeviceInfo
import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.emv.KernelController

object BBPOSModule {
    fun providePlatformDeviceInfo(
        bbposPlatformDeviceInfo: BBPOSPlatformDeviceInfo
    ): PlatformDeviceInfo = bbposPlatformDeviceInfo

    fun provideReaderController(bbposReaderController: BBPOSReaderController): ReaderController = bbposReaderController

    fun provideKernelController(
        emvKernelController: EmvKernelController
    ): KernelController = emvKernelController

    @SuppressLint("WrongConstant")
    fun provideCustServiceManager(@ForApplication context: Context): CustServiceManager {
        // The service name is not one of Context's declared constants, which is why the method
        // suppresses the WrongConstant lint. The cast throws if the lookup returns null or another
        // type.
        return context.getSystemService("custservice") as
            CustServiceManager
    }

    fun provideBBDeviceController(
        @ForApplication context: Context,
        listener: BBPOSControllerListener
    ): BBDeviceController {
        return BBDeviceController.getInstance(context, listener)
    }

    fun provideBBDeviceOTAController(
        @ForApplication context: Context,
        listener: BBPOSControllerListener,
        deviceController: BBDeviceController
    ): BBDeviceOTAController {
        return BBDeviceOTAController.getInstance(context, listener).apply {
            // The device controller is attached before the OTA instance is returned, so callers
            // never receive it unlinked.
            setBBDeviceController(deviceController)
        }
    }
}

package com.stripe.updater.dagger.component

import dagger.Module

/**
 * Release builds have no UAT provisioning flow, so this module binds nothing.
 */
@Module
object UatProvisioningFlowModule

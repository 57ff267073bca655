package com.stripe.updater.crpcclient;

public final class R {
}

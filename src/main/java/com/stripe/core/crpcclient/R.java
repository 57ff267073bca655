package com.stripe.core.crpcclient;

public final class R {
}

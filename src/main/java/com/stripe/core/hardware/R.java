package com.stripe.core.hardware;

public final class R {}

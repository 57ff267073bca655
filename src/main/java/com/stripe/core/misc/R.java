package com.stripe.core.misc;

public final class R {}

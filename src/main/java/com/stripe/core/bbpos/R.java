package com.stripe.core.bbpos;

public final class R {}

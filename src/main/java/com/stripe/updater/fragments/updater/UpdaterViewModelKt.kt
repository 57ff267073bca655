/*
 * Package name of the reader app, which launchReaderApp starts once updates finish.
 */
package com.stripe.updater.fragments.updater

const val READER_APP = "com.stripe.reader"

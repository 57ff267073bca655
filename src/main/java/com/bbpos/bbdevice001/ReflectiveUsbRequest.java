package com.bbpos.bbdevice001;

import android.hardware.usb.UsbRequest;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Thin UsbRequest subclass that sets hidden buffer fields through reflection
 * before queueing.
 */
public final class ReflectiveUsbRequest extends UsbRequest {
    /**
     * Queues the buffer after writing it and its length into the hidden
     * mBuffer and mLength fields of UsbRequest.
     */
    @Override
    public boolean queue(ByteBuffer byteBuffer, int length) {
        try {
            Field mBufferField = UsbRequest.class.getDeclaredField("mBuffer");
            Field mLengthField = UsbRequest.class.getDeclaredField("mLength");
            mBufferField.setAccessible(true);
            mLengthField.setAccessible(true);
            // The hidden fields are set before super.queue runs, so they already hold this buffer
            // and length when the request is queued.
            mBufferField.set(this, byteBuffer);
            mLengthField.set(this, length);
        } catch (Exception e) {
            // Any reflection failure is rethrown unchecked rather than reported as a false return.
            throw new RuntimeException(e);
        }

        return super.queue(byteBuffer, length);
    }
}

package com.bbpos.emvswipe;

import com.bbpos.bbdevice001.DecodeEntry;

/**
 * A frame type FrameDecoder recognises in LENGTH mode; the same description as the device
 * library's DecodeEntry.
 */
public class ChannelProfile extends DecodeEntry {
}

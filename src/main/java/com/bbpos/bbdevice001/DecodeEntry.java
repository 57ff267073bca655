package com.bbpos.bbdevice001;

/**
 * Describes one frame type the decoder recognises: its leading byte,
 * where its length field sits and the length of its header.
 */
public class DecodeEntry
{
	/**
	 * Create an instance of this class with no parameters.
	 */
	public DecodeEntry()
	{
	}

	// magic number to search for
	public int value;
	/**
	 * offset and lengthBytes locate the little-endian length field. payloadLength is the header
	 * length.
	 */
	public int offset;
	public int lengthBytes;
	public int payloadLength;


}

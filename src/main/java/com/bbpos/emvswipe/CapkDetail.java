package com.bbpos.emvswipe;

/**
 * One certificate authority public key as the emv-swipe layer reports it, every field as hex text.
 */
public class CapkDetail {
    /**
     * A field stays null when the reader's TLV lacks its tag.
     */
    public String location;
    public String rid;
    public String index;
    public String exponent;
    public String modulus;
    public String checksum;
    public String size;
}

package com.bbpos.bbdevice001;

/**
 * One certificate authority public key as the device layer reports it, every field as hex text.
 */
public class CapkInfo {
    public String location;
    public String rid;
    public String index;
    public String exponent;
    public String modulus;
    public String checksum;
    public String size;
}

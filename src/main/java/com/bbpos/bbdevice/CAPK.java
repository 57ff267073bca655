package com.bbpos.bbdevice;

/**
 * One certificate authority public key as the controller reports it, every field as hex text.
 */
public class CAPK {
    public String location;
    public String rid;
    public String index;
    public String exponent;
    public String modulus;
    public String checksum;
    public String size;
}

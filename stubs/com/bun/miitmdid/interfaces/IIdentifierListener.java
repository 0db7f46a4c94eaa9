package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-id SDK's callback, which the stand-in SDK never calls.
 */
public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}

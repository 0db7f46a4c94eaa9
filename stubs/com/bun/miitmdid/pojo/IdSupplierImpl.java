package com.bun.miitmdid.pojo;

/**
 * Stand-in for the MSA device-id SDK's supplier class, which is only constructed here.
 */
public class IdSupplierImpl {
}

package com.stss.sdk;

/**
 * Stand-in for the channel SDK's init result, which nothing here reads.
 */
public class InitResult {
}

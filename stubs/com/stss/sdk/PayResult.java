package com.stss.sdk;

/**
 * Stand-in for the channel SDK's pay result, which nothing here reads.
 */
public class PayResult {
}

/*
 * Ignores the key and returns defValue.
 */
package com.bafenyi.zh.bafenyilib.config;

/**
 * Stand-in for the maker's SDK class, which no registry serves. There is no config server here,
 * so every key gives its default back.
 */
public class BFYConfig {
    public static String getOtherParamsForKey(String key, String defValue) {
        return defValue;
    }
}

package com.zalteza.zapr.datasdk.model;

/**
 * One Wi-Fi network of an audio-match request, held by AudioMatcherBundle.
 */
public class WifiDetails {
}

package com.zalteza.zapr.basesdk.model;

/**
 * Location context of an audio-match request, held by AudioMatcherBundle.
 */
public class LocationValue {
}

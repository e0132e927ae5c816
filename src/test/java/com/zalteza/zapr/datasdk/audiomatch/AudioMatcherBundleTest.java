/*
 * Checks AudioMatcherBundle with plain JUnit, with no Android runtime. One test walks the matcher
 * type through its values to see how it drives the audio-identification flag, and confirms that
 * the list setters keep the caller's own list objects. The other test fills every setter and calls
 * clear. It then sorts the fields into those reset to null or zero and those kept.
 */
package com.zalteza.zapr.datasdk.audiomatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalteza.zapr.basesdk.model.LocationValue;
import com.zalteza.zapr.datasdk.model.WifiDetails;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AudioMatcherBundleTest {

    @Test
    public void matcherTypeDrivesAudioIdentificationAndListsAreKept() {
        AudioMatcherBundle bundle = new AudioMatcherBundle();
        // A fresh bundle starts with audio identification on, before any matcher type is set.
        assertTrue(bundle.isUseAudioIdentification());
        bundle.setMatcherType("active");
        assertFalse(bundle.isUseAudioIdentification());
        bundle.setMatcherType("passive");
        assertTrue(bundle.isUseAudioIdentification());
        // A null type turns the flag off, as "active" does; of the values tried, only "passive"
        // turns it on.
        bundle.setMatcherType(null);
        assertFalse(bundle.isUseAudioIdentification());

        List<WifiDetails> scan = new ArrayList<WifiDetails>();
        ArrayList<byte[]> fingerprints = new ArrayList<byte[]>();
        bundle.setWiFiScanResult(scan);
        bundle.setFingerprintArrayList(fingerprints);
        // This add comes after the setter on purpose: the bundle holds the same list rather than a
        // copy, so the new element shows through the getter.
        fingerprints.add(new byte[]{1});
        assertSame(scan, bundle.getWiFiScanResult());
        assertSame(fingerprints, bundle.getFingerprintArrayList());
        assertEquals(1, bundle.getFingerprintArrayList().size());
    }

    @Test
    public void clearResetsRequestDataAndKeepsSettings() {
        AudioMatcherBundle bundle = new AudioMatcherBundle();
        bundle.setMatcherType("passive");
        bundle.setFingerPrintId("fp");
        bundle.setSequenceNumber(3);
        bundle.setFingerprintArrayList(new ArrayList<byte[]>());
        bundle.setConnectedWiFiDetails(new WifiDetails());
        bundle.setLocation(new LocationValue());
        bundle.setBase64FingerprintPassive("AA==");
        bundle.setReadTimeout(10);
        bundle.setConnectionTimeout(20);
        bundle.setMinBatchSize(1);
        bundle.setMaxBatchSize(5);
        bundle.setAdvertisingId("ad");

        // clear resets the per-request data: matcher type, fingerprint id and list, Wi-Fi details,
        // location and passive fingerprint go to null, and the sequence number goes to 0.
        bundle.clear();
        assertNull(bundle.getMatcherType());
        assertNull(bundle.getFingerPrintId());
        assertEquals(0, bundle.getSequenceNumber());
        assertNull(bundle.getFingerprintArrayList());
        assertNull(bundle.getConnectedWiFiDetails());
        assertNull(bundle.getLocation());
        assertNull(bundle.getBase64FingerprintPassive());
        // Timeouts, batch sizes and advertising id are kept through clear with the values set
        // above.
        assertEquals(10, bundle.getReadTimeout());
        assertEquals(20, bundle.getConnectionTimeout());
        assertEquals(1, bundle.getMinBatchSize());
        assertEquals(5, bundle.getMaxBatchSize());
        assertEquals("ad", bundle.getAdvertisingId());
        // The flag stays true after clear, though setMatcherType(null) turned it off earlier, so
        // nulling the type inside clear does not apply that rule.
        assertTrue(bundle.isUseAudioIdentification());
    }
}

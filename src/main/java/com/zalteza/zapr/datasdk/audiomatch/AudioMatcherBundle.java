/*
 * Holds the inputs for one audio-fingerprint match request as a mutable bean: identifiers,
 * algorithm and version numbers, timing and sequence values, fingerprint data in several forms,
 * and Wi-Fi, location and advertising-id context. Callers fill it through setters and read it back
 * through getters, with no validation. The only coupled state is the audio-identification flag,
 * which setMatcherType derives from the matcher type. clear() wipes most request fields in place.
 */
package com.zalteza.zapr.datasdk.audiomatch;

import com.zalteza.zapr.basesdk.model.LocationValue;
import com.zalteza.zapr.datasdk.model.WifiDetails;

import java.util.ArrayList;
import java.util.List;

public class AudioMatcherBundle {
    private String mFingerPrintId;
    private String mMatcherType;
    private String mAlgo;
    private int mNdkVersion;
    /**
     * Starts true, so a bundle whose matcher type was never set reports audio identification as
     * enabled. Only setMatcherType changes it after construction.
     */
    private boolean mUseAudioIdentification = true;
    private long mTimeStamp;
    private int mFPGranularity;
    private int mFPCount;
    private int mContentType;
    private int mMaxSequenceNumber;
    private int mSequenceNumber;
    private long mSamplingRate;
    private int mRequestTimeout;
    private WifiDetails mConnectedWiFiDetails = null;
    /**
     * Null until setWiFiScanResult is called. The list is held by reference, not copied.
     */
    private List<WifiDetails> mWiFiScanResult = null;
    private LocationValue mLocationValue = null;
    private String mFingerPrintString;
    /**
     * Held by reference like the Wi-Fi list, so changes the caller makes to the list after setting
     * it show through the getter.
     */
    private ArrayList<byte[]> mFingerprintArrayList;
    /**
     * The active and passive Base64 fingerprints are independent fields. Nothing in this class
     * ties which one is filled to the matcher type, so both may be set at once.
     */
    private String mBase64FingerprintActive;
    private String mBase64FingerprintPassive;
    private String advertisingId;

    /**
     * The getter and its setter keep the "m" prefix in their names, unlike the passive pair.
     */
    public String getmBase64FingerprintActive() {
        return mBase64FingerprintActive;
    }

    public int getFPGranularity() {
        return mFPGranularity;
    }

    public void setFPGranularity(int FPGranularity) {
        mFPGranularity = FPGranularity;
    }

    public int getFPCount() {
        return mFPCount;
    }

    public void setFPCount(int FPCount) {
        mFPCount = FPCount;
    }

    public int getNdkVersion() {
        return mNdkVersion;
    }

    public void setNdkVersion(int ndkVersion) {
        this.mNdkVersion = ndkVersion;
    }

    public int getContentType() {
        return mContentType;
    }

    public void setContentType(int contentType) {
        this.mContentType = contentType;
    }

    public int getMaxSequenceNumber() {
        return mMaxSequenceNumber;
    }

    public void setMaxSequenceNumber(int maxSequenceNumber) {
        this.mMaxSequenceNumber = maxSequenceNumber;
    }

    public int getSequenceNumber() {
        return mSequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.mSequenceNumber = sequenceNumber;
    }

    public long getSamplingRate() {
        return mSamplingRate;
    }

    public void setSamplingRate(long samplingRate) {
        this.mSamplingRate = samplingRate;
    }

    public int getRequestTimeout() {
        return mRequestTimeout;
    }

    public void setRequestTimeout(int requestTimeout) {
        this.mRequestTimeout = requestTimeout;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    public String getFingerPrintId() {
        return mFingerPrintId;
    }

    public void setFingerPrintId(String fingerPrintId) {
        this.mFingerPrintId = fingerPrintId;
    }

    public String getMatcherType() {
        return mMatcherType;
    }

    public void setMatcherType(String matcherType) {
        // The flag is recomputed on every call, so the last matcher type set always decides it.
        this.mMatcherType = matcherType;
        //By default when the AudioMatchBundle is being passed with the Matcher type "passive",Audioidentification
        //support has to be set to True.
        if("passive".equals(this.mMatcherType)) {
            setUseAudioIdentification(true);
        } else {
            setUseAudioIdentification(false);
        }
    }

    public String getAlgo() {
        return mAlgo;
    }

    public void setAlgo(String algo) {
        this.mAlgo = algo;
    }

    public boolean isUseAudioIdentification() {
        return mUseAudioIdentification;
    }

    //Only called from setMatcherType, so the flag follows the matcher type.
    private void setUseAudioIdentification(boolean useAudioIdentification) {
        this.mUseAudioIdentification = useAudioIdentification;
    }
    /**
     * Resets request fields to null or zero. It leaves mUseAudioIdentification, readTimeout,
     * connectionTimeout, minBatchSize, maxBatchSize and advertisingId untouched. For example,
     * after setMatcherType("passive") then clear(), getMatcherType() is null but
     * isUseAudioIdentification() is still true.
     */
    public void clear() {
        mFingerPrintId = null;
        mAlgo = null;
        mNdkVersion = 0;
        mTimeStamp = 0;
        mMatcherType = null;
        mFPGranularity = 0;
        mFPCount = 0;
        mContentType = 0;
        mMaxSequenceNumber = 0;
        mSequenceNumber = 0;
        mSamplingRate = 0;
        mRequestTimeout = 0;
        mFingerPrintString = null;
        mConnectedWiFiDetails = null;
        mWiFiScanResult = null;
        mLocationValue = null;
        mFingerprintArrayList = null;
        mBase64FingerprintActive=null;
        mBase64FingerprintPassive=null;
    }

    public void setConnectedWiFiDetails(WifiDetails connectedWiFiDetails) {
        this.mConnectedWiFiDetails = connectedWiFiDetails;
    }

    /**
     * Stores the caller's list itself, so later edits to that list are visible through
     * getWiFiScanResult.
     */
    public void setWiFiScanResult(List<WifiDetails> wiFiScanResult) {
        this.mWiFiScanResult = wiFiScanResult;
    }

    public void setLocation(LocationValue locationValue) {
        this.mLocationValue = locationValue;
    }

    public WifiDetails getConnectedWiFiDetails() {
        return mConnectedWiFiDetails;
    }

    public List<WifiDetails> getWiFiScanResult() {
        return mWiFiScanResult;
    }

    public LocationValue getLocation() {
        return mLocationValue;
    }

    public void setmBase64FingerprintActive(String base64FingerprintActive) {
        this.mBase64FingerprintActive = base64FingerprintActive;
    }
    public void setBase64FingerprintPassive(String base64FingerprintPassive) {
        this.mBase64FingerprintPassive = base64FingerprintPassive;
    }

    public String getBase64FingerprintPassive() {
        return this.mBase64FingerprintPassive;
    }



    public void setFingerPrintString(String fingerPrintString) {
        this.mFingerPrintString = fingerPrintString;
    }

    public String getFingerPrintString() {
        return mFingerPrintString;
    }

    public ArrayList<byte[]> getFingerprintArrayList() {
        return mFingerprintArrayList;
    }

    /**
     * Stores the caller's list without copying. Each byte[] element is likewise shared with the
     * caller.
     */
    public void setFingerprintArrayList(ArrayList<byte[]> fingerprintArrayList) {
        this.mFingerprintArrayList = fingerprintArrayList;
    }

    /**
     * These four settings sit apart from mRequestTimeout and are kept as plain ints. No unit or
     * range is applied here, and they survive clear().
     */
    private int readTimeout;

    private int connectionTimeout;

    private int minBatchSize;

    /**
     * No check keeps maxBatchSize at or above minBatchSize. Whatever pair is set is returned
     * unchanged.
     */
    private int maxBatchSize;

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getMinBatchSize() {
        return minBatchSize;
    }

    public int getMaxBatchSize() {
        return maxBatchSize;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setMinBatchSize(int minBatchSize) {
        this.minBatchSize = minBatchSize;
    }

    public void setMaxBatchSize(int maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
    }

    /**
     * Not reset by clear(), so an id set once stays on the instance across refills.
     */
    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }
}

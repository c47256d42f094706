package com.google.ads.consent;

/** Stand-in for the Consent SDK's debug geography. */
public enum DebugGeography {
    /**
     * The Consent SDK also has DEBUG_GEOGRAPHY_DISABLED; this stub does not.
     */
    DEBUG_GEOGRAPHY_EEA, DEBUG_GEOGRAPHY_NOT_EEA
}

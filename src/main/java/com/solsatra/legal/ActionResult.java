package com.solsatra.legal;

/**
 * Result of one age request. Fields are volatile so values written from callbacks are visible to
 * the thread that reads the result.
 */
public final class ActionResult {
    private volatile int m_ageLower;
    private volatile int m_ageUpper;
    private volatile String m_info;
    private volatile int m_opState;
    private volatile int m_userStatus;

    /**
     * Raw / provider-specific status.
     *
     * Default value is -1 (meaning: "not set").
     */
    private volatile int m_rawStoreStatus;

    /**
     * Store age-signals access status; 1 means sharing is granted.
     *
     * Default value is -1 (meaning: "not set").
     */
    private volatile int m_storeAgeAvailability;

    /**
     * GooglePlayAgeValidator's mapping returns these same numbers as the user status.
     */
    public static final int UserStatus_UNDERAGE = 0;
    public static final int UserStatus_OVERAGE  = 1;
    public static final int UserStatus_DECLARED = 2;
    public static final int UserStatus_UNKNOWN  = -1;

    /**
     * Ages and store statuses all start at -1, meaning not set, and info starts empty.
     */
    public ActionResult(int opState)
    {
        m_opState = opState;
        m_info = "";
        m_userStatus = UserStatus_UNKNOWN;
        m_ageLower = -1;
        m_ageUpper = -1;
        m_rawStoreStatus = -1;
        m_storeAgeAvailability = -1;
    }

    public int GetAgeLower() {
        return m_ageLower;
    }

    public int GetAgeUpper() {
        return m_ageUpper;
    }

    public String GetInfo() {
        return m_info;
    }

    /**
     * Raw / provider-specific status.
     * Return -1 when not set / not available.
     */
    public int GetRawStoreStatus() {
        return m_rawStoreStatus;
    }

    /**
     * Store age-signals availability status.
     * Return -1 when not set / not available.
     */
    public int GetStoreAgeAvailability() {
        return m_storeAgeAvailability;
    }

    public int GetOpState() {
        return m_opState;
    }

    public int GetUserStatus() {
        return m_userStatus;
    }

    public void SetOpState(int opState) {
        m_opState = opState;
    }

    public void SetResponse(int opState, String info) {
        m_info = info;
        m_opState = opState;
    }

    /**
     * Set the store age-signals availability status.
     */
    public void SetStoreAgeAvailability(int value) {
        // Written apart from SetResponse, so a later response leaves this value as it was.
        m_storeAgeAvailability = value;
    }

    /**
     * Sets the age result; the raw store status is left unchanged.
     */
    public void SetResponse(int opState, int userStatus, int ageLower, int ageUpper) {
        m_userStatus = userStatus;
        m_ageLower = ageLower;
        m_ageUpper = ageUpper;
        // The op state is written last, so a reader that sees the new op state also sees the age
        // fields written before it.
        m_opState = opState;
    }

    /*
     * Sets the age result together with the raw store status.
     */
    public void SetResponse(int opState, int userStatus, int ageLower, int ageUpper, int rawStoreStatus) {
        m_userStatus = userStatus;
        m_ageLower = ageLower;
        m_ageUpper = ageUpper;
        m_rawStoreStatus = rawStoreStatus;
        // Same ordering as above: op state last.
        m_opState = opState;
    }
}

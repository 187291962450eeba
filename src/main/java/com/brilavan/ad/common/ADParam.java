/*
 * Records the life of one ad request: each status method appends a label to one ordered history
 * list and logs it together with the id. The failure methods first build one failure text from
 * their four parts and then record it, so getFailure and the last history entry agree. Per-request
 * settings live in a string map, which getIntValue and getSubstyle parse on demand.
 */
package com.brilavan.ad.common;

import com.brilavan.core.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad request: its id, code and position, its values, and each status it has been given.
 */
public class ADParam {
    private static final String TAG = "ADParam";

    public enum EVENTStatus {
        LOADSUCC, LOADFAIL, LOADDATAFAIL, SHOW, CLICKED
    }

    private final int id;
    private final String code;
    private final String positionName;
    private final Map<String, String> values = new HashMap<>();
    /**
     * Never cleared; entries stay in call order, repeats included.
     */
    private final List<String> statusHistory = new ArrayList<>();
    /**
     * Null until a failure method runs; each later failure replaces it.
     */
    private String failure;

    public ADParam(int id, String code, String positionName) {
        this.id = id;
        this.code = code;
        this.positionName = positionName;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    /**
     * -1 when the value is absent or not a number.
     */
    public int getIntValue(String key) {
        try {
            // Integer.parseInt also throws NumberFormatException for a null argument, so a missing
            // key lands in the catch: subStyle "1" gives 1, and no subStyle gives -1.
            return Integer.parseInt(values.get(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public int getSubstyle() {
        return getIntValue("subStyle");
    }

    public List<String> getStatusHistory() {
        // Returns the live list, so a reference taken early also sees statuses added later.
        return statusHistory;
    }

    /**
     * The last failure as "code message", with the network's code and message after them.
     */
    public String getFailure() {
        return failure;
    }

    private void status(String status) {
        statusHistory.add(status);
        LogUtil.i(TAG, "id=" + id + " " + status);
    }

    private void fail(String status, String errorCode, String msg, String netCode, String netMsg) {
        // trim drops the trailing spaces left by empty network parts: openFail("3", "no fill")
        // stores "3 no fill" and records "openFail 3 no fill".
        failure = (errorCode + " " + msg + " " + netCode + " " + netMsg).trim();
        status(status + " " + failure);
    }

    public void setStatusLoadSuccess() {
        status("loadSuccess");
    }

    public void setStatusLoadFail(String errorCode, String msg, String netCode, String netMsg) {
        fail("loadFail", errorCode, msg, netCode, netMsg);
    }

    public void onDataLoaded() {
        status("dataLoaded");
    }

    public void onADShow() {
        status("show");
    }

    public void onClicked() {
        status("clicked");
    }

    public void openSuccess() {
        status("openSuccess");
    }

    public void openFail(String errorCode, String msg, String netCode, String netMsg) {
        fail("openFail", errorCode, msg, netCode, netMsg);
    }

    public void openFail(String errorCode, String msg) {
        openFail(errorCode, msg, "", "");
    }

    public void setStatusClosed() {
        status("closed");
    }

    public void setNativeDataClosedStatus() {
        status("nativeDataClosed");
    }

    /**
     * Reports an event of the cached splash, which has no ADParam.
     */
    public static void splashTrack(String platform, EVENTStatus status, String code) {
        LogUtil.i(TAG, "splashTrack " + platform + " " + status + " code=" + code);
    }
}

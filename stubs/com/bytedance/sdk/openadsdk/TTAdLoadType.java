// Stand-in for the ad network SDK's load-type constants.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}

// Plain stand-in for the ad SDK class FilterWord (not the real SDK).
package com.bytedance.sdk.openadsdk;

/**
 * One dislike reason.
 */
public class FilterWord {

    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

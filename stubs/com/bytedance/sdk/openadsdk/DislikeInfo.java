// Plain stand-in for the ad SDK interface DislikeInfo (not the real SDK).
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Reasons a user can give for not wanting an ad.
 */
public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}

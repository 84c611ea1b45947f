// Stand-in for Unity Ads' SCAR adapter error handler (an obfuscated name): hears signal errors.
package com.unity3d.scar.adapter.common;

public interface b_2 {
    void handleError(String message);
}

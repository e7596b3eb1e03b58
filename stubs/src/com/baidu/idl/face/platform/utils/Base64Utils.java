/*
 * Replacement of the Baidu face SDK (com.baidu.idl.face.platform, a vendor module, never on
 * Maven) for this project: Base64 decoding, handed on to android.util.Base64 with the same flags.
 */
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public final class Base64Utils {
    private Base64Utils() {
    }

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}

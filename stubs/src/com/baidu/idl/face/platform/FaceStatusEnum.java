/*
 * Replacement of the Baidu face SDK (com.baidu.idl.face.platform, a vendor module, never on
 * Maven) for this project: the completion statuses the app's face activities compare against.
 * Plain values only; there is no detection here.
 */
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}

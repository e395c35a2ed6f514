// Stand-in for SenseTime's identity SDK (liveness and ID card OCR), a licensed device+service SDK that cannot be had.
package com.sensetime.senseid.sdk.ocr.id;

/**
 * Stand-in for SenseTime's ID card source: what the OCR judged the scanned card to be. Callers
 * compare the reported name with NORMAL (an original card); the SDK's rejection values are not
 * named here because nothing reports them.
 */
public enum IdCardSource {
    NORMAL
}

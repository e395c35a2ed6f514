/*
 * Declares native routines from the RfidClass library, which loads once when the class
 * initializes; Nfc_Main uses getRfidA1 and getRfidA2 as Mifare Key A and getRfidEnStr for written
 * data.
 */
package cn.talviria.module.sfnfc.Class_Nfc;

public class RfidClass {

    public static native byte[] getRfidA0(String input, String uid, int index, int mode);

    public static native byte[] getRfidA1(String input, String uid, int index, int mode);

    public static native byte[] getRfidA2(String input, String uid, int index, int mode);

    public static native String getRfidEnStr(String input, String uid, int index, int mode);

    public static native String getRfidDeStr(String input, String uid, int index, int mode);

    static {
        System.loadLibrary("RfidClass");
    }
}

/*
 * Declares an empty class with one type parameter and no members.
 */
package cn.talviria.module.sfnfc.Class_Nfc;

public class Nfc_Global_Type<INfcProvider> {
}

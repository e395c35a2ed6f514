/*
 * Reads and writes a fixed data layout on a Mifare Classic tag held in the static tag field, and
 * reports every failure as a JSON string from Nfc_error. nfc_read and nfc_write both first
 * authenticate sector 2 with a key from RfidClass.getRfidA1 built from the tag UID, read block 8,
 * and pass its hex to getRfidA2 to get the Key A for the data sectors. Data sits in the first
 * three blocks of sectors 3 to 12, and each block gets its own connect, authenticate and close
 * cycle. All state is static and shared: tag must be stored before a call, and a read or write
 * that ends without an error return sets it back to null.
 */
package cn.talviria.module.sfnfc.Class_Nfc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcV;

import cn.talviria.module.sfnfc.Class_public.HexString;
import cn.talviria.module.sfnfc.Class_public.ProcessByte;
import cn.talviria.module.sfnfc.Class_public.ProcessString;

import java.io.IOException;

public class Nfc_Main {
    /**
     * (byte) 0xFF narrows to -1, since Java bytes are signed.
     */
    public final static byte EmptyByte = (byte) 0xFF;

    public static NfcAdapter mAdapter;
    public static PendingIntent pendingIntent = null;
    /**
     * Must hold a discovered tag before nfc_gettype, nfc_read or nfc_write is called, otherwise
     * they return code 104; an error return leaves it set, so the same tag can be retried.
     */
    public static Tag tag;
    /**
     * Rebound by MifareClassic.get(tag) at the start of each of nfc_gettype, nfc_read and
     * nfc_write.
     */
    public static MifareClassic mfc;   //经典IC卡

    public static String[][] techList;
    public static IntentFilter[] intentFilters;

    public static String _key = "";


    public static short BlockCountPerSector;

    // Mifare Classic Block size is always 16 byte
    public final static short ByteCountPerBlock = 16;
    /**
     * Staging buffer that nfc_write refills for every block it clears or writes; its length equals
     * ByteCountPerBlock because MifareClassic.writeBlock takes exactly one 16-byte block.
     */
    public static byte[] nfc_data = new byte[16];  //nfc读写数据


    protected boolean isNfcSupported(){
        return this.mAdapter != null;
    }

    /**
     * Looks up the default adapter and builds the tech list (NfcV, NfcA) and the
     * ACTION_TECH_DISCOVERED filter, then returns status JSON 101 if the device has no adapter,
     * 102 if NFC is off, and 100 otherwise; the lists are built before the checks, so they exist
     * even on 101 or 102.
     */
    public String Nfc_Adapter(Context context){
        mAdapter = NfcAdapter.getDefaultAdapter(context);
        techList = new String[][] {new String[] { NfcV.class.getName() }, new String[] { NfcA.class.getName() }};
        // 设置一个过滤器
        intentFilters = new IntentFilter[] {new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};

        if (!isNfcSupported()){
            return Nfc_error.mgetNfcError(101);
        }
        else if (!mAdapter.isEnabled()){
            return Nfc_error.mgetNfcError(102);
        }
        return Nfc_error.mgetNfcError(100);
    }

    /**
     * Integer division by BlockCountPerSector, which is 0 until assigned, so it must be set before
     * this is called; with 4 blocks per sector, block 21 maps to sector 5.
     */
    protected static short getSectorAddress(short blockAddress) {
        return (short) (blockAddress / BlockCountPerSector);
    }

    /**
     * Maps the MifareClassic type constant to a text label, or returns code 115 when the tag has
     * no MifareClassic technology and 104 when tag is null; it neither connects nor clears tag.
     */
    public static String nfc_gettype(){
        if(tag != null){
            String type = "";
            mfc = MifareClassic.get(tag);
            if (mfc != null) {
                int mtype = mfc.getType();
                switch (mtype) {
                    case MifareClassic.TYPE_UNKNOWN:
                        type = "TYPE_UNKNOWN_-1";
                        break;
                    case MifareClassic.TYPE_CLASSIC:
                        type = "TYPE_CLASSIC_0";
                        break;
                    case MifareClassic.TYPE_PLUS:
                        type = "TYPE_PLUS_1";
                        break;
                    case MifareClassic.TYPE_PRO:
                        type = "TYPE_PRO_2";
                        break;
                    default:
                        type = "TYPE_OTHER_-1";
                        break;
                }

            } else {
                type = Nfc_error.mgetNfcError(115);
            }
            return type;
        }else{
            return Nfc_error.mgetNfcError(104);
        }
    }

    public static String nfc_read(){
        int nSectorx = 0;
        // 10 sectors (3 to 12) times 3 data blocks times 16 bytes gives 480 bytes, packed in block
        // order with no gaps.
        byte[] data_all = new byte[480];
        byte[] data_temp = new byte[16];
        if(tag != null){
            /* --ID--*/
            String uid = HexString.encodeHexStr(tag.getId(), false);
            mfc = MifareClassic.get(tag);


            try {
                if (mfc != null) {
                    mfc.connect();
                    // Sector 2 is opened with a key derived from the UID, and block 8 is its first
                    // block (2 * 4); its hex feeds getRfidA2 to derive secCmKey, the Key A used
                    // for every data sector.
                    byte[] bKey = RfidClass.getRfidA1(uid, uid, 16, 0);

                    boolean isEnable = mfc.authenticateSectorWithKeyA(2, bKey);

                    if (isEnable) {
                        byte[] rtagRealData = mfc.readBlock(8);
                        String rtagRealHex = HexString.encodeHexStr(rtagRealData, false);

                        byte[] secCmKey = RfidClass.getRfidA2(uid, rtagRealHex, 0, 0);
                        if (mfc != null) {
                            try {
                                mfc.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Sectors 3..12, the first three data blocks of each (4 blocks per sector)
                        for (int addr = 3; addr < 13; addr++) {
                            byte[] block = null;
                            for (int j = 0; j < 3; j++) {
                                // Only j = 0 to 2 is used, so the fourth block of each sector (the
                                // Mifare Classic sector trailer) is skipped; for addr = 5, j = 1
                                // the block is 21 and the buffer offset is (5 - 3) * 48 + 16 =
                                // 112.
                                nSectorx = addr * 4 + j;
                                int i=(addr-3)*3*16+j*16;
                                mfc.connect();
                                if (mfc.authenticateSectorWithKeyA(addr, secCmKey)) {

                                    block = mfc.readBlock(nSectorx);
                                    System.arraycopy(block, 0, data_temp, 0,16);

                                    System.arraycopy(data_temp,0,data_all,i,16);

                                } else { // Authentication failed - Handle it
                                    // One failed sector aborts the whole read with 106, so the
                                    // blocks already copied are dropped.
                                    return Nfc_error.mgetNfcError(106);
                                }
                                if (mfc != null) {
                                    try {
                                        mfc.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } else { // Authentication failed - Handle it
                        return Nfc_error.mgetNfcError(106);
                    }
                }
            } catch (IOException e) {
                // An I/O error is logged and reported as an error instead of a partial buffer.
                e.printStackTrace();
                System.out.println(e);
                return Nfc_error.mgetNfcError(104);
            }

            finally{
                // Runs on every exit path, including the early 106 returns, so the connection is
                // closed either way.
                if (mfc != null) {
                    try {
                        mfc.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Also reached when the tag is not Mifare Classic (mfc null); then no block is read
            // and the zero-filled 480-byte buffer is still converted and returned.
            tag = null;
            return ProcessString.byteToString(data_all);
        }else{
            return Nfc_error.mgetNfcError(104);
        }
    }

    /**
     * Stores the text uid;content;enc, where enc is getRfidEnStr(content, content, 0, 0), and
     * returns that text on success or an error JSON otherwise; all data blocks are overwritten
     * first, then only as many blocks as the encoded bytes need are written.
     */
    public static String nfc_write(String content){
        String writingData = "";
        if(tag != null){
            int nSectorx = 0;
            String uid = HexString.encodeHexStr(tag.getId(), false);

                /* --数据传入--*/
            writingData = uid + ";" + content + ";"+ RfidClass.getRfidEnStr(content,content,0,0);
            int len = writingData.getBytes().length;
            // The copy length is the encoded byte count, so multi-byte characters are copied whole.
            byte[] dd=new byte[len];
            System.arraycopy(writingData.getBytes(), 0, dd,0, len);
            // t counts the full 48-byte sectors, and the write loop runs sectors 3 to t + 3 to
            // hold any remainder; for len = 100, t = 2, so sector 5 writes the last 4 bytes to
            // block 20 and stops at offset 112.
            int t = len / (16 * 3);
            mfc = MifareClassic.get(tag);
            try {
                if (mfc != null) {
                    mfc.connect();
                    String realId = uid;
                    byte[] bKey = RfidClass.getRfidA1(uid, realId, 0, 0);

                    boolean isEnable = mfc.authenticateSectorWithKeyA(2, bKey);
                    if (isEnable) {
                        String rtagRealHex;
                        byte[] rtagRealData = mfc.readBlock(8);
                        rtagRealHex = HexString.encodeHexStr(rtagRealData, false);
                        byte[] secCmKey = RfidClass.getRfidA2(realId, rtagRealHex, 0, 0);
                        if (mfc != null) {
                            try {
                                mfc.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        mfc.connect();
                        // Sector 4 is checked with secCmKey before any block is changed, so a
                        // wrong derived key returns 106 with the tag untouched.
                        if (!mfc.authenticateSectorWithKeyA(4, secCmKey)) {
                            return Nfc_error.mgetNfcError(106);
                        }
                        // Block 16 is read, but its content is not used
                        HexString.encodeHexStr(mfc.readBlock(16), false);
                        if (mfc != null) {
                            try {
                                mfc.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Clear all data blocks of sectors 3..12 before writing
                        for (int addr=3; addr<13; addr++) {
                            for (int j=0;j<3;j++) {
                                nSectorx = addr * 4 + j;
                                mfc.connect();
                                if (mfc.authenticateSectorWithKeyA(addr, secCmKey)) {
                                    // Each of the 30 data blocks is overwritten here, even when
                                    // the new record needs fewer; a failed authentication partway
                                    // through returns 106 after earlier sectors are already
                                    // overwritten.
                                    ProcessByte.mbyteSetNull(nfc_data);
                                    mfc.writeBlock(nSectorx, nfc_data);
                                    System.out.println((addr - 3) + "_置空完成_" + String.valueOf(j));
                                    mfc.close();
                                } else { // Authentication failed - Handle it
                                    return Nfc_error.mgetNfcError(106);
                                }
                            }
                        }

                        for (int addr=3; addr<=t+3; addr++) {
                            for (int j=0;j<3;j++) {
                                nSectorx = addr * 4 + j;
                                int i=(addr-3)*3*16+j*16;          //循环写入
                                // Only the last sector, t + 3, can reach i >= len, so this break
                                // ends the write.
                                if(i<len) {
                                    mfc.connect();
                                    if (mfc.authenticateSectorWithKeyA(addr, secCmKey)) {
                                        ProcessByte.mbyteSetNull(nfc_data);

                                        if((len-i)>=16){
                                            System.arraycopy(dd, i, nfc_data, 0, 16);
                                        }else{
                                            System.arraycopy(dd, i, nfc_data, 0, len - i);
                                        }

                                        mfc.writeBlock(nSectorx, nfc_data);
                                        System.out.println((addr - 3) + "_成功写入_" + String.valueOf(j));

                                        mfc.close();
                                    } else { // Authentication failed - Handle it
                                        return Nfc_error.mgetNfcError(106);
                                    }
                                }else{
                                    break;
                                }
                            }
                        }
                    } else { // Authentication failed - Handle it
                        return Nfc_error.mgetNfcError(106);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println(e);
                return Nfc_error.mgetNfcError(104);
            }
            finally {
                if (mfc != null) {
                    try {
                        mfc.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only when no error return fired; if mfc was null, nothing was written but
            // writingData is still returned.
            tag = null;
        }else{
            return Nfc_error.mgetNfcError(104);
        }
        return writingData;
    }
}

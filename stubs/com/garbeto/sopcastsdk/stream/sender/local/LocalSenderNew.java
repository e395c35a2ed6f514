// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.stream.sender.local;

import com.garbeto.sopcastsdk.stream.packer.flv.FlvPacker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sopcast SDK's segmenting local sender: given a path prefix, it writes segment
 * files prefix0.flv, prefix1.flv, ...; change() closes the current segment and opens the next,
 * which starts again with the stream's FLV header and metadata.
 */
public class LocalSenderNew extends LocalSender {
    private final List<byte[]> mHead = new ArrayList<>();
    private int mIndex;

    public LocalSenderNew(String prefix) {
        super(prefix);
    }

    @Override
    public void start() {
        mIndex = 0;
        mHead.clear();
        open(mPath + mIndex + ".flv");
    }

    @Override
    public void onData(byte[] data, int type) {
        if (type == FlvPacker.HEADER || type == FlvPacker.METADATA) {
            mHead.add(data);
        }
        super.onData(data, type);
    }

    public void change() {
        mIndex++;
        open(mPath + mIndex + ".flv");
        for (byte[] head : mHead) {
            super.onData(head, -1);
        }
    }
}

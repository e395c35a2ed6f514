/*
 * Callback that receives each encoded audio buffer along with its MediaCodec metadata.
 */
package com.garbeto.sopcastsdk.audio;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface OnAudioEncodeListener {
    void onAudioEncode(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);
}

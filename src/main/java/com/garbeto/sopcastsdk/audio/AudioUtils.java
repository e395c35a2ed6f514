/*
 * Probes and builds microphone capture from an AudioConfiguration, sizing every AudioRecord with
 * getRecordBufferSize. A channelCount of 2 picks one channel value, and any other count picks the
 * other.
 */
package com.garbeto.sopcastsdk.audio;

import android.media.AudioRecord;

import com.garbeto.sopcastsdk.configuration.AudioConfiguration;

public class AudioUtils {
    public static boolean checkMicSupport(AudioConfiguration audioConfiguration) {
        int readSize = getRecordBufferSize(audioConfiguration);
        byte[] readBuffer = new byte[readSize];
        AudioRecord audioRecord = getAudioRecord(audioConfiguration);
        try {
            // A failed start is only logged, so the result depends on the read below.
            audioRecord.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int read = audioRecord.read(readBuffer, 0, readSize);
        boolean ret = true;
        // Any non-negative count, including 0, counts as support.
        if (read < 0) {
            ret = false;
        }
        // The record is released on both outcomes, so the probe leaves no capture open.
        try {
            audioRecord.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static int getRecordBufferSize(AudioConfiguration mConfig) {
        int mSampleRate = mConfig.frequency;
        int mAudioFormat = mConfig.encoding;
        int mChannelConfig = mConfig.channelCount == 2 ? 3 : 2;
        return AudioRecord.getMinBufferSize(mSampleRate, mChannelConfig, mAudioFormat);
    }

    public static AudioRecord getAudioRecord(AudioConfiguration mConfig) {
        int mSampleRate = mConfig.frequency;
        int mAudioFormat = mConfig.encoding;
        int mChannelConfig = mConfig.channelCount == 2 ? 3 : 2;
        // The aec flag picks between two audio sources, while the sample rate and encoding pass
        // through unchanged.
        int mAudioSource = mConfig.aec ? 7 : 1;
        return new AudioRecord(mAudioSource, mSampleRate, mChannelConfig, mAudioFormat, getRecordBufferSize(mConfig));
    }
}

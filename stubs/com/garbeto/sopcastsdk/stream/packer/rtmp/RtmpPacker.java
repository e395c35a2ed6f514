// Stand-in for the sopcast SDK (camera, screen capture, encoders, RTMP), which drives devices and a stream server that cannot be had.
package com.garbeto.sopcastsdk.stream.packer.rtmp;

import com.garbeto.sopcastsdk.stream.packer.flv.FlvPacker;

/**
 * Stand-in for the sopcast SDK's RTMP packer. The stand-in RtmpSender carries the stream as FLV,
 * so this packs exactly as FlvPacker does.
 */
public class RtmpPacker extends FlvPacker {
}

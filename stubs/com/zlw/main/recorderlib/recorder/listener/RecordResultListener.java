// Stand-in for zlw recorderlib (com.zlw.main.recorderlib), which is not served.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/**
 * Stand-in for zlw recorderlib's result listener: the finished recording file.
 */
public interface RecordResultListener {
    void onResult(File result);
}

/* Stand-in for PictureSelector's OnKeyValueResultCallbackListener: one file's compressed copy (null: none). */
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}

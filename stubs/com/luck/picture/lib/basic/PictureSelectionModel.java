/*
 * Stand-in for PictureSelector's selection settings. forResult answers at once with the newest
 * image files of the device's Pictures folder (within the size limit, up to the max), each run
 * through the compress engine when one is set; with no such file, or from the camera (there is
 * none here), it answers onCancel.
 */
package com.luck.picture.lib.basic;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class PictureSelectionModel {
    private final Context context;
    private final boolean camera;
    private CompressFileEngine compressEngine;
    private int maxSelectNum = 9;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    private long maxFileSizeKb;

    PictureSelectionModel(Context context, boolean camera) {
        this.context = context;
        this.camera = camera;
    }

    /**
     * Ignored, as no picker screen is drawn; the library loads its thumbnails through this engine.
     */
    public PictureSelectionModel setImageEngine(ImageEngine engine) { return this; }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) { compressEngine = engine; return this; }

    public PictureSelectionModel setMaxSelectNum(int num) { maxSelectNum = num; return this; }

    /**
     * These counts and the camera and video flags are ignored here, while the library applies them
     * on its picker screen.
     */
    public PictureSelectionModel setMinSelectNum(int num) { return this; }

    public PictureSelectionModel setMaxVideoSelectNum(int num) { return this; }

    public PictureSelectionModel setMinVideoSelectNum(int num) { return this; }

    public PictureSelectionModel isDisplayCamera(boolean display) { return this; }

    public PictureSelectionModel isWithSelectVideoImage(boolean with) { return this; }

    public PictureSelectionModel setSelectMaxFileSize(long kb) { maxFileSizeKb = kb; return this; }

    public PictureSelectionModel setSelectionMode(int mode) { selectionMode = mode; return this; }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        File[] files = camera ? null : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif)")
                        && (maxFileSizeKb <= 0 || f.length() <= maxFileSizeKb * 1024));
        if (files == null || files.length == 0) {
            listener.onCancel();
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        int max = selectionMode == SelectModeConfig.SINGLE ? 1 : maxSelectNum;
        ArrayList<LocalMedia> result = new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : Arrays.asList(files).subList(0, Math.min(max, files.length))) {
            result.add(new LocalMedia(f.getAbsolutePath()));
            uris.add(Uri.fromFile(f));
        }
        if (compressEngine == null) {
            listener.onResult(result);
            return;
        }
        List<String> answered = new ArrayList<>();
        compressEngine.onStartCompress(context, uris, (src, dst) -> {
            for (LocalMedia m : result) if (m.getRealPath().equals(src)) m.setCompressPath(dst);
            answered.add(src);
            if (answered.size() == result.size()) listener.onResult(result);
        });
    }
}

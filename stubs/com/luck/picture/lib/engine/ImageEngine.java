/* Stand-in for PictureSelector's ImageEngine: the image loader of the picker's screens (none here). */
package com.luck.picture.lib.engine;

public interface ImageEngine {
}

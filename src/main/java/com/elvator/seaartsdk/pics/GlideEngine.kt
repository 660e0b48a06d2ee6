/*
 * Provides one lazily created image engine instance for the picture selector library.
 */
package com.elvator.seaartsdk.pics

import com.luck.picture.lib.engine.ImageEngine

/**
 * 相册的图片加载引擎
 */
class GlideEngine private constructor() : ImageEngine {
    companion object {
        private val instance by lazy { GlideEngine() }

        fun createGlideEngine(): GlideEngine = instance
    }
}

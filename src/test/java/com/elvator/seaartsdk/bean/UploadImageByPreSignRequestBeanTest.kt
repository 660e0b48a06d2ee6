/*
 * Checks that UploadImageByPreSignRequestBean.init derives content_type from the file name's
 * suffix, falling back to image/jpeg when there is no suffix or no name.
 */
package com.elvator.seaartsdk.bean

import org.junit.Assert.assertEquals
import org.junit.Test

class UploadImageByPreSignRequestBeanTest {
    /**
     * Builds a bean with only file_name set, then runs init, which fills content_type.
     */
    private fun contentType(name: String?) = UploadImageByPreSignRequestBean(file_name = name).apply { init() }.content_type

    @Test
    fun contentTypeFollowsTheFileSuffix() {
        assertEquals("image/jpeg", contentType("photo.jpg"))
        // Only the text after the last dot counts, so "a.b.png" gives image/png.
        assertEquals("image/png", contentType("a.b.png"))
        assertEquals("image/jpeg", contentType("noSuffix"))
        assertEquals("image/jpeg", contentType(null))
    }
}

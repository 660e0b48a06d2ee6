/*
 * Checks the data binding mapper: which layout tags it resolves, that it binds inflated roots
 * whose tag matches, that it rejects wrong or missing tags, and how it names BR ids.
 */
package com.elvator.chat.sdk

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import com.elvator.chat.sdk.databinding.StarItemFaqBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBinderMapperImplTest {
    private val mapper = DataBinderMapperImpl()
    /**
     * A getter, so each use reads the current test application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun everyLayoutBindsThroughItsTag() {
        var bound = 0
        // Every R.layout field is tried by reflection; a layout is skipped unless the mapper
        // resolves its "layout/<name>_0" tag to the same id, and exactly 36 must bind.
        for (field in R.layout::class.java.fields) {
            val id = field.getInt(null)
            if (mapper.getLayoutId("layout/${field.name}_0") != id) continue
            val root = LayoutInflater.from(context).inflate(id, null)
            assertNotNull(field.name, mapper.getDataBinder(null, root, id))
            bound++
        }
        assertEquals(36, bound)
    }

    @Test
    fun tagsAreChecked() {
        val root = LayoutInflater.from(context).inflate(R.layout.star_item_faq, null)
        assertTrue(mapper.getDataBinder(null, root, R.layout.star_item_faq) is StarItemFaqBindingImpl)
        // A tag ending in _1 gives IllegalArgumentException, a null tag gives a RuntimeException,
        // and a layout the mapper doesn't know gives null.
        root.tag = "layout/star_item_faq_1"
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, root, R.layout.star_item_faq) }
        root.tag = null
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, root, R.layout.star_item_faq) }
        assertNull(mapper.getDataBinder(null, View(context), android.R.layout.simple_list_item_1))
    }

    @Test
    fun layoutIdsAndBrNames() {
        assertEquals(R.layout.star_act_web, mapper.getLayoutId("layout/star_act_web_0"))
        // An unknown tag or null gives 0; BR id 1 is bean, 2 is model, and 3 has no name.
        assertEquals(0, mapper.getLayoutId("layout/star_act_web_1"))
        assertEquals(0, mapper.getLayoutId(null))
        assertEquals("bean", mapper.convertBrIdToString(1))
        assertEquals("model", mapper.convertBrIdToString(2))
        assertNull(mapper.convertBrIdToString(3))
    }
}

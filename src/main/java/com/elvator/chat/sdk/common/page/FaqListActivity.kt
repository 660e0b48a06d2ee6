/*
 * Lists the FAQs of one entry. onCreate binds a BaseAdapter over faqs, then asks FaqViewModel for
 * the entry named by the intent extra. An observer registered with observeForever refills faqs and
 * refreshes the list each time the LiveData changes. The activity owns its ViewModelStore, so the
 * view model lives as long as the activity; onDestroy removes the observer and clears the store.
 */
package com.elvator.chat.sdk.common.page

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elvator.chat.sdk.R
import com.elvator.chat.sdk.bean.FaqBean
import com.elvator.chat.sdk.common.tools.JumpUtils
import com.elvator.chat.sdk.databinding.StarActFaqListBindingImpl
import com.elvator.chat.sdk.databinding.StarItemFaqBindingImpl
import com.elvator.chat.sdk.vm.FaqViewModel

/**
 * The FAQs of the entry whose UUID is the intent's JumpUtils.EXTRA_VALUE; tapping one opens its page.
 */
class FaqListActivity : Activity() {
    private val store = ViewModelStore()
    private lateinit var viewModel: FaqViewModel
    private val faqs = ArrayList<FaqBean>()
    private val adapter = FaqAdapter()
    /**
     * Replaces the whole list on each change; a null value leaves it empty.
     */
    private val observer = Observer<List<FaqBean>?> {
        faqs.clear()
        it?.let(faqs::addAll)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: StarActFaqListBindingImpl = DataBindingUtil.setContentView(this, R.layout.star_act_faq_list)
        binding.faqList.adapter = adapter
        binding.faqList.setOnItemClickListener { _, _, position, _ ->
            JumpUtils.jump(JumpUtils.TYPE_WEB, faqs[position].url)
        }
        viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[FaqViewModel::class.java]
        // observeForever ignores the lifecycle, so the removal in onDestroy is what stops updates
        // reaching a finished activity.
        viewModel.liveDataFaqList.observeForever(observer)
        viewModel.getFaqList(intent.getStringExtra(JumpUtils.EXTRA_VALUE))
    }

    override fun onDestroy() {
        viewModel.liveDataFaqList.removeObserver(observer)
        store.clear()
        super.onDestroy()
    }

    private inner class FaqAdapter : BaseAdapter() {
        override fun getCount() = faqs.size
        override fun getItem(position: Int) = faqs[position]
        override fun getItemId(position: Int) = position.toLong()

        /**
         * A new binding is inflated for every row; convertView is not reused.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item: StarItemFaqBindingImpl =
                DataBindingUtil.inflate(layoutInflater, R.layout.star_item_faq, parent, false)
            item.setBean(faqs[position])
            item.executePendingBindings()
            return item.root
        }
    }
}

/*
 * Shows the current user's contact groups in a swipe-to-refresh list and lets each row delete its
 * group. getGroupData loads the list, and a swipe or a successful delete runs it again. Each
 * request goes through the Organization client on io and delivers on the main thread, with its
 * subscription kept in one CompositeDisposable that onDestroy disposes.
 */
package com.drarezo.dev.uikit.activity

import android.os.Bundle
import android.view.Menu
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drarezo.muc.api.MucSdk
import com.branoro.activity.McBaseActivity
import com.branoro.connect.R
import com.branoro.connect.databinding.ActivityContactDemoBinding
import com.branoro.core.impl.Organization
import com.branoro.model.ContactGroup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ContactsDemoActivity : McBaseActivity() {

    /**
     * Rows show the group name; the two row buttons are routed to the item-child click listener.
     */
    lateinit var adapter: BaseQuickAdapter<ContactGroup, BaseViewHolder>

    private lateinit var binding: ActivityContactDemoBinding

    /**
     * Holds every request subscription so that onDestroy can cancel them all at once.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = "联系人分组测试"
        adapter = object : BaseQuickAdapter<ContactGroup, BaseViewHolder>(R.layout.p_dev_item_list, null){
            override fun convert(helper: BaseViewHolder?, item: ContactGroup?) {
                helper?.setText(R.id.name, item?.name)
                helper?.addOnClickListener(R.id.btn_delete)
                helper?.addOnClickListener(R.id.btn_add)
            }

        }

        binding.groupList.layoutManager = LinearLayoutManager(this)
        binding.groupList.adapter = adapter

        // Only btn_delete is acted on; clicks on btn_add reach this listener but match no branch.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_delete) {
                binding.refreshLayout.isRefreshing = true
                // A successful delete reloads the list, and that reload clears the spinner. On
                // error no reload happens, so the spinner is cleared here instead.
                disposables.add(Organization.getInstance(this).orgClient.removeGroup(MucSdk.appKey(), adapter.getItem(position)?.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        getGroupData()
                    }, {
                        binding.refreshLayout.isRefreshing = false
                    }))
            }
        }
        // The spinner is shown by hand because a programmatic load does not trigger the refresh
        // listener.
        binding.refreshLayout.isRefreshing = true
        getGroupData()
        binding.refreshLayout.setOnRefreshListener {
            getGroupData();
        }
        // Returns true to consume dev_add, which only shows the spinner, and false to leave any
        // other item unhandled.
        toolbar?.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.dev_add -> {
                    binding.refreshLayout.isRefreshing = true
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    override fun onDestroy() {
        // Disposing first keeps pending callbacks from touching the binding or adapter of a
        // destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Clears any existing items so only this activity's menu is shown.
        menu?.clear()
        menuInflater.inflate(R.menu.p_dev_contacts_demo, menu)
        return true
    }

    /**
     * Loads the current employee's groups and replaces the whole adapter list on success.
     */
    private fun getGroupData(){
        Organization.getInstance(this).orgClient.also {
            disposables.add(it.getListContactsGroupByEmpId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                binding.refreshLayout.isRefreshing = false
            }.subscribe({
                if (it.isSuccess) {
                    adapter.setNewData(it.data)
                } else {
                    // An unsuccessful reply leaves the current list unchanged and shows the
                    // server's message.
                    Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show()
            }))
        }
    }
}

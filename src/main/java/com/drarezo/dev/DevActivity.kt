/*
 * Shows the developer actions as a five-column grid. onCreate reads the action list once and
 * passes the same column count to the decoration and the adapter, so spacing and cell size agree.
 * It also passes the item count to the decoration. start launches the screen from any Context,
 * setting NEW_TASK so a non-activity context can start it.
 */
package com.drarezo.dev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.base.BaseActivity
import com.drarezo.base.TipsDialogDelegate
import com.drarezo.widget.dialog.McTipsDialogDelegate
import com.branoro.ConnectApplication
import com.branoro.connect.R

class DevActivity : BaseActivity<ConnectApplication>() {
    lateinit var recyclerView: RecyclerView
    val column = 5
    override fun getTipsDialogDelegate(): TipsDialogDelegate {
        return McTipsDialogDelegate(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(this, column)
        // The list is read once here, so changes to the available actions appear only when the
        // screen is recreated.
        val items = DeveloperBean.getActions(this)
        recyclerView.addItemDecoration(DevGridDecoration(this, column, items.size))
        recyclerView.adapter = DevGridAdapter(this, items, column)
        setToolbarTitle("开发者模式")
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DevActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }


}

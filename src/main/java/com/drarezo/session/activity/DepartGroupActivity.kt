/*
 * Shows a list of department groups and lets the user either open an existing group's chat or
 * create the group first. onCreate binds a DepartGroupAdapter to the RecyclerView, wires its two
 * click callbacks, then loads the list through the group manager. Both network calls run on the IO
 * scheduler, deliver on the main thread and are tied to the activity lifecycle through
 * bindToLifecycle. Each shows a loading indicator on subscribe and calls hideTipsDialog in
 * onFinal. Either path that opens a chat also finishes this screen, so going back from the chat
 * skips this picker.
 */
package com.drarezo.session.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.manager.GroupManagerAccessor
import com.drarezo.im.api.model.TeamInfo
import com.drarezo.im.model.DepartmentGroup
import com.drarezo.log.MLog
import com.drarezo.session.adapter.DepartGroupAdapter
import com.drarezo.session.chat.V5ChatActivity
import com.branoro.activity.McBaseActivity
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import com.branoro.connect.databinding.ActivityDepartmentGroupBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DepartGroupActivity : McBaseActivity() {
    private lateinit var binding: ActivityDepartmentGroupBinding
    lateinit var mAdapter: DepartGroupAdapter
    /**
     * Starts this screen with a plain explicit intent that carries no extras.
     */
    fun start(context: Context) {
        AppMethodBeat.i(67633);
        val intent = Intent(context, DepartGroupActivity::class.java)
        context.startActivity(intent)
        AppMethodBeat.o(67633);
    }

    override fun getActionBarTitle(): Int {
        return R.string.session_shortcut_new_department_group
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(67635);
        super.onCreate(savedInstanceState)
        binding = ActivityDepartmentGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mAdapter = DepartGroupAdapter()
        binding.mRecyclerView.adapter = mAdapter
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        // A click on a row whose group exists opens the chat using groupId as both sid and uid and
        // deptName as title, then finishes. The create click instead passes deptId to
        // createDepartGroup.
        mAdapter.setOnActionClickListener(object : DepartGroupAdapter.OnActionClickListener {
            override fun onViewClick(view: View, holder: DepartGroupAdapter.ViewHolder, item: DepartmentGroup) {
                AppMethodBeat.i(95449);
                V5ChatActivity.intent(this@DepartGroupActivity.context).sid(item.groupId).name(item.deptName).uid(item.groupId).start()
                this@DepartGroupActivity.finish()
                AppMethodBeat.o(95449);
            }

            override fun onCreateClick(view: View, holder: DepartGroupAdapter.ViewHolder, item: DepartmentGroup) {
                AppMethodBeat.i(95451);
                createDepartGroup(item.deptId)
                AppMethodBeat.o(95451);
            }

        })
        getDepartList()
        AppMethodBeat.o(67635);
    }


    /**
     * Asks the group manager to create a group for depId. On success, the returned TeamInfo's
     * team_id and name open the new chat and this screen closes. A failure is only logged, and the
     * list stays as it was.
     */
    private fun createDepartGroup(depId: String){
        AppMethodBeat.i(67637);
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the subscribing main thread
        // before the work moves to IO.
        GroupManagerAccessor.getGroupManager().createDeptGroup(depId).subscribeOn(Schedulers.io()).doOnSubscribe {
            showLoading()
        }.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : McObserver<TeamInfo>(context){
            override fun onSuccess(result: TeamInfo) {
                AppMethodBeat.i(105154);
                V5ChatActivity.intent(this@DepartGroupActivity).sid(result.team_id).name(result.name).uid(result.team_id).start()
                finish()
                AppMethodBeat.o(105154);
            }


            override fun onFailed(e: Throwable) {
                AppMethodBeat.i(105158);
                MLog.e(e)
                AppMethodBeat.o(105158);
            }

            override fun onFinal() {
                AppMethodBeat.i(105159);
                hideTipsDialog()
                AppMethodBeat.o(105159);
            }

        })
        AppMethodBeat.o(67637);
    }

    /**
     * Fetches deptGroupList and replaces the adapter's rows with the result. On failure the
     * adapter keeps whatever it already had, which is nothing on the first load.
     */
    private fun getDepartList(){
        AppMethodBeat.i(67636);
        GroupManagerAccessor.getGroupManager().deptGroupList.subscribeOn(Schedulers.io()).doOnSubscribe {
            showLoading()
        }.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : McObserver<List<DepartmentGroup>>(context){
            override fun onSuccess(result: List<DepartmentGroup>) {
                AppMethodBeat.i(103317);
                mAdapter!!.setData(result)
                AppMethodBeat.o(103317);
            }

            override fun onFailed(e: Throwable) {
                AppMethodBeat.i(103313);
                MLog.e(e)
                AppMethodBeat.o(103313);
            }

            override fun onFinal() {
                AppMethodBeat.i(103320);
                hideTipsDialog()
                AppMethodBeat.o(103320);
            }

        })
        AppMethodBeat.o(67636);
    }

}

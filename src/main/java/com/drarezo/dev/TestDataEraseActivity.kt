/*
 * Runs a developer screen for testing the data-erase flow against the MamSdk REST client. The
 * query button calls loadTask, which fetches waiting erase tasks, shows the server message and
 * keeps the first task's id in tasksId. The OK and fail buttons then report that id as erased or
 * as failed. tasksId is the only state these calls share, so a query must succeed first, or both
 * reports send a null id. Each request runs on the io scheduler and delivers its result on the
 * main thread, where the binding and toasts are touched.
 */
package com.drarezo.dev

import android.content.Context
import android.os.Bundle
import android.view.View
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.mam.MamSdk
import com.drarezo.muc.api.MucSdk
import com.drarezo.util.ToastUtils
import com.branoro.activity.McBaseActivity
import com.branoro.connect.databinding.DevTestDataEraseBinding
import com.branoro.map.sdk.rest.result.DataEraseInfo
import com.branoro.map.sdk.rest.result.MapObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TestDataEraseActivity() : McBaseActivity() {
    /**
     * Set in onCreate before any click listener is attached, so the callbacks can use it without a
     * null check.
     */
    private lateinit var binding: DevTestDataEraseBinding
    /**
     * Rewritten on every successful query, so a later query can replace or clear the task chosen
     * earlier.
     */
    var tasksId: String? = null
    fun loadTask() {
        MamSdk.restClient().waitingExecute("HP 8214", MucSdk.appKey())
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MapObserver<Result<List<DataEraseInfo>>>() {
                public override fun onSuccess(result: Result<List<DataEraseInfo>>) {
                    // The server message is shown whether or not any task came back.
                    binding.resultTv.setText(result.msg)
                    val data: List<DataEraseInfo>? = result.data
                    // An empty task list leaves no task selected
                    tasksId = data?.firstOrNull()?.id


                }

                public override fun onFailed(e: Throwable) {
                    binding.resultTv.setText(e.message)
                }
            })
    }

    fun clearSuccess() {
        MamSdk.restClient().dataEraseComplete(tasksId).subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : McObserver<Result<*>>(context) {
                override fun onSuccess(result: Result<*>) {
                    ToastUtils.showShort(appContext, "擦除成功")
                }

                public override fun onFailed(e: Throwable) {
                    ToastUtils.showShort(appContext, e.message)
                }

                // Left empty, so this observer adds no reporting of its own beyond what onFailed
                // shows.
                public override fun report(context: Context, e: Throwable) {

                }
            })
    }

    fun clearFail() {
        MamSdk.restClient().dataEraseError(tasksId, "测试失败").subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : McObserver<Result<*>>(context) {
                override fun onSuccess(result: Result<*>) {
                    // Success here means the server accepted the error report, so the toast
                    // announces a failed erase rather than a failed request.
                    ToastUtils.showShort(appContext, "擦除失败")
                }

                public override fun onFailed(e: Throwable) {
                    ToastUtils.showShort(appContext, e.message)
                }

                public override fun report(context: Context, e: Throwable) {

                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DevTestDataEraseBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())

        binding.queryBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                loadTask()
            }
        })

        binding.okBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                clearSuccess()
            }
        })

        binding.failBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                clearFail()
            }
        })
    }
}

/*
 * Shows a caller-supplied title and description while asking the system for runtime permissions,
 * then returns the answer to whoever started it. onCreate reads the intent extras and sets the
 * status bar appearance. It then requests the permissions and fades the root view in; a missing or
 * empty permission list finishes at once. onRequestPermissionsResult copies the permissions and
 * grant results into a RESULT_OK intent and finishes. finish always applies a fade transition.
 */
package com.drarezo.permission.ui

import com.drarezo.permission.ui.databinding.PermissionUiLayoutRequestBinding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

class PermissionActivity : AppCompatActivity() {
    private lateinit var mBinding: PermissionUiLayoutRequestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = PermissionUiLayoutRequestBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        window.decorView.apply {
            // When the caller passes no flag, the status bar uses light appearance (dark icons).
            // Set through the system UI flag, as androidx.core 1.3.2 has no insets controller.
            systemUiVisibility = if (intent.getBooleanExtra(EXTRA_LIGHT_STATUS_BAR, true))
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        mBinding.title.text = intent.getStringExtra(EXTRA_TITLE)
        mBinding.description.text = intent.getStringExtra(EXTRA_DESC)
        val permissions = intent.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS)
        if (permissions != null && permissions.isNotEmpty()) {
            // A recreated activity has a saved state, so it does not issue a second request.
            if (savedInstanceState == null) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_CODE)
            }
            mBinding.root.animate()?.let {
                // Cancelling first drops any pending animation, so the root fades to full opacity
                // over 250 ms after a 500 ms delay.
                it.cancel()
                it.setDuration(250L).alpha(1f).startDelay = 500L
            }
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the delayed fade so it does not keep running once the activity is destroyed.
        mBinding.root.animate()?.cancel()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PERMISSIONS_REQUEST_CODE == requestCode) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(EXTRA_PERMISSIONS, permissions)
                putExtra(EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
            })
            finish()
        }
    }
}

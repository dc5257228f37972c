package com.drarezo.camera

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.camerax.R
import com.branoro.camerax.databinding.ActivityCameraBinding

/**
 * Takes one photo with CameraFragment; the fragment returns the photo's uri as the "uri" extra.
 * The toolbar switches the light and the camera while no photo is waiting to be confirmed. The
 * extras are handed to the fragment ("direction" 1 starts with the front camera).
 */
class CameraActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCameraBinding
    private lateinit var cameraFragment: CameraFragment
    private var confirming = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(280300)
        super.onCreate(savedInstanceState)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        cameraFragment = supportFragmentManager.findFragmentById(R.id.camera_layout) as? CameraFragment
            ?: CameraFragment().also {
                it.arguments = intent.extras
                supportFragmentManager.beginTransaction().replace(R.id.camera_layout, it).commit()
            }
        AppMethodBeat.o(280300)
    }

    /**
     * true while the taken photo is shown for confirming; the camera controls hide meanwhile.
     */
    fun isConfirmImg(action: Boolean) {
        confirming = action
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.camera_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.setGroupVisible(R.id.camera_menu_controls, !confirming)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.camera_menu_flash -> cameraFragment.setFlashMode()
            R.id.camera_menu_switch -> cameraFragment.toggleCamera()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}

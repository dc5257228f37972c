/*
 * Hosts any fragment named by class in the launching intent. newIntent packs the fragment class
 * name and an optional title into extras. onCreate builds one FrameLayout container and creates
 * the fragment by reflection through its no-argument constructor. It then hands the fragment a
 * copy of all extras as arguments and sets the toolbar title.
 */
package com.drarezo.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.branoro.agent.trace.core.AppMethodBeat

import kotlin.jvm.JvmOverloads

/**
 * function: 用于承载通过类名指定的 Fragment 的页面
 *
 */
open class ShadowFragmentActivity : BaseActivity<BaseApplication>() {

    companion object {
        const val EXTRA_TITLE = "com.drarezo.base.ShadowFragmentActivity.extra.title"
        const val EXTRA_FRAGMENT_CLASS = "com.drarezo.base.ShadowFragmentActivity.extra.fragmentClass"

        @JvmOverloads
        fun <T : Fragment> newIntent(context: Context, clazz: Class<T>, title: String? = null): Intent {
            val intent = Intent(context, ShadowFragmentActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_FRAGMENT_CLASS, clazz.name)
            return intent
        }
    }

    override val isSupportDarkMode: Boolean
        get() = true

    override fun isSupportFontScale(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = FrameLayout(context)
        val containerId = R.id.fragment_container
        view.id = containerId
        setContentView(view)

        val fragmentClassName = intent.getStringExtra(EXTRA_FRAGMENT_CLASS)
        // A missing or empty class name stops creation with IllegalAccessException.
        if (fragmentClassName == null || fragmentClassName.isEmpty()) {
            throw IllegalAccessException("extra fragment class can not be empty")
        }

        // The class name doubles as the fragment tag, so when the fragment manager has restored
        // the fragment after recreation, no second copy is added.
        if (supportFragmentManager.findFragmentByTag(fragmentClassName) == null) {
            val fragmentClazz = Class.forName(fragmentClassName)
            val fragment = fragmentClazz.newInstance() as Fragment
            // Extras cannot be null here because the class-name extra was found; the copy includes
            // both EXTRA keys.
            fragment.arguments = Bundle(intent.extras)
            supportFragmentManager.beginTransaction()
                    .add(containerId, fragment, fragmentClassName)
                    .commit()
        }

        val title = intent.getStringExtra(EXTRA_TITLE)
        setToolbarTitle(title)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}

/*
 * Shows a placeholder for a file this viewer cannot render: an icon, the name and a button that
 * passes the file on to another activity. onCreatedDocumentView inflates the layout and shows the
 * name with the button disabled. open(File) then picks the icon, enables the button and wires it
 * to launch the intent. Every other open overload ends in open(File), so their password and ext
 * arguments have no effect. The view must be created before any open call, because the binding is
 * only assigned there.
 */
package com.drarezo.session.viewer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.drarezo.util.FileUtils
import com.drarezo.viewer.DocumentFragment
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.databinding.PSessionFragmentUnsupportedFileBinding
import com.branoro.utils.FileUtil
import java.io.File

/**
 * <pre>
 * desc   : /不支持Fragment/
 * </pre>
 */
@SuppressLint("ValidFragment")
class UnsupportedFileFragment(private val name: String, private var ext: String?) :
    DocumentFragment() {

    /**
     * Assigned in onCreatedDocumentView; any open call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: PSessionFragmentUnsupportedFileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(103572)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        AppMethodBeat.o(103572)
    }

    override fun onCreatedDocumentView(container: ViewGroup): View {
        AppMethodBeat.i(103573)
        _binding = PSessionFragmentUnsupportedFileBinding.inflate(layoutInflater, container, false)
        val root = _binding.root
        _binding.name.text = name
        // Stays disabled until open supplies a file, so the button cannot fire before a path is
        // known.
        _binding.button.isEnabled = false
        AppMethodBeat.o(103573)
        return root
    }

    override fun open(file: File) {
        AppMethodBeat.i(103574)
        // Reports the document as loaded with the value 0 before anything is shown; with no
        // listener set, the ?. call skips it.
        mDocumentLoadListener?.onDocumentLoaded(0)
        // A non-empty ext from the constructor wins; otherwise the value taken from the file is
        // stored in the field and reused by later open calls.
        if (ext.isNullOrEmpty()) {
            ext = FileUtils.getFileExtension(file)
        }
        _binding.icon.setImageResource(FileUtil.getFileIcon(ext))
        _binding.name.text = name
        _binding.button.isEnabled = true
        _binding.button.setOnClickListener {
            AppMethodBeat.i(130253)
            // The action string is the app's own package name plus ".FileEntryActivity", so the
            // activity is resolved by action; the extras carry the path, the display name and the
            // flag.
            val intent = Intent(it.context.packageName + ".FileEntryActivity")
            intent.putExtra("path", file.path)
            intent.putExtra("name", name)
            intent.putExtra("userForeign", true)
            startActivity(intent)
            AppMethodBeat.o(130253)
        }
        AppMethodBeat.o(103574)
    }

    override fun open(path: String) {
        AppMethodBeat.i(103576)
        open(File(path))
        AppMethodBeat.o(103576)
    }

    override fun open(file: File, password: String?) {
        AppMethodBeat.i(103578)
        open(file)
        AppMethodBeat.o(103578)
    }

    override fun open(path: String, password: String?) {
        AppMethodBeat.i(103579)
        open(path)
        AppMethodBeat.o(103579)
    }

    /**
     * This ext argument is ignored; the icon comes only from the constructor ext or the one taken
     * from the file.
     */
    override fun open(file: File, password: String?, ext: String?) {
        AppMethodBeat.i(103580)
        open(file)
        AppMethodBeat.o(103580)
    }

    override fun open(path: String, password: String?, ext: String?) {
        AppMethodBeat.i(103581)
        open(path)
        AppMethodBeat.o(103581)
    }

    override fun getExtIntent(): Intent? {
        return null
    }


}

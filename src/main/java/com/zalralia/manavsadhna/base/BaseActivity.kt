/*
 * Base for data-bound screens, with a shared progress dialog that can't be cancelled. Subclasses
 * supply the layout and fill in initializeComponents, which may use both binding and viewModel.
 */
package com.zalralia.manavsadhna.base

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

/**
 * Sets the screen's layout through data binding, gets its view model, then hands over to
 * initializeComponents.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : BaseViewModel>(
    private val viewModelClass: Class<VM>
) : AppCompatActivity() {

    lateinit var binding: B
    lateinit var viewModel: VM
    private var progressDialog: Dialog? = null

    abstract fun getLayoutRes(): Int

    abstract fun initializeComponents()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutRes())
        // Scoped to this activity, so the same view model instance comes back after a
        // configuration change; it must be set before initializeComponents runs.
        viewModel = ViewModelProvider(this)[viewModelClass]
        initializeComponents()
    }

    fun showProgressDialog() {
        // Built once and reused across show and hide calls.
        if (progressDialog == null) {
            progressDialog = Dialog(this).apply {
                setContentView(ProgressBar(this@BaseActivity))
                setCancelable(false)
            }
        }
        if (!isFinishing) progressDialog!!.show()
    }

    fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun onDestroy() {
        // Dismissed before super so the dialog does not outlive the activity's window.
        progressDialog?.dismiss()
        super.onDestroy()
    }
}

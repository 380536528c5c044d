/*
 * Bottom sheet base that finds both its ViewModel and its layout binding by reflection from the
 * subclass's type arguments. The ViewModel is set in onCreate and the binding in onCreateView.
 * Subclasses override observe and init, which run in that order once the view exists.
 */
package com.talbelix.base.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talbelix.base.util.genericClass
import com.talbelix.base.util.inflateWithGeneric

/**
 * A bottom sheet whose ViewModel and binding come from the generic superclass; observe then init
 * run once the view exists.
 */
abstract class BaseBottomDialogFragment<VM : BaseViewModel, VB : ViewBinding> : BottomSheetDialogFragment() {
    lateinit var vb: VB
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment. genericClass throws IllegalStateException when
        // no type argument extends BaseViewModel.
        viewModel = ViewModelProvider(this).get(genericClass(BaseViewModel::class.java)) as VM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // vb is unset until this point, so reading it earlier throws.
        vb = inflateWithGeneric(inflater, container)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        init(savedInstanceState)
    }

    open fun init(savedInstanceState: Bundle?) {}

    open fun observe() {}
}

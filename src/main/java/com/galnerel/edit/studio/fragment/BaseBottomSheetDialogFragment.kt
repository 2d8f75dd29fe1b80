package com.galnerel.edit.studio.fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the editor's settings sheets, which change the config in place. */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()

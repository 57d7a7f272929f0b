package com.pelrivik.android.base.viewbinding

import androidx.lifecycle.j_2

// Lifecycle observer with no callbacks of its own
internal class RxBaseFragmentViewBindingDelegateObserver(): j_2

package com.pelrivik.android.base.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver

// Lifecycle observer with no callbacks of its own
internal class RxBaseFragmentViewBindingDelegateObserver(): DefaultLifecycleObserver

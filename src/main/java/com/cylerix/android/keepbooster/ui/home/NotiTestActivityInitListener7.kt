package com.cylerix.android.keepbooster.ui.home

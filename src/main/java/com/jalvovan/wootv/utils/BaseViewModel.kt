/*
 * An empty open ViewModel, left open so other view models can extend it.
 */
package com.jalvovan.wootv.utils

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()

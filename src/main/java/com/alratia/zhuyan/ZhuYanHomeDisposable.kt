/*
 * Disposable-effect result with an empty dispose, so leaving composition releases nothing.
 */
package com.alratia.zhuyan

import androidx.compose.runtime.DisposableEffectResult

class ZhuYanHomeDisposable : DisposableEffectResult {
    override fun dispose() {}
}

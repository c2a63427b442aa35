package com.alratia.zhuyan

/**
 * A learned phrase and how often it was used; the suggestion rows show the text.
 */
data class PhraseSuggestion(val text: String, val count: Int)

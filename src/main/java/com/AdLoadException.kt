package com

/**
 * Thrown into the loading coroutine when the ads SDK reports a failed load.
 */
class AdLoadException(message: String) : Exception(message)

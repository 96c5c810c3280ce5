/*
 * Serializable response envelope holding a success flag, error fields, a payload and its creation
 * time in epoch milliseconds.
 */
package kr.fennevio.common.apiserver.protocol

import kotlinx.serialization.Serializable

@Serializable
open class ApiResponse<T>(
    val isSuccess: Boolean = true,
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val data: T? = null,
    val timestamp: Long = System.currentTimeMillis()
)

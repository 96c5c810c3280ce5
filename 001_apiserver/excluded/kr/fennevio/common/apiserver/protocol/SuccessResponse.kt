/*
 * Builds an ApiResponse from true, a null code, a null message and the given data.
 */
package kr.fennevio.common.apiserver.protocol

open class SuccessResponse<T : Any>(data: T?) : ApiResponse<T>(
        true,
        null,
        null,
        data
)

/*
 * Declares the Retrofit call that posts one tracing log body to the audit endpoint, returning only
 * the raw response.
 */
package no.lorlanor.admin.c.a.api

import io.reactivex.Single
import no.lorlanor.admin.dto.TracingLogDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuditLogApi {
    @POST("v1/write-audit-log")
    fun postAuditLog(@Body peripherals: TracingLogDto?): Single<Response<Void?>>
}
